package games;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.DisplayManager;

/**
 * The game's canvas: runs the frame loop on its own thread and hands the keys, the pointer and
 * show/hide to its DisplayManager.
 */
public final class GameCanvas extends javax.microedition.lcdui.game.GameCanvas implements Runnable {

    /** Length of one frame in milliseconds. */
    public static final int FRAME_MILLIS = 50;

    public MIDlet midlet;

    public DisplayManager manager;

    /**
     * Volatile, so the loop thread sees the false that quit sets from another thread.
     */
    public volatile boolean running;

    public GameCanvas(MIDlet midlet) {
        // With false, key events still reach the canvas's key callbacks as well as getKeyStates.
        super(false);
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    public final void start() {
        running = true;
        new Thread(this).start();
    }

    /**
     * Each frame passes the key states, 0 included, paints the current screen and shows it.
     */
    public final void run() {
        // One Graphics of the off-screen buffer serves every frame; flushGraphics shows it.
        Graphics g = getGraphics();
        while (running) {
            // manager must be set before start, since the loop reads it from the first frame.
            manager.keyPressed(getKeyStates());
            manager.paint(g);
            flushGraphics();
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException ex) {
                // An interrupt ends the loop for good, whatever running holds.
                return;
            }
        }
    }

    protected final void pointerPressed(int x, int y) {
        manager.pointerPressed(x, y);
    }

    protected final void pointerDragged(int x, int y) {
        manager.pointerDragged(x, y);
    }

    protected final void pointerReleased(int x, int y) {
        manager.pointerReleased(x, y);
    }

    protected final void showNotify() {
        manager.setActive(true);
    }

    protected final void hideNotify() {
        manager.setActive(false);
    }

    public final MIDlet getMidlet() {
        return midlet;
    }

    /**
     * Stops the frame loop and ends the MIDlet.
     */
    public final void quit() {
        running = false;
        midlet.notifyDestroyed();
    }

    public final void setTitleText(String title) {
        setTitle(title);
    }
}
