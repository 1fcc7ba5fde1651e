package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class MainMenu extends BaseScreen implements ClickListener, CommandListener {
    public static BaseScreen instance;

    public ImageCache resources;

    public BitmapFont font;

    public Countdown[] buttons;

    public int state;

    public int touchX = -1;

    public int touchY = -1;

    public boolean started;

    public boolean[] keyLatches;

    public int selectedColumn;

    public int selectedRow;

    /**
     * A single shared instance; onShow runs on each call, resetting scroll and selection.
     */
    public static BaseScreen getInstance(DisplayManager host) {
        if (instance == null) {
            instance = new MainMenu(host);
        }

        try {
            instance.onShow();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return instance;
    }

    /**
     * Creates a new instance of the <code>MainMenu</code> class.
     * @param host the associated display manager.
     */
    private MainMenu(DisplayManager host) {
        super(host);

        this.resources = ImageCache.getInstance();
        AssetManager manager = AssetManager.getInstance();

        // The first font is fetched and not kept.
        manager.getFont("famiguy14b");
        this.font = manager.getFont("famiguy14g");

        buildButtons();
    }

    protected final void onShow() {
        resetScroll();
        this.state = 1;
        this.started = false;

        // In this mode the host routes commands to this menu for the back command.
        if (Config.layoutMode == 2) {
            host.setCommandListener(this);
        }

        // With a pointer, keyboard selection is not set up.
        if (this.host.hasPointer()) {
            return;
        }

        this.buttons[0].setPressed(false);
        this.selectedColumn = 0;
        this.selectedRow = 0;
        this.buttons[0].setPressed(true);

        clearKeyLatches();
        // The select latch starts set so a key held while the screen appears does not fire the
        // button at once.
        this.keyLatches[4] = true;
    }

    protected final void buildButtons() {
        resetScroll();

        BitmapFont buttonFont = AssetManager.getInstance().getFont("manteka12w");

        this.buttons = new Countdown[1];

        Image image         = this.resources.get("buttons/btnBack.png");
        Image pressedImage  = this.resources.get("buttons/btnBack_hit.png");

        int buttonWidth     = image.getWidth();
        int buttonHeight    = image.getHeight();
        // The back button sits 4 pixels from the right edge of the orientation-corrected width.
        int posX            = getLogicalWidth() - buttonWidth - 4;
        int posY            = 9;

        if (Config.layoutMode == 1) {
            posY += 10;
        }

        this.buttons[0] = createButton("", image, pressedImage, pressedImage, posX, posY, buttonWidth, buttonHeight, buttonFont, this);

        if (Config.layoutMode == 2) {
            addBackCommand();
            this.buttons[0].hide(false);
        }

        // Five latches: up, down, left, right and select, one per handled key direction.
        this.keyLatches = new boolean[5];
    }

    /**
     * Updates the state of the <code>MainMenu</code> each frame.
     * @param delta the measured time.
     */
    public final void update(final int delta) {
        super.update(delta);

        advanceScroll(1);
        markTickTime();
    }

    /**
     * Paints the <code>MainMenu</code> on the screen.
     * @param g the Graphics object to be used for rendering the <code>MainMenu</code>.
     */
    public final void render(Graphics g) {
        this.resources.drawImage(g, "images/bg-grid.png", 0, 0);
        final int height = getLogicalHeight() / 8;
        // The logo starts scrollLimit pixels above its rest spot and slides down as scrollOffset
        // grows; at scrollOffset 0 and height 320 it is drawn at 40 - 270 = -230.
        final int y = (height - super.scrollLimit) + super.scrollOffset + (Config.layoutMode == 1 ? 20 : 0);
        final int x = (getLogicalWidth() - this.resources.get("images/menu_logo_jump.png").getWidth()) / 2;
        this.resources.drawImage(g, "images/menu_logo_jump.png", x, y);

        int offsetY = 0;
        // The text and buttons slide in horizontally from scrollLimit pixels to the right,
        // reaching 0 when the scroll completes.
        int offsetX = super.scrollLimit - super.scrollOffset;
        if (Config.layoutMode == 1) {
            offsetY += 40;
        }

        switch (this.state) {
            case 1:
                int ay = 20;

                offsetY += 150;
                this.font.drawText(g, Config.title, offsetX, offsetY, getLogicalWidth(), 0);
                
                offsetY += 20;
                this.font.drawText(g, CreditStrings.developedBy, offsetX, offsetY, getLogicalWidth(), 0);
                
                offsetY += 20;
                this.font.drawText(g, "BRIGHTLEAF GAMES - 2014", offsetX, offsetY, getLogicalWidth(), 0);

                offsetY += 30;
                this.font.drawText(g, CreditStrings.codeLabel, offsetX, offsetY, getLogicalWidth(), 0);
                
                offsetY += 20;
                this.font.drawText(g, "JOHN SAMPLE", offsetX, offsetY, getLogicalWidth(), 0);

                offsetY += 30;
                this.font.drawText(g, CreditStrings.artLabel, offsetX, offsetY, getLogicalWidth(), 0);
                
                offsetY += 20;
                this.font.drawText(g, "JANE EXAMPLE", offsetX, offsetY, getLogicalWidth(), 0);
                break;
        }

        paintButtonsAt(g, offsetX, 0, this.buttons);
    }

    /**
     * Notifies the <code>MainMenu</code> of a pointer drag event.
     * @param x the x-coordinate of where the pointer's event occurred.
     * @param y the y-coordinate of where the pointer's event occurred.
     */
    public final void pointerDragged(final int x, final int y) {
        
    }

    /**
     * Notifies the <code>MainMenu</code> of a pointer press event.
     * @param x the x-coordinate of where the touch event occurred.
     * @param y the y-coordinate of where the touch event occurred.
     */
    public final void pointerPressed(final int x, final int y) {
        // Only the first press position is kept until release.
        if (this.touchX == -1) {
            this.touchX = x;
        }
        if (this.touchY == -1) {
            this.touchY = y;
        }
    }

    /**
     * Notifies the <code>MainMenu</code> of a pointer release event.
     * @param x the x-coordinate of where the touch event occurred.
     * @param y the y-coordinate of where the touch event occurred.
     */
    public final void pointerReleased(final int x, final int y) {
        // The release ends the touch: the buttons under it are pressed and the stored touch is
        // cleared.
        pressButtons(this.buttons, x, y);
        this.touchX = -1;
        this.touchY = -1;
    }

    public final void onClick(Widget source) {
        SoundManager.getInstance().play(Config.clickSound);

        // While a click is already being handled, further clicks are ignored.
        if (super.focused != null) {
            return;
        }

        super.focused = source;
        // A negative step runs the scroll back out; onScrollDone then acts on the focused widget.
        advanceScroll(-1);
    }

    protected final void resetScroll() {
        super.scrollOffset = 0;
        super.scrollStep = 15;
        super.stepTimer = 0.03;
        super.stepInterval = 0.03;
        super.scrollLimit = 270;
    }

    protected final void onScrollDone() {
        // Reaching the full offset means the intro scroll finished, which needs no action.
        if (super.scrollOffset == super.scrollLimit) {
            return;
        }

        if (super.focused == this.buttons[0]) {
            super.host.setScreen(MenuScreen.getInstance(super.host));
        }

        super.focused = null;
    }

    public final void commandAction(Command c, Displayable d) {
        // Any command sharing the back command's type is treated as a back click.
        if (c.getCommandType() == backCommand.getCommandType()) {
            onClick(this.buttons[0]);
        }
    }

    protected final void handleKey(int keyPresses) {
        if (this.host.hasPointer()) {
            return;
        }

        // the direction keys are swapped depending on the orientation
        final boolean portrait = this.host.isPortrait();

        // Each direction is read from a different key bit depending on orientation; UP_PRESSED and
        // RIGHT_PRESSED map to up in portrait and landscape respectively.
        if (((keyPresses & GameCanvas.UP_PRESSED) != 0 && portrait) || ((keyPresses & GameCanvas.RIGHT_PRESSED) != 0 && !portrait)) {
            // A latch blocks repeats while the same key stays held; any other input clears it.
            if (this.keyLatches[0]) {
                return;
            }

            this.buttons[0].setPressed(false);
            this.selectedRow--;

            if (this.selectedRow < 0) {
                // Rows wrap through 0 to 2 and columns through 0 to 4, though only one button
                // exists and it is the one always marked.
                this.selectedRow = 2;
            }

            this.buttons[0].setPressed(true);

            clearKeyLatches();

            this.keyLatches[0] = true;
        } else if (((keyPresses & GameCanvas.DOWN_PRESSED) != 0 && portrait) || ((keyPresses & GameCanvas.LEFT_PRESSED) != 0 && !portrait)) {
            if (this.keyLatches[1]) {
                return;
            }

            this.buttons[0].setPressed(false);
            this.selectedRow++;

            if (this.selectedRow > 2) {
                this.selectedRow = 0;
            }

            this.buttons[0].setPressed(true);

            clearKeyLatches();

            this.keyLatches[1] = true;
        } else if (((keyPresses & GameCanvas.LEFT_PRESSED) != 0 && portrait) || ((keyPresses & GameCanvas.UP_PRESSED) != 0 && !portrait)) {
            if (this.keyLatches[2]) {
                return;
            }

            this.buttons[0].setPressed(false);
            this.selectedColumn--;

            if (this.selectedColumn < 0) {
                this.selectedColumn = 4;
            }

            this.buttons[0].setPressed(true);

            clearKeyLatches();

            this.keyLatches[2] = true;
        } else if (((keyPresses & GameCanvas.RIGHT_PRESSED) != 0 && portrait) || ((keyPresses & GameCanvas.DOWN_PRESSED) != 0 && !portrait)) {
            if (this.keyLatches[3]) {
                return;
            }

            this.buttons[0].setPressed(false);
            this.selectedColumn++;

            if (this.selectedColumn > 4) {
                this.selectedColumn = 0;
            }

            this.buttons[0].setPressed(true);

            clearKeyLatches();

            this.keyLatches[3] = true;
        } else if ((keyPresses & GameCanvas.FIRE_PRESSED) != 0) {
            if (this.keyLatches[4]) {
                return;
            }

            this.buttons[0].setActive(true);

            clearKeyLatches();

            this.keyLatches[4] = true;
        } else {
            clearKeyLatches();
        }
    }

    private void clearKeyLatches() {
        for (int i = 0; i < this.keyLatches.length; ++i) {
            this.keyLatches[i] = false;
        }
    }

    protected final int getLogicalWidth() {
        // Returns the width for the current orientation, swapping the host axes when not in
        // portrait.
        return super.host.isPortrait() ? super.host.getWidth() : super.host.getHeight();
    }

    protected final int getLogicalHeight() {
        return super.host.isPortrait() ? super.host.getHeight() : super.host.getWidth();
    }
}
