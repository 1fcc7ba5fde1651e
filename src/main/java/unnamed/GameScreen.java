package unnamed;

import games.GameCanvas;

import java.io.IOException;

/**
 * A screen that loads its assets in steps while it shows a progress bar.
 */
public abstract class GameScreen extends BaseScreen {
    /**
     * The one shared ImageCache.
     */
    public ImageCache images = ImageCache.getInstance();
    public AssetManager assets;
    public BitmapFont font;
    public ProgressBar progressBar;

    protected GameScreen(DisplayManager host) {
        super(host);
        // This runs before the subclass's field initialisers, so buildButtons must not rely on the
        // subclass's fields.
        buildButtons();
    }

    protected abstract void createProgressBar();

    protected abstract void loadBackground() throws IOException;

    protected abstract void initCharset();

    protected abstract void loadAssets(float delta) throws InterruptedException, IOException;

    protected abstract void onLoadComplete();

    /**
     * Makes the bar and loads the background and the fonts at once, then loads the rest on a
     * thread of its own, so the bar is drawn while it fills, and calls onLoadComplete after it.
     */
    protected void onShow() {
        createProgressBar();
        try {
            loadBackground();
        } catch (IOException ex) {
            // A missing background is only printed, and loading goes on.
            ex.printStackTrace();
        }
        // This runs before the thread starts, so what it sets is in place when loadAssets begins.
        initCharset();
        new Thread() {
            public void run() {
                try {
                    // The step given is one frame, 50 ms.
                    loadAssets(GameCanvas.FRAME_MILLIS);
                    // This runs on the loading thread, and not at all if loadAssets throws.
                    onLoadComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Sleeps one frame.
     */
    protected final void waitFrame() throws InterruptedException {
        // One frame is 50 ms.
        Thread.sleep(GameCanvas.FRAME_MILLIS);
    }
}
