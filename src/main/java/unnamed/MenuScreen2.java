/*
 * Shows the score label and score number and offers two buttons, back and upload. On each show the
 * content slides in from the right while the logo drops from above. Clicking a button starts the
 * slide back, and when it ends the screen switches to MenuScreen or TextInputScreen. A single
 * instance is reused, and getInstance resets it through onShow. Without a pointer, keys move a
 * highlight between the two buttons, and FIRE activates the highlighted one.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class MenuScreen2 extends BaseScreen implements ClickListener,
		CommandListener {

	public static final int STATE_MENU = 1;
	public static BaseScreen instance;

	/**
	 * Builds the instance once but runs onShow on every call, so each return starts a fresh
	 * slide-in with the current score; an IOException is only printed.
	 */
	public static BaseScreen getInstance(DisplayManager host) {
		if (instance == null) {
			instance = new MenuScreen2(host);
		}
		try {
			instance.onShow();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return instance;
	}

	public int state;
	public ImageCache images;
	public BitmapFont titleFont;
	public BitmapFont bodyFont;
	public Countdown[] buttons;
	/**
	 * -1 marks that no press is in progress.
	 */
	public int pointerX = -1;
	public int pointerY = -1;
	public boolean uploading;
	public String scoreText;
	/**
	 * Holds one flag each for up, down, left, right and fire. A flag is set when its action runs
	 * and all are cleared on a frame with none of those keys, so holding a key acts only once.
	 */
	public boolean[] keyLatch;
	public int col;
	public int row;

	private MenuScreen2(DisplayManager host) {
		super(host);
		images = ImageCache.getInstance();
		AssetManager assets = AssetManager.getInstance();
		// The returned font is not kept.
		assets.getFont("famiguy14g");
		titleFont = assets.getFont("famiguy14b");
		bodyFont = assets.getFont("famiguyNum28g");
		buildButtons();
	}

	/**
	 * With no pointer, the highlight moves to the upload button, and the fire latch is set so that
	 * a FIRE still held on arrival does nothing until it is released.
	 */
	protected final void onShow() {
		resetScroll();
		state = STATE_MENU;
		uploading = false;
		// The score is read into text once per show, not on each frame.
		scoreText = String.valueOf(host.getScores().getNumber());
		if (Config.layoutMode == 2) {
			host.setCommandListener(this);
		}
		Config.setMidlet(host.getMidlet());
		if (host.hasPointer()) {
			return;
		}
		getButton(row).setPressed(false);
		col = 0;
		row = 1;
		getButton(row).setPressed(true);
		clearKeyLatch();
		keyLatch[4] = true;
	}

	/**
	 * Places back in the top-right corner 4 px from the edge and upload centred at three quarters
	 * of the height. With a logical width of 240, a back width of 40, an upload width of 100 and a
	 * height of 320, back sits at x 196 and upload at (70, 240).
	 */
	protected final void buildButtons() {
		resetScroll();
		BitmapFont font2 = AssetManager.getInstance().getFont("manteka12w");
		buttons = new Countdown[2];
		Image back = images.get("buttons/btnBack.png");
		Image backHit = images.get("buttons/btnBack_hit.png");
		Image upload = images.get("buttons/btnResultUpload.png");
		Image uploadHit = images.get("buttons/btnResultUpload_hit.png");
		int backW = back.getWidth();
		int backH = back.getHeight();
		int uploadW = upload.getWidth();
		int uploadH = upload.getHeight();
		int backX = getLogicalWidth() - backW - 4;
		int backY = 9;
		if (Config.layoutMode == 1) {
			backY += 10;
		}
		int uploadX = getLogicalWidth() / 2 - uploadW / 2;
		int uploadY = getLogicalHeight() * 3 / 4;
		buttons[0] = createButton("", back, backHit, backHit, backX, backY,
				backW, backH, font2, this);
		buttons[1] = createButton("", upload, uploadHit, uploadHit, uploadX,
				uploadY, uploadW, uploadH, font2, this);
		// In layout mode 2 a softkey BACK command stands in for the on-screen back button, which
		// is hidden.
		if (Config.layoutMode == 2) {
			addBackCommand();
			buttons[0].hide(false);
		}
		keyLatch = new boolean[5];
	}

	/**
	 * The order matters: elapsed time is measured from the previous frame's mark, the scroll
	 * advances in its current direction, and only then is this frame marked.
	 */
	public final void update(int key) {
		super.update(key);
		advanceScroll(1);
		markTickTime();
	}

	public final void render(Graphics g) {
		images.drawImage(g, "images/bg-grid.png", 0, 0);
		// At offset 0 the logo sits 270 px above its resting place at one eighth of the height,
		// and it reaches that place when the offset hits the limit.
		int logoY = getLogicalHeight() / 8 - scrollLimit + scrollOffset;
		if (Config.layoutMode == 1) {
			logoY += 20;
		}
		Image logo = images.get("images/menu_logo_jump.png");
		int logoX = (getLogicalWidth() - logo.getWidth()) / 2;
		images.drawImage(g, "images/menu_logo_jump.png", logoX, logoY);
		// Content starts 270 px to the right and slides left; at offset 100 it is drawn at x 170.
		int anchorX = scrollLimit - scrollOffset;
		int anchorY = 0;
		if (Config.layoutMode == 1) {
			anchorY += 40;
		}
		switch (state) {
		case STATE_MENU:
			int textY = anchorY + 160;
			int width = getLogicalWidth();
			titleFont.drawText(g, CreditStrings.scoreLabel, anchorX, textY, width, 0);
			textY += 30;
			bodyFont.drawText(g, scoreText, anchorX, textY, width, 0);
			break;
		}
		// The buttons share the text's horizontal offset, so they slide in with it.
		paintButtonsAt(g, anchorX, 0, buttons);
	}

	public final void pointerDragged(int x, int y) {
	}

	public final void pointerPressed(int x, int y) {
		// Only the first press position is recorded; pointerReleased clears it.
		if (pointerX == -1) {
			pointerX = x;
		}
		if (pointerY == -1) {
			pointerY = y;
		}
	}

	/**
	 * The button hit test uses the release position, not the stored press position.
	 */
	public final void pointerReleased(int x, int y) {
		pressButtons(buttons, x, y);
		pointerX = -1;
		pointerY = -1;
	}

	/**
	 * The click sound always plays, but only the first click while nothing is focused starts the
	 * slide-out. advanceScroll(-1) turns the step to -15, and later updates keep it negative until
	 * the offset drops below 0.
	 */
	public final void onClick(Widget source) {
		SoundManager.getInstance().play(Config.clickSound);
		if (focused != null) {
			return;
		}
		focused = source;
		advanceScroll(-1);
	}

	/**
	 * Steps 15 px every 0.03 s, so the slide-in needs 18 steps to reach 270.
	 */
	protected final void resetScroll() {
		scrollOffset = 0;
		scrollStep = 15;
		stepTimer = 0.03;
		stepInterval = 0.03;
		scrollLimit = 270;
	}

	/**
	 * Also runs when the slide-in reaches the limit, which is ignored here. After the slide-out,
	 * resetScroll has put the offset back to 0, so navigation follows focused.
	 */
	protected final void onScrollDone() {
		if (scrollOffset == scrollLimit) {
			return;
		}
		if (focused == buttons[0]) {
			host.setScreen(MenuScreen.getInstance(host));
		} else if (focused == buttons[1]) {
			host.setScreen(TextInputScreen.create(host));
		}
		focused = null;
	}

	public final void commandAction(Command cmd, Displayable d) {
		// Matches by command type, then goes through onClick as if the back button had been
		// pressed.
		if (cmd.getCommandType() == backCommand.getCommandType()) {
			onClick(buttons[0]);
		}
	}

	/**
	 * Keys do nothing on pointer devices. Only the first matching direction, in the order up,
	 * down, left, right, then fire, is handled each frame.
	 */
	protected final void handleKey(int key) {
		if (host.hasPointer()) {
			return;
		}
		// Directions are rotated in landscape, e.g. RIGHT moves up the rows and DOWN moves right
		// through the columns.
		boolean portrait = host.isPortrait();
		if ((key & GameCanvas.UP_PRESSED) != 0 && portrait
				|| (key & GameCanvas.RIGHT_PRESSED) != 0 && !portrait) {
			if (keyLatch[0]) {
				return;
			}
			getButton(row).setPressed(false);
			// The row wraps between 0 and 1, so moving up from back lands on upload.
			row--;
			if (row < 0) {
				row = 1;
			}
			getButton(row).setPressed(true);
			clearKeyLatch();
			keyLatch[0] = true;
			return;
		}
		if ((key & GameCanvas.DOWN_PRESSED) != 0 && portrait
				|| (key & GameCanvas.LEFT_PRESSED) != 0 && !portrait) {
			if (keyLatch[1]) {
				return;
			}
			getButton(row).setPressed(false);
			row++;
			if (row > 1) {
				row = 0;
			}
			getButton(row).setPressed(true);
			clearKeyLatch();
			keyLatch[1] = true;
			return;
		}
		if ((key & GameCanvas.LEFT_PRESSED) != 0 && portrait
				|| (key & GameCanvas.UP_PRESSED) != 0 && !portrait) {
			if (keyLatch[2]) {
				return;
			}
			getButton(row).setPressed(false);
			// col wraps within 0 to 4; the same row's button is highlighted again.
			col--;
			if (col < 0) {
				col = 4;
			}
			getButton(row).setPressed(true);
			clearKeyLatch();
			keyLatch[2] = true;
			return;
		}
		if ((key & GameCanvas.RIGHT_PRESSED) != 0 && portrait
				|| (key & GameCanvas.DOWN_PRESSED) != 0 && !portrait) {
			if (keyLatch[3]) {
				return;
			}
			getButton(row).setPressed(false);
			col++;
			if (col > 4) {
				col = 0;
			}
			getButton(row).setPressed(true);
			clearKeyLatch();
			keyLatch[3] = true;
			return;
		}
		if ((key & GameCanvas.FIRE_PRESSED) != 0) {
			if (keyLatch[4]) {
				return;
			}
			// Activates the highlighted button rather than just marking it pressed.
			getButton(row).setActive(true);
			clearKeyLatch();
			keyLatch[4] = true;
			return;
		}
		// A frame with no handled key releases every latch, so the next press acts again.
		clearKeyLatch();
	}

	private void clearKeyLatch() {
		for (int i = 0; i < keyLatch.length; i++) {
			keyLatch[i] = false;
		}
	}

	/**
	 * Row 0 is back and row 1 is upload; any other index gives null.
	 */
	private Countdown getButton(int index) {
		if (index == 0) {
			return buttons[0];
		}
		if (index == 1) {
			return buttons[1];
		}
		return null;
	}

	/**
	 * In landscape the host's width and height are swapped, so the layout always uses portrait
	 * axes.
	 */
	protected final int getLogicalWidth() {
		// In landscape the host's width and height are swapped, so the layout always uses the
		// portrait axes.
		if (host.isPortrait()) {
			return host.getWidth();
		}
		return host.getHeight();
	}

	protected final int getLogicalHeight() {
		if (host.isPortrait()) {
			return host.getHeight();
		}
		return host.getWidth();
	}

}
