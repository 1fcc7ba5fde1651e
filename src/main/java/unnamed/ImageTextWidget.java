/*
 * Draws a widget as one state image, picked from its enabled, active and pressed flags, with an
 * optional text label centred over its box. paint draws at the widget's own x and y, while paintAt
 * adds a parent offset. The text and font setters feed the label step.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ImageTextWidget extends Widget {
    public int scrollOffset;
    public int scrollLimit;
    public String text;
    public BitmapFont font;

    public static int loadCount = 0;

    /**
     * Starts visible, enabled and neither active nor pressed, so the first paint uses the normal
     * image.
     */
    public ImageTextWidget() {
        this.visible = true;
        this.active = false;
        this.pressed = false;
        this.enabled = true;
        this.scrollLimit = 0;
        this.scrollOffset = 0;
    }

    public final void paint(Graphics g) {
        paintAt(g, 0, 0);
    }

    public final void paintAt(Graphics g, int offsetX, int offsetY) {
        if (!this.visible) {
            return;
        }

        int drawX = offsetX + this.x;
        int drawY = offsetY + this.y;

        // Check state and graphics available
        if (!enabled) {
            // Disabled wins over every other flag; then active beats pressed, and pressed beats
            // normal. A null image for the chosen state draws nothing, with no fallback to another
            // image.
            if (disabledImage != null) {
                g.drawImage(this.disabledImage, drawX, drawY, Graphics.TOP | Graphics.LEFT);
            }
        } else {
            if (!active) {
                if (!pressed) {
                    if (this.image != null) {
                        g.drawImage(this.image, drawX, drawY, Graphics.TOP | Graphics.LEFT);
                    }
                } else if (this.pressedImage != null) {
                    g.drawImage(this.pressedImage, drawX, drawY, Graphics.TOP | Graphics.LEFT);
                }
            } else if (this.activeImage != null) {
                g.drawImage(this.activeImage, drawX, drawY, Graphics.TOP | Graphics.LEFT);
            }
        }

        // Draw text if any
        int textX, textY;

        // The label needs both a font and text; its anchor is the box centre, e.g. x 10 and width
        // 60 give 40 plus offsetX.
        if (this.font != null && this.text != null) {
            textX = offsetX + this.x + (this.width / 2);
            textY = offsetY + this.y + (this.height / 2);
            this.font.drawText(g, this.text, textX, textY, 0, 0);
        }
    }

    public void update(int delta) {
    }

    /**
     * Retrieves the label text of this widget.
     */
    public final String getText() {
        return text;
    }

    /**
     * Sets the label text of the widget.
     */
    public final void setText(String text) {
        this.text = text;
    }

    /**
     * Sets the font used for the label text.
     */
    public final void setFont(BitmapFont font) {
        this.font = font;
    }
}
