/*
 * Shows the start menu: a logo, a quit button and three language buttons, where choosing a
 * language fills the static CreditStrings texts and switches to the MenuScreen singleton. On
 * pointer devices a release is tested against the buttons; otherwise handleKey moves a selection
 * through the language buttons and fire acts on it. selected counts only language buttons, through
 * getButton's offset of one, and keyLatched makes each held key act once. One instance is reused,
 * and getInstance runs onShow on every call to reset the selection.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class MainMenu2 extends BaseScreen implements ClickListener, CommandListener {
	/**
	 * Slot 0 holds the quit button and slots 1 to 3 the language buttons.
	 */
	public Countdown[] buttons;
	public int previousSelected;
	public int lastIndex;

	// serves images
	public ImageCache resources;

	public static BaseScreen instance;
	public int selected;
	/**
	 * One latch per action: 0 up, 1 down, 2 and 3 the two side keys, 4 fire.
	 */
	public boolean[] keyLatched;

	public static BaseScreen getInstance(DisplayManager host_) {
		if(instance == null) {
			instance = new MainMenu2(host_);
		}

		try {
			instance.onShow();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return instance;
	}

	private MainMenu2(DisplayManager host_) {
		super(host_);

		try {
			AssetManager assets = AssetManager.getInstance();

			resources = ImageCache.getInstance();
			BitmapFont menuFont = assets.getFont("famiguy14b");
	
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		buildButtons();
	}

	protected final void buildButtons() {

		BitmapFont font = AssetManager.getInstance().getFont("famiguy14g");
		buttons = new Countdown[4];

		Image btn = resources.get("buttons/btnBuy.png");
		Image btnH = resources.get("buttons/btnBuy_hit.png");

		Image smallBg = resources.get("buttons/btnQuit.png");
		Image smallBgH = resources.get("buttons/btnQuit_hit.png");

		String labelText;

		// quit button

		int btn1W = btn.getWidth();
		int btn1H = btn.getHeight();

		int btn2W = smallBg.getWidth();
		int btn2H = smallBg.getHeight();

		// Right-aligns the quit button with a 4 pixel margin; for a logical width of 240 and a 36
		// pixel image, x is 200.
		int x = getLogicalWidth() - btn2W - 4;
		int y = 9;

		if (Config.layoutMode == 1) {
			y += 10;
		}

		labelText = "";
		buttons[0] = BaseScreen.createButton(labelText, smallBg, smallBgH,
				smallBgH, x, y, btn2W, btn2H, font, this);

		buttons[0].hide(false);

		// language buttons
		x = getLogicalWidth() / 2 - btn1W / 2;
		// Language buttons are centred horizontally and stack downward from y 150, or from 190 in
		// layout mode 1.
		y = 150;

		if (Config.layoutMode == 1) {
			y += 40;
		}

		String buttontext = "";
		for (int i = 1; i < 4; i++) {
			switch (i) {
			case 1:
				buttontext = "ENGLISH";
				break;
			case 2:
				buttontext = "TI\u1ebeNG VI\u1ec6T";
				break;
			case 3:		
				buttontext = "SPANISH";
				break;
			}
			buttons[i] = BaseScreen.createButton(buttontext, btn, btnH, btnH,
					x, y, btn1W, btn1H, font, this);

			// Each button starts a quarter of its height below the end of the previous one; a 40
			// pixel button advances y by 50.
			y += btn1H * 5 / 4;
		}
		// Three language buttons give selected the range 0 to 2, which getButton maps to
		// buttons[1] to buttons[3].
		lastIndex = 2;
		if (Config.layoutMode == 2) {
			addBackCommand();
			buttons[0].hide(false);
		}

		keyLatched = new boolean[5];
	}

	// ================================================================
	// overrides
	// ================================================================

	protected final void onShow() {
		if (Config.layoutMode == 2) {
			host.setCommandListener(this);
		}

		// Pointer devices keep no key selection, so the reset below runs only on key-driven
		// devices.
		if (host.hasPointer()) {
			return;
		}

		// Releases the previously selected button before the selection returns to the first
		// language button.
		getButton(selected).setPressed(false);

		previousSelected = 0;
		selected = 0;
		getButton(selected).setPressed(true);

		clearKeyLatches();
		// Fire starts latched, so a fire key still held when the menu appears does not at once act
		// on a button.
		keyLatched[4] = true;
	}

	public final void render(Graphics g) {
		resources.drawImage(g, "images/bg-grid.png", 0, 0);
		
		int logoY;
		// Places the logo an eighth of the way down, shifted by the inherited scroll values; for a
		// logical height of 320 with both at zero it sits at y 40.
		logoY = getLogicalHeight() / 8 - scrollLimit + scrollOffset;
		if (Config.layoutMode == 1) {
			logoY += 20;
		}
		int logoX = (getLogicalWidth() - resources.get("images/menu_logo_jump.png").getWidth()) / 2;
		resources.drawImage(g, "images/menu_logo_jump.png", logoX, logoY);

		paintButtons(g, buttons);
	}

	public final void pointerPressed(int x, int y) {
	}

	public final void pointerDragged(int x, int y) {
		
	}

	public final void pointerReleased(int x, int y) {
		// Buttons respond only on release; press and drag do nothing on this screen.
		pressButtons(buttons, x, y);
	}

	public final void onClick(Widget widget) {
		SoundManager.getInstance().play(Config.clickSound);

		

		
		// Each language branch assigns the same set of CreditStrings fields and then calls
		// showText, so a field added to one branch must be added to the others as well.
		if (widget == buttons[2]) {		
			CreditStrings.developedBy = "PH\u00c1T TRI\u1ec2N V\u00c0 C\u00d4NG B\u1ed0 C\u1ee6A";
			CreditStrings.codeLabel = "M\u00c3 NGU\u1ed2N";
			CreditStrings.artLabel = "MY\u0303 THU\u00c2\u0323T";
			CreditStrings.instructions = "DI CHUY\u1ec2N CON C\u1eeaU SANG TR\u00c1I HO\u1eb6C PH\u1ea2I \u0110\u1ec2 TI\u1ebeP C\u1eacN T\u1edaI N\u1ec0N T\u1ea2NG V\u00c0 TR\u00c1NH CHIM.\nNH\u1ea2Y NH\u1ea2Y NH\u1ea2Y L\u00caN \u0110\u1ec8NH!\n\nC\u00d3 \u0110\u01af\u1ee2C S\u1ed0 \u0110I\u1ec2M CAO NH\u1ea4T B\u1ea0N C\u00d3 TH\u1ec2 \u0110\u1ea0T \u0110\u01af\u1ee2C!";
			CreditStrings.uploadingText = "T\u1ea2I L\u00caN ...";
			CreditStrings.uploadSuccess = "T\u1ea2I L\u00caN TH\u00c0NH C\u00d4NG \u0110\u01af\u1ee2C \u0110I\u1ec2M";
			CreditStrings.uploadFailed = "T\u1ea2I L\u00caN \u0110\u01af\u1ee2C \u0110I\u1ec2M TH\u1ea4T B\u1ea0I";
			CreditStrings.privacyPolicy = "CH\u00cdNH S\u00c1CH B\u1ea2O M\u1eacT";
			CreditStrings.scoreLabel = "\u0110I\u1ec2M";
			CreditStrings.nameLabel = "T\u00caN";
			showText();
		} else if (widget == buttons[3]) {
			CreditStrings.developedBy = "DESARROLLADO Y PUBLICADO POR";
			CreditStrings.codeLabel = "C\u00d3DIGO";
			CreditStrings.artLabel = "ARTE";
			CreditStrings.instructions = "MOVER LAS OVEJAS A LA IZQUIERDA O DERECHA PARA ALCANZAR LA PR\u00d3XIMA PLATAFORMA Y EVITAR AVE.\nSALTO SALTA A LA CIMA!\n\nCONSEGUIR LA MAYOR PUNTUACI\u00d3N QUE LOGRA!";
			CreditStrings.uploadingText = "CARGANDO ...";
			CreditStrings.uploadSuccess = "SUBIR PUNTUACI\u00d3N \u00c9XITO";
			CreditStrings.uploadFailed = "SUBIR PUNTUACI\u00d3N FALLADO";
			CreditStrings.privacyPolicy = "POL\u00cdTICA DE PRIVACIDAD";
			CreditStrings.scoreLabel = "PUNTUACI\u00d3N";
			CreditStrings.nameLabel = "NOMBRE";
			showText();
			
		} else if (widget == buttons[1]) {
			CreditStrings.developedBy = "DEVELOPED AND PUBLISHED BY";
			CreditStrings.codeLabel = "CODE";
			CreditStrings.artLabel = "ART";
			CreditStrings.instructions = "MOVE SHEEP TO THE LEFT OR RIGHT TO REACH NEXT PLATFORM AND AVOID BIRD.\nJUMP JUMP JUMP TO THE TOP!\n\nGET THE HIGHEST SCORE YOU CAN ACHIEVED!"; 
			CreditStrings.uploadingText = "UPLOADING ...";
			CreditStrings.uploadSuccess = "UPLOADING SCORE SUCCESS";
			CreditStrings.uploadFailed = "UPLOADING SCORE FAILED";
			CreditStrings.privacyPolicy = "PRIVACY POLICY";
			CreditStrings.scoreLabel = "SCORE";
			CreditStrings.nameLabel = "NAME";

			
			showText();
			
		} else if (widget == buttons[0]) {
			host.repaint();
		}
	}

	private void showText() {
		// Runs only after the CreditStrings fields have been assigned in onClick.
		host.setScreen(MenuScreen.getInstance(host));
	}

	public final void commandAction(Command command, Displayable disp) {
		// Matches by command type, not by identity, so any command of the back command's type
		// takes the same branch as the ENGLISH button.
		if (command.getCommandType() == backCommand.getCommandType()) {
			onClick(buttons[1]);
		}
	}

	protected final void handleKey(int keyCode) {
		// Keys are ignored on pointer devices; there, only pointerReleased drives this menu.
		if (host.hasPointer()) {
			return;
		}

		// In portrait the up and down keys move the selection. Otherwise the right and left keys
		// do it, since the layout is turned.
		boolean portrait = host.isPortrait();

		// up
		if (((keyCode & GameCanvas.UP_PRESSED) != 0 && portrait)
				|| ((keyCode & GameCanvas.RIGHT_PRESSED) != 0 && !portrait)) {

			if (keyLatched[0]) {
				return;
			}

			getButton(selected).setPressed(false);
			// Moving up past the first button wraps around: selected 0 becomes -1 and then
			// lastIndex, 2, which is buttons[3].
			--selected;

			if (selected < 0) {
				selected = lastIndex;
			}
			getButton(selected).setPressed(true);
			clearKeyLatches();

			// Set after clearing, so this key acts again only after it is released or another key
			// is pressed.
			keyLatched[0] = true;
			return;
		} // down
		else if (((keyCode & GameCanvas.DOWN_PRESSED) != 0 && portrait)
				|| ((keyCode & GameCanvas.LEFT_PRESSED) != 0 && !portrait)) {
			if (keyLatched[1]) {
				return;
			}

			getButton(selected).setPressed(false);
			++selected;

			if (selected > lastIndex) {
				selected = 0;
			}
			getButton(selected).setPressed(true);
			clearKeyLatches();

			keyLatched[1] = true;
			return;
		} // prev icon
		else if (((keyCode & GameCanvas.LEFT_PRESSED) != 0 && portrait)
				|| ((keyCode & GameCanvas.UP_PRESSED) != 0 && !portrait)) {

			if (keyLatched[2]) {
				return;
			}

			// Side keys leave selected unchanged; they only toggle the pressed state of the
			// current button.
			Countdown button = getButton(selected);

			button.setPressed(false);
			button.setPressed(true);

			clearKeyLatches();

			keyLatched[2] = true;
			return;
		} // next icon
		else if (((keyCode & GameCanvas.RIGHT_PRESSED) != 0 && portrait)
				|| ((keyCode & GameCanvas.DOWN_PRESSED) != 0 && !portrait)) {

			if (keyLatched[3]) {
				return;
			}

			Countdown button = getButton(selected);

			button.setPressed(false);
			button.setPressed(true);

			clearKeyLatches();

			keyLatched[3] = true;
			return;
		} else if ((keyCode & GameCanvas.FIRE_PRESSED) != 0) {
			if (keyLatched[4]) {
				return;
			}

			Countdown button = getButton(selected);
			// Keys can only reach language buttons, because getButton skips slot 0 and the quit
			// button.
			button.setActive(true);

			clearKeyLatches();
			keyLatched[4] = true;
			return;
		} // otherwise clear latches
		else {
			// No handled key is down, so all latches are released and the next press acts again.
			clearKeyLatches();
		}
	}

	private void clearKeyLatches() {
		for (int i = 0; i < keyLatched.length; i++) {
			keyLatched[i] = false;
		}
	}

	private Countdown getButton(int index) {
		// selected must stay within 0 to lastIndex, or this reads past the end of the array.
		return buttons[index + 1];
	}

	/**
	 * In landscape the axes are swapped, so the layout uses the canvas height as its width.
	 */
	protected final int getLogicalWidth() {
		boolean portrait = host.isPortrait();

		if (portrait) {
			return host.getWidth();
		}

		return host.getHeight();
	}

	/**
	 * Mirrors getLogicalWidth: in landscape the canvas width serves as the logical height.
	 */
	protected final int getLogicalHeight() {
		boolean portrait = host.isPortrait();

		if (portrait) {
			return host.getHeight();
		}

		return host.getWidth();
	}
}
