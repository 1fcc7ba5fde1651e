package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashBase extends BaseScreen {
    protected ImageCache resources = ImageCache.getInstance();

    public int elapsed;

    /** Creates a new instance of the <code>SplashBase</code> class. */
    public SplashBase() {
        this(null);
    }

    /**
     * Creates a new instance of the <code>SplashBase</code> class.
     * @param host the associated display manager.
     */
    public SplashBase(DisplayManager host) {
        super(host);

        try {
            this.resources.load("splash.png");
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /** Handler method that is called when the <code>SplashBase</code> is being shown. */
    protected final void onShow() {
        this.elapsed = 0;
    }

    /**
     * Updates the state of the <code>SplashBase</code> each frame.
     * @param delta the measured time.
     */
    public final void update(int delta) {
        // The check runs before the increment, so onComplete fires on the first update after
        // elapsed passes 200, about 41 frames after onShow, and then again on every later frame.
        if (this.elapsed > 200) {
            onComplete();
        }
        // The step is a fixed 5 per frame whatever delta is, so the splash length depends on frame
        // count rather than measured time.
        this.elapsed += 5;
    }

    protected void onComplete() {
        // override if needed
    }

    /**
     * Paints the <code>SplashBase</code> on the screen.
     * @param g the Graphics object to be used for rendering the <code>SplashBase</code>.
     */
    public void render(Graphics g) {
        int width = getLogicalWidth();
        int height = getLogicalHeight();

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);

        Image splashImage = resources.get("splash.png");
        // Centres the image; with a 240 wide screen and a 100 wide image it is drawn at x = 70.
        g.drawImage(splashImage, (width - splashImage.getWidth()) / 2, (height - splashImage.getHeight()) / 2, 0);
    }
}
