/*
 * Runs the title menu: the logo and seven buttons are drawn shifted by scrollLimit minus
 * scrollOffset, which resetScroll sets to 270 and 0, and a click on most buttons reverses the
 * scroll before onScrollDone opens the matching screen. Touch devices hit-test buttons on pointer
 * release; keypad devices move a highlight across three rows in handleKey, where keyLatch makes
 * each held key act once. Clicks reach onClick from the buttons and, in layout mode 2, from the
 * back command via commandAction. The shared focused field holds the chosen button between the
 * click and the end of the scroll.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class MenuScreen extends BaseScreen implements ClickListener, CommandListener {

    /**
     * Singleton
     */
    public static BaseScreen instance;
    /**
     * Objek pengatur aset gambar
     */
    public ImageCache images;
    /**
     * Font yang digunakan dalam layar ini
     */
    public BitmapFont font;
    /**
     * Tombol-tombol pada layar ini
     */
    public Countdown[] buttons;
    /**
     * Logika pengecekan tombol keyLatch
     */
    public boolean[] keyLatch;
    /**
     * Baris tombol yang dipilih
     */
    public int selectedRow;
    /**
     * Kolom tombol yang dipilih
     */
    public int selectedCol;

    /**
     * get class instance
     */
    public static BaseScreen getInstance(DisplayManager displayManager) {
        // Lazily created; onShow runs on every call, so each return to the menu resets the scroll
        // and keypad selection.
        if (instance == null) {
            instance = new MenuScreen(displayManager);
        }

        try {
            instance.onShow();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return instance;
    }

    /**
     * Menginisialisasi layar
     */
    private MenuScreen(DisplayManager displayManager) {
        super(displayManager);

        // buildButtons below calls getWidth on the looked-up images, so the button images must
        // already be in the cache or it throws.
        try {
            AssetManager assets = AssetManager.getInstance();
            images = ImageCache.getInstance();
            font = assets.getFont("famiguy14b");
        } catch (Exception e) {
            e.printStackTrace();
        }

        buildButtons();
    }

    /**
     * Membangun tombol
     */
    protected void buildButtons() {
        // Sets the scroll fields before the layout; the array indices fixed here are what onClick,
        // onScrollDone and buttonAt compare against: 0 quit, 1 play, 2 to 6 the bottom row.
        resetScroll();

        this.buttons = new Countdown[7];
        Image btnQuit = this.images.get("buttons/btnQuit.png");
        Image btnQuit_hit = this.images.get("buttons/btnQuit_hit.png");
        Image btnPlay = this.images.get("buttons/btnPlay.png");
        Image btnPlay_hit = this.images.get("buttons/btnPlay_hit.png");
        Image btnAbout = this.images.get("buttons/btnMenuAbout.png");
        Image btnAbout_hit = this.images.get("buttons/btnMenuAbout_hit.png");
        Image btnHelp = this.images.get("buttons/btnMenuHelp.png");
        Image btnHelp_hit = this.images.get("buttons/btnMenuHelp_hit.png");
        Image btnFb = this.images.get("buttons/btnMenuFb.png");
        Image btnFb_hit = this.images.get("buttons/btnMenuFb_hit.png");
        Image btnTwt = this.images.get("buttons/btnMenuTwitter.png");
        Image btnTwt_hit = this.images.get("buttons/btnMenuTwitter_hit.png");
        Image btnHiscore = this.images.get("buttons/btnMenuHighscore.png");
        Image btnHiscore_hit = this.images.get("buttons/btnMenuHighscore_hit.png");

        int w2 = btnHelp.getWidth();
        int h2 = btnHelp.getHeight();
        int w = btnQuit.getWidth();
        int h = btnQuit.getHeight();
        int w3 = btnPlay.getWidth();
        int h3 = btnPlay.getHeight();

        int y = 9;
        // Quit sits top right with a 4-pixel margin; layout mode 1 moves every row down (quit to
        // 19, play to 180, bottom row to 305 instead of 9, 140, 250).
        int x = this.getLogicalWidth() - w - 4;
        if (Config.layoutMode == 1) {
            y += 10;
        }

        this.buttons[0] = BaseScreen.createButton("", btnQuit, btnQuit_hit, btnQuit_hit, x, y, w, h, font, this);
        y = 140;
        x = this.getLogicalWidth() / 2 - w3 / 2;
        if (Config.layoutMode == 1) {
            y += 40;
        }
        this.buttons[1] = BaseScreen.createButton("", btnPlay, btnPlay_hit, btnPlay_hit, x, y, w3, h3, font, this);
        int dist = w2 / 5;
        // Centres the bottom row with gaps of a fifth of a button: for a 40-pixel button, dist is
        // 8 and four buttons span 184, so x starts at W/2 - 92; with premium, five span 232 and x
        // starts at W/2 - 116.
        x = this.getLogicalWidth() / 2 - (w2 * 2) - (dist * 3 / 2);
        if (Config.premium) {
            x = this.getLogicalWidth() / 2 - ((w2 * 5) / 2) - ((dist * 4) / 2);
        }

        y += 110;
        if (Config.layoutMode == 1) {
            y += 15;
        }
        // The hit image is passed for both of the last two image arguments, so those two states
        // look the same.
        this.buttons[2] = BaseScreen.createButton("", btnAbout, btnAbout_hit, btnAbout_hit, x, y, w2, h2, font, this);
        x += (w2 + dist);
        this.buttons[3] = BaseScreen.createButton("", btnHelp, btnHelp_hit, btnHelp_hit, x, y, w2, h2, font, this);
        x += (w2 + dist);
        this.buttons[4] = BaseScreen.createButton("", btnFb, btnFb_hit, btnFb_hit, x, y, w2, h2, font, this);
        x += (w2 + dist);
        this.buttons[5] = BaseScreen.createButton("", btnTwt, btnTwt_hit, btnTwt_hit, x, y, w2, h2, font, this);
        x += (w2 + dist);
        this.buttons[6] = BaseScreen.createButton("", btnHiscore, btnHiscore_hit, btnHiscore_hit, x, y, w2, h2, font, this);

        if (!Config.premium) {
            // Without premium the high-score button is hidden, and the keypad skips column 4 in
            // row 2.
            this.buttons[6].hide(false);
        }

        // Layout mode 2 uses a soft back command in place of the visible quit button;
        // commandAction routes it to the same click.
        if (Config.layoutMode == 2) {
            super.addBackCommand();
            this.buttons[0].hide(false);
        }
        // Five latches, one per direction in the order up, down, left, right, then fire.
        this.keyLatch = new boolean[5];
    }

    protected void onShow() {
        this.resetScroll();

        if (Config.layoutMode == 2) {
            super.host.setCommandListener(this);
        }

        // Touch devices skip the highlight; keypad devices clear the old highlight and select play
        // in row 1.
        if (super.host.hasPointer()) {
            return;
        } else {
            this.buttonAt(this.selectedCol, this.selectedRow).setPressed(false);
        }

        this.selectedRow = 1;
        this.selectedCol = 0;
        this.buttonAt(this.selectedCol, this.selectedRow).setPressed(true);
        this.clearKeyLatch();
        // Pre-latching fire means a fire key still held from the previous screen does not activate
        // play; it only works again after a frame with no keys.
        this.keyLatch[4] = true;
    }

    public void update(int delta) {
        super.update(delta);
        // Steps the scroll by +1 each frame; onClick reverses the direction with -1.
        advanceScroll(1);
        super.markTickTime();
    }

    public void render(Graphics g) {
        images.drawImage(g, "images/bg-grid.png", 0, 0);

        int x =
            (getLogicalWidth() - images.get("images/menu_logo_jump.png").getWidth()) / 2;
        // The logo starts scrollLimit pixels above its place and reaches an eighth of the height
        // when scrollOffset equals scrollLimit; e.g. height 320 gives y = -230 at offset 0.
        int y = (getLogicalHeight() / 8) - super.scrollLimit + super.scrollOffset;
        if (Config.layoutMode == 1) {
            y += 20;
        }
        images.drawImage(g, "images/menu_logo_jump.png", x, y);
        // Button 0 alone and the buttons from index 1 get the remaining gap, scrollLimit -
        // scrollOffset, in different argument positions.
        BaseScreen.paintButtonRange(g, this.buttons, 0, 1, super.scrollLimit - super.scrollOffset, 0);
        BaseScreen.paintButtonRange(g, this.buttons, 1, 6, 0, super.scrollLimit - super.scrollOffset);
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
        // Buttons are hit-tested only on release; press and drag do nothing.
        this.pressButtons(this.buttons, x, y);
    }

    public void onClick(Widget sender) {
        // The click sound plays even when the click is then ignored.
        SoundManager.getInstance().play(Config.clickSound);

        // A click is ignored while an earlier one is still waiting for its scroll to finish.
        if (super.focused != null) {
            return;
        }

        // Buttons 4 and 5 open a web page through the MIDlet and leave focused unset, so the menu
        // stays in place.
        if (sender == this.buttons[4]) {
            try {
                super.host.getMidlet().platformRequest("http://fb.me/ExampleDev");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        } else if (sender == this.buttons[5]) {
            try {
                super.host.getMidlet().platformRequest("http://twitter.com/ExampleDev");
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        } else {
            // Other buttons are remembered and the scroll reversed; onScrollDone acts on them when
            // it ends.
            super.focused = sender;
            advanceScroll(-1);
        }
    }

    protected void resetScroll() {
        // Start of a scroll: offset 0 of 270, in steps of 15, with interval and timer both at
        // 0.03.
        super.scrollLimit = 270;
        super.scrollOffset = 0;
        super.scrollStep = 15;
        super.stepInterval = super.stepTimer = 0.03;
    }

    protected void onScrollDone() {
        // When offset has reached limit nothing happens; any other end of a scroll dispatches on
        // the button stored by onClick.
        if (super.scrollOffset == super.scrollLimit) {
            return;
        }

        if (super.focused == this.buttons[2]) {
            super.host.setScreen(MainMenu.getInstance(super.host));
        } else if (super.focused == this.buttons[3]) {
            super.host.setScreen(MenuScreen3.getInstance(super.host));
        } else if (super.focused == this.buttons[6]) {
            super.host.setScreen(ResultsScreen.create(super.host));
        } else if (super.focused == this.buttons[1]) {
            // Play restarts the game canvas singleton before showing it.
            DoodleCanvas canvas = (DoodleCanvas) DoodleCanvas.getInstance(super.host);
            canvas.restart();
            super.host.setScreen(DoodleCanvas.getInstance(super.host));
        } else if (super.focused == this.buttons[0]) {
            // Quit here only saves the host's scores to the settings store and repaints; it
            // switches no screen.
            SettingsStore store = SettingsStore.open(SettingsStore.name);
            store.setScores(super.host.getScores());
            super.host.repaint();
        }
        // Cleared after every dispatch so onClick accepts clicks again.
        super.focused = null;
    }

    public void commandAction(Command c, Displayable d) {
        // Matches by command type only, then reuses the quit button's click path.
        if (c.getCommandType() == BaseScreen.backCommand.getCommandType()) {
            this.onClick(this.buttons[0]);
        }
    }

    protected void handleKey(int keyMask) {
        boolean portrait;
        // Keypad navigation is off on touch devices.
        if (super.host.hasPointer()) {
            return;
        }

        portrait = super.host.isPortrait();

        // In landscape the keys are rotated: right acts as up, left as down, up as left and down
        // as right.
        if ((((keyMask & GameCanvas.UP_PRESSED) != 0) && portrait) || (((keyMask & GameCanvas.RIGHT_PRESSED) != 0) && !portrait)) {
            // A latched direction ignores the key until it is released; moving clears the other
            // latches, so a new direction acts at once.
            if (this.keyLatch[0]) {
                return;
            }

            this.buttonAt(this.selectedCol, this.selectedRow).setPressed(false);
            --this.selectedRow;
            if (this.selectedRow < 0) {
                // Rows wrap over 0 to 2: up from quit goes to the bottom row.
                this.selectedRow = 2;
            }
            this.buttonAt(this.selectedCol, this.selectedRow).setPressed(true);
            clearKeyLatch();
            this.keyLatch[0] = true;
        } else if (((((keyMask & GameCanvas.DOWN_PRESSED) != 0) && portrait) || (((keyMask & GameCanvas.LEFT_PRESSED) != 0) && !portrait))) {
            if (this.keyLatch[1]) {
                return;
            }
            this.buttonAt(this.selectedCol, this.selectedRow).setPressed(false);
            ++this.selectedRow;
            if (this.selectedRow > 2) {
                this.selectedRow = 0;
            }
            this.buttonAt(this.selectedCol, this.selectedRow).setPressed(true);
            this.clearKeyLatch();
            this.keyLatch[1] = true;
        } else if ((((keyMask & GameCanvas.LEFT_PRESSED) != 0) && portrait) || (((keyMask & GameCanvas.UP_PRESSED) != 0) && !portrait)) {
            if (this.keyLatch[2]) {
                return;
            }
            this.buttonAt(this.selectedCol, this.selectedRow).setPressed(false);
            --this.selectedCol;
            if (this.selectedCol < 0) {
                // Columns wrap over five positions, four without the high-score button; in rows 0
                // and 1 the column is ignored but still changes.
                this.selectedCol = Config.premium ? 4 : 3;
            }
            this.buttonAt(this.selectedCol, this.selectedRow).setPressed(true);
            this.clearKeyLatch();
            this.keyLatch[2] = true;
        } else if ((((keyMask & GameCanvas.RIGHT_PRESSED) != 0) && portrait) || (((keyMask & GameCanvas.DOWN_PRESSED) != 0) && !portrait)) {
            if (this.keyLatch[3]) {
                return;
            }
            this.buttonAt(this.selectedCol, this.selectedRow).setPressed(false);
            ++this.selectedCol;
            // Column wraps to 0 after 3, or after 4 with premium; e.g. without premium, right from
            // column 3 selects About at column 0.
            if (this.selectedCol > (Config.premium ? 4 : 3)) {
                this.selectedCol = 0;
            }
            this.buttonAt(this.selectedCol, this.selectedRow).setPressed(true);
            this.clearKeyLatch();
            this.keyLatch[3] = true;
        } else if ((keyMask & GameCanvas.FIRE_PRESSED) != 0) {
            if (this.keyLatch[4]) {
                return;
            }
            // Fire marks the selected button active rather than calling onClick directly.
            this.buttonAt(this.selectedCol, this.selectedRow).setActive(true);
            this.clearKeyLatch();
            this.keyLatch[4] = true;
        } else {
            // No key pressed, or none of these, clears every latch and re-arms all keys.
            this.clearKeyLatch();
        }
    }

    private void clearKeyLatch() {
        for (int i = 0; i < this.keyLatch.length; ++i) {
            this.keyLatch[i] = false;
        }
    }

    /**
     * Maps the keypad grid to buttons: rows 0 and 1 ignore the column, row 2 maps column c to
     * buttons[2 + c], so column 4 is the high-score button.
     */
    private Countdown buttonAt(int colIndex, int rowIndex) {
        Countdown result = null;
        if (rowIndex == 0) { // tombol Quit pada bar atas
            result = this.buttons[0];
        } else if (rowIndex == 1) { // tombol play dititengah layar
            result = this.buttons[1];
        } else if (rowIndex >= 2) { // tombol about, help, dll
            result = this.buttons[2 + colIndex];
        }
        return result;
    }

    /**
     * Logical width: the host's width in portrait and its height otherwise, so layout code works
     * in one fixed orientation.
     */
    protected int getLogicalWidth() {
        boolean portrait = super.host.isPortrait();
        return portrait ? host.getWidth() : host.getHeight();
    }

    protected int getLogicalHeight() {
        boolean portrait = super.host.isPortrait();
        return portrait ? host.getHeight() : host.getWidth();
    }
}
