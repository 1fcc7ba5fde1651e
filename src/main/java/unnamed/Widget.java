package unnamed;

import javax.microedition.lcdui.Image;

/**
 * <code>Widget</code> defines a base class for screen elements placed in a 2D bounding box
 * with an origin in the top-left corner of the screen.
 *
 */
public abstract class Widget {

    /** The widget's x-axis. */
    public int x;

    /** The widget's y-axis. */
    public int y;

    /** The widget's width. */
    public int width;

    /** The widget's height. */
    public int height;

    /** Whether the current <code>Widget</code> is visible or not. */
    protected boolean visible;

    /** Whether the current <code>Widget</code> is enabled or not. */
    protected boolean enabled;

    /** Whether the current <code>Widget</code> is active or not. */
    protected boolean active;

    /** Whether the current <code>Widget</code> is pressed or not. */
    protected boolean pressed;

    /** The image the <code>Widget</code> will use while it is active. */
    protected Image activeImage;

    /** The image the <code>Widget</code> will use while it is neither active nor pressed. */
    protected Image image;

    /** The image the <code>Widget</code> will use while it is pressed. */
    protected Image pressedImage;

    /** The image the <code>Widget</code> will use if it is disabled. */
    protected Image disabledImage;

    /** The click event listener used on the <code>Widget</code>. */
    protected ClickListener listener;

    /**
     * <p>Updates the state of the <code>Widget</code> each frame.</p>
     * @param delta the measured time.
     */
    public abstract void update(final int delta);

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Hides the widget from the screen.
     * @param hide not used; the widget is always hidden.
     */
    public final void hide(boolean hide) {
        // The argument is ignored; the widget is always made invisible.
        this.visible = false;
    }

    /**
     * Sets the image to use for a disabled widget.
     * @param disabledImage the image to use.
     */
    public final void setDisabledImage(Image disabledImage) {
        this.disabledImage = disabledImage;
    }

    /**
     * Sets whether to flag the widget as pressed.
     * @param pressed <code>true</code> if the widget is pressed.
     */
    public final void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    /**
     * Sets the image to use when the widget is neither active nor pressed.
     * @param image the image to use.
     */
    public final void setImage(Image image) {
        this.image = image;
    }

    /**
     * Sets the image to use while the widget is active.
     * @param activeImage the image to use.
     */
    public final void setActiveImage(Image activeImage) {
        this.activeImage = activeImage;
    }

    /**
     * Sets the image to use while the widget is pressed.
     * @param pressedImage the image to use.
     */
    public final void setPressedImage(Image pressedImage) {
        this.pressedImage = pressedImage;
    }

    /**
     * Sets the listener for the widget's click event.
     * @param listener the listener to use.
     */
    public final void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns whether the current <code>Widget</code> contains the specified (x, y) coordinate, or not.
     * @param x the x-coordinate to check for.
     * @param y the y-coordinate to check for.
     * @return <code>true</code> if the <code>Widget</code>'s boundaries contains the coordinate.
     */
    public final boolean contains(int x, int y) {
        if (x < this.x) {
            return false;
        }
        // The right and bottom edges are exclusive, so a 10 wide widget at x 0 contains x 0 to 9.
        if (x >= this.x + this.width) {
            return false;
        }

        if (y < this.y) {
            return false;
        }
        if (y >= this.y + this.height) {
            return false;
        }

        return true;
    }
}
