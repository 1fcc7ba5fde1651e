package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * <code>SplashScreen</code> represents the splash screen shown to the user before any other screen gets displayed. It
 * displays a centered splash image.
 *
 */
public final class SplashScreen extends SplashBase {
    public static BaseScreen instance;

    /**
     * Returns an instance to the <code>SplashScreen</code>. This method ensures that only one instance of the <code>SplashScreen</code> is
     * available. It manages a static cache and only creates the <code>SplashScreen</code> if one has not already been created.
     * @param host the associated display manager.
     * @return an instance to the <code>SplashScreen</code>.
     */
    public static BaseScreen getInstance(DisplayManager host) {
        // The instance is created once and reused, but onShow runs on every call so the timer
        // restarts each time the splash is requested.
        if (instance == null) {
            instance = new SplashScreen(host);
        }

        try {
            instance.onShow();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return instance;
    }

    /**
     * Creates a new instance of the <code>SplashScreen</code> class.
     * @param host the associated display manager.
     */
    private SplashScreen(DisplayManager host) {
        super(host);
    }

    /**
     * Paints the <code>SplashScreen</code> on the screen.
     * @param g the Graphics object to be used for rendering the <code>SplashScreen</code>.
     */
    public final void render(Graphics g) {
        final int width = getLogicalWidth();
        final int height = getLogicalHeight();

        // clear the screen
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, width, height);

        final int splashWidth = super.resources.get("splash.png").getWidth();
        final int splashHeight = super.resources.get("splash.png").getHeight();

        // Centring halves each size separately, so odd sizes round differently than the base
        // class's (width - w) / 2.
        super.resources.drawImage(g, "splash.png", width / 2 - splashWidth / 2, height / 2 - splashHeight / 2);
    }

    /**
     * In portrait this is the host width, otherwise the host height, so the pair of methods swaps
     * the axes for landscape.
     */
    protected final int getLogicalWidth() {
        return super.host.isPortrait() ? super.host.getWidth() : super.host.getHeight();
    }

    protected final int getLogicalHeight() {
        return super.host.isPortrait() ? super.host.getHeight() : super.host.getWidth();
    }

    protected final void onComplete() {
        // Runs on every update once the timer passes its limit, so setScreen may be called
        // repeatedly.
        super.host.setScreen(LoadingScreen.getInstance(super.host));
    }
}
