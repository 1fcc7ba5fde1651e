package unnamed;

import java.util.Random;

import javax.microedition.midlet.MIDlet;

/**
 * Settings shared by every screen.
 */
public final class Config {

    /** 0 is the plain layout, 1 moves the rows 10 to 40 px lower, 2 uses a soft BACK command instead of the drawn back button. */
    public static int layoutMode;

    /** The premium edition's switch; it shows the online high-score button. This build is not premium. */
    public static boolean premium;

    public static int progressColor;

    public static int highlightColor;

    /** Resource name of the click sound. */
    public static String clickSound;

    public static String title;

    public static Random random = new Random();

    public static MIDlet midlet;

    /**
     * Sets the defaults again; running it twice gives the same values.
     */
    public static void init() {
        // This overwrites anything set since, premium included; random and midlet are left as they
        // are.
        layoutMode = 0;
        premium = false;
        progressColor = 0x2e7d32;
        highlightColor = 0xffffff;
        clickSound = "/sounds/click.wav";
        title = "JUMP";
    }

    /**
     * The MIDlet is only stored here.
     */
    public static void setMidlet(MIDlet m) {
        midlet = m;
    }
}
