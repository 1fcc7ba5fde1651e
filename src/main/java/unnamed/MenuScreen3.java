/*
 * A screen with a single back button that shows the instruction text under a logo and returns to
 * the main menu. getInstance builds the screen once but runs onShow on every call, so each showing
 * restarts the scroll at offset 0 and resets keyboard focus. A tap is resolved on release, and a
 * key press or soft-key command reaches the same button; onClick records the focused widget, and
 * onScrollDone switches screens when it runs with the offset short of its limit. Logical width and
 * height swap with orientation, and key directions are remapped to match.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class MenuScreen3 extends BaseScreen implements ClickListener, CommandListener {
	/**
	 * Static and shared by every getInstance call, so the host passed on later calls is not used;
	 * the screen is constructed only once.
	 */
	public static BaseScreen instance;
	public ImageCache imageCache;
	public BitmapFont blueFont;
	public BitmapFont greenFont;
	
	public Countdown[] buttons;
	public int menuState;
	// pointer press coordinates
	public int pressX = -1;
	public int pressY = -1;
	public boolean busy;
	/**
	 * One lock per key action, in the order previous row, next row, previous column, next column,
	 * fire; a locked action is ignored until a key state matching no action clears all of them, so
	 * a held key moves focus only once.
	 */
	public boolean[] moveLocked;
	public int columnIndex;
	public int rowIndex;
	
	public static BaseScreen getInstance(DisplayManager host) {
		if (instance == null) {
			instance = new MenuScreen3(host);
		}
		try {
			instance.onShow();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return instance;
	}
	
	private MenuScreen3(DisplayManager host) {
		super(host);
		imageCache = ImageCache.getInstance();
		AssetManager assets = AssetManager.getInstance();
		blueFont = assets.getFont("famiguy14b");
		greenFont = assets.getFont("famiguy14g");
		buildButtons();
	}

	/**
	 * invoked each time the screen is shown
	 * @throws IOException 
	 */
	protected void onShow() throws IOException {
		
		resetScroll();
                
                menuState = 1;
		busy = false;
		if(Config.layoutMode == 2) {
			host.setCommandListener(this);
                }
		// Touch devices skip keyboard focus; the steps below only apply when keys drive the menu.
		if(host.hasPointer()) return;
		
		// keyboard focus
		buttons[0].setPressed(false);
		columnIndex = 0;
		rowIndex = 1;
		buttons[0].setPressed(true);
		clearMoveFlags();
		// Fire starts locked, so it is ignored until a key state matching no action has been seen.
		moveLocked[4] = true;
	}
	
	protected void buildButtons() {
		resetScroll();
		BitmapFont font = blueFont;
		buttons = new Countdown[1];
		// buttons
		Image imgNormal = imageCache.get("buttons/btnBack.png");
		Image imgPressed = imageCache.get("buttons/btnBack_hit.png");
		int w = imgNormal.getWidth();
		int h = imgNormal.getHeight();
		// Right-aligns the button with a 4-pixel margin in the orientation-aware width; for
		// example, a width of 240 and a 30-pixel image give x 206.
		int x = getLogicalWidth() - w - 4;
		int y = 9;
		// Layout mode 1 moves the button down by 10, to y 19.
		y = Config.layoutMode == 1 ? y+10 : y;
		buttons[0] = BaseScreen.createButton("", imgNormal, imgPressed, imgPressed, x, y, w, h, font, this);	
		// In layout mode 2 the back action is also offered as a soft-key command, handled in
		// commandAction.
		if(Config.layoutMode == 2) {
			addBackCommand();
			buttons[0].hide(false);
		}
		
		moveLocked = new boolean[5];
	}
	
	
	/**
	 * update
	 * @param delta
	 */
	public void update(int delta) {
		super.update(delta);
		advanceScroll(1);
		markTickTime();
	}
	
	public void render(Graphics g) {
		// background grid
		imageCache.drawImage(g, "images/bg-grid.png", 0, 0);
		// logo
		int logoY = ((getLogicalHeight() / 8) - scrollLimit) + scrollOffset;
		logoY = Config.layoutMode == 1 ? logoY + 20 : logoY;
		int logoX = (getLogicalWidth() - imageCache.get("images/menu_logo_jump.png").getWidth()) / 2;
		imageCache.drawImage(g, "images/menu_logo_jump.png", logoX, logoY);
		// paint buttons
		int menuY = scrollLimit - scrollOffset;
		int offset = 0;
		offset = Config.layoutMode == 1 ? offset + 40 : offset;
		// paint banner text
		switch(menuState) {
			case 1:
				int by = offset + 150;
				greenFont.drawString(g, CreditStrings.instructions, menuY, by, getLogicalWidth(), 20, 1);
				break;
		}
		paintButtonsAt(g, menuY, 0, buttons);
	}

	/**
	 * pointer dragged event
	 * @param x
	 * @param y
	 */
	public void pointerDragged(int x, int y) { }

	/**
	 * pointer pressed event
	 * @param x
	 * @param y
	 */
	public void pointerPressed(int x, int y) {
		// Only the first press is kept; later presses are ignored until pointerReleased resets
		// both to -1.
		if(pressX == -1) pressX = x;
		if(pressY == -1) pressY = y;
	}

	/**
	 * pointer released event
	 * @param x
	 * @param y
	 */
	public void pointerReleased(int x, int y) {
		// The release ends the touch: the buttons under it are pressed and the stored press is
		// cleared.
		pressButtons(buttons, x, y);
		pressX = -1;
		pressY = -1;
	}

	/**
	 * button click event
	 * @param b
	 */
	public void onClick(Widget b) {
		SoundManager.getInstance().play(Config.clickSound);
		// While a click is pending, further clicks only play the sound; the first clicked widget
		// is the one acted on when the scroll ends.
		if(focused != null) return;
		// pressed focus
		focused = b;
		advanceScroll(-1);
	}
	
	/**
	 * resets the scroll state
	 */
	protected void resetScroll() { 
		scrollOffset = 0;
		scrollStep = 15;
		stepTimer = .03;
		stepInterval = .03;
		scrollLimit = 270;
	}
	
	protected void onScrollDone() {
		// A scroll ending at scrollLimit leaves the screen as it is; only a scroll ending
		// elsewhere acts on the pending click.
		if(scrollOffset == scrollLimit) {
			return;
		}
		if(focused == buttons[0]) {
			// return to menu
			host.setScreen(MenuScreen.getInstance(host));
		}
		focused = null;
	}
	
	public void commandAction(Command command, Displayable disp) {
		// Compares command types, so any command of the back type takes the same path as tapping
		// the button.
		if(command.getCommandType() == backCommand.getCommandType()) {
			onClick(buttons[0]);
		}
	}	

	/**
	 * input handler
	 */
	protected  void handleKey(int key) {
		// is touch device
		if(host.hasPointer()) return;
		// In landscape, right acts as up, left as down, up as previous column and down as next
		// column.
		boolean portrait = host.isPortrait();
		// previous row
		if(((key & GameCanvas.UP_PRESSED) != 0) && portrait || ((key & GameCanvas.RIGHT_PRESSED) != 0) && !portrait) {
			if(moveLocked[0]) return;
			buttons[0].setPressed(false);
			// adjust
			rowIndex--;
			// Rows wrap within 0 to 2, so row 0 moving up becomes 2; columns below wrap within 0
			// to 4.
			if(rowIndex < 0) {
				rowIndex = 2;
			}
			// position focus
			buttons[0].setPressed(true);
			// Clearing all locks and then locking only this action lets a different direction act
			// at once, while this one waits for a key state matching no action.
			clearMoveFlags();
			moveLocked[0] = true;
			return;
		}
		// next row
		if(((key & GameCanvas.DOWN_PRESSED) != 0) && portrait || ((key & GameCanvas.LEFT_PRESSED) != 0) && !portrait) {
			if(moveLocked[1]) return;
			buttons[0].setPressed(false);
			// adjust
			rowIndex++;
			if(rowIndex > 2) {
				rowIndex = 0;
			}
			buttons[0].setPressed(true);
			clearMoveFlags();
			moveLocked[1] = true;
			return;
		}
		// previous column
		if(((key & GameCanvas.LEFT_PRESSED) != 0) && portrait || ((key & GameCanvas.UP_PRESSED) != 0) && !portrait) {
			if(moveLocked[2]) return;
			buttons[0].setPressed(false);
			// adjust
			columnIndex--;
			if(columnIndex < 0) {
				columnIndex = 4;
			}
			buttons[0].setPressed(true);
			clearMoveFlags();
			moveLocked[2] = true;
			return;
		}
		// next column
		if(((key & GameCanvas.RIGHT_PRESSED) != 0) && portrait || ((key & GameCanvas.DOWN_PRESSED) != 0) && !portrait) {
			if(moveLocked[3]) return;
			buttons[0].setPressed(false);
			// adjust
			columnIndex++;
			if(columnIndex > 4) {
				columnIndex = 0;
			}
			buttons[0].setPressed(true);
			clearMoveFlags();
			moveLocked[3] = true;
			return;
		}
		// select
		if((key & GameCanvas.FIRE_PRESSED) != 0) {
			if(moveLocked[4]) return;
			buttons[0].setActive(true);
			clearMoveFlags();
			moveLocked[4] = true;
			return;
		}
		clearMoveFlags();
	}
	
	/**
	 * clear move flags
	 */
	private void clearMoveFlags() {
		for(int i=0; i < moveLocked.length; i++) {
			moveLocked[i] = false;
		}
	}
	
	/**
	 * width calculator
	 * @return
	 */
	protected int getLogicalWidth() {
		boolean portrait = host.isPortrait();
		// In landscape the logical width is the host's height, so layout code can work in portrait
		// axes.
		return portrait ? host.getWidth() : host.getHeight();
	}
	
	/**
	 * height calculator
	 * @return
	 */
	protected int getLogicalHeight() {
		boolean portrait = host.isPortrait();
		return portrait ? host.getHeight() : host.getWidth();
	}

        
}
