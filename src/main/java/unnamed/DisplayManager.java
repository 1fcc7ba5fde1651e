/*
 * Sits between the game canvas and whichever screen is current: key, pointer and paint calls go to
 * currentScreen and are dropped while none is set, and the other calls pass straight to the
 * canvas. The constructor loads shared background images and keeps the score record so screens can
 * reach both through their host.
 */
package unnamed;

import games.GameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class DisplayManager {
	// actual graphical destination
	public GameCanvas canvas;
	
	public ImageCache resources;
	public BaseScreen currentScreen;
	public PlayerRecord scores;
	
	public boolean active;
	 
	public DisplayManager(GameCanvas canvas_, PlayerRecord scores_) {
		canvas = canvas_;
		active = false;
		// The returned instance is discarded; only the singleton's creation matters here.
		AssetManager.getInstance();
		
		resources = ImageCache.getInstance();
		
		// preload background images
		try {
			// Both loads share one try, so if bg.jpg fails then bg.png is never attempted.
			resources.load("bg.jpg");
			resources.load("bg.png");
		} catch(IOException ex) {
			// missing background images are ignored
		}

		scores = scores_;

		// the keyboard type is checked, but no setting depends on it
		String keyboardType = System.getProperty("com.nokia.keyboard.type");
		if(keyboardType != null) {
			keyboardType = keyboardType.toLowerCase();

			if(keyboardType.equals("none")) {
			} else if(keyboardType.equals("onekeyback")) {
			}
		}
	}

	protected final boolean isPortrait() {
		// A square canvas, with equal width and height, counts as landscape.
		return canvas.getWidth() < canvas.getHeight();
	}

	public final boolean hasPointer() {
		// Needs both press and motion events; a device that reports taps but not drags is treated
		// as having no pointer.
		return canvas.hasPointerEvents() && canvas.hasPointerMotionEvents();
	}

	public final void keyPressed(int keyCode) {
		if(currentScreen == null) {
			return;
		}
		currentScreen.update(keyCode);
	}

	public final void paint(Graphics g) {
		if(currentScreen == null) {
			return;
		}
		currentScreen.render(g);
	}
	
	public final void repaint() {
		canvas.quit();
	}
	
	public final MIDlet getMidlet() {
		return canvas.getMidlet();
	}
	
	public final void setTitle(String title_) {
		canvas.setTitleText(title_);
	}
	
	public final void addCommand(Command command_) {
		canvas.addCommand(command_);
	}
	
	public final void setCommandListener(CommandListener listener_) {
		canvas.setCommandListener(listener_);
	}

	public final void setScreen(BaseScreen screen) {
		// Null is ignored, so once a screen is set this method never returns currentScreen to
		// null.
		if(screen == null) {
			return;
		}

		currentScreen = screen;
	}

	public final int getWidth() {
		return canvas.getWidth();
	}

	public final int getHeight() {
		return canvas.getHeight();
	}

	public final PlayerRecord getScores() {
		return scores;
	}

	public final void setActive(boolean value_) {
		active = value_;
		
		if(currentScreen == null) {
			return;
		}
	}

	public final void pointerPressed(int x, int y) {
		if(currentScreen == null) {
			return;
		}

		currentScreen.pointerPressed(x, y);
	}

	public final void pointerDragged(int x, int y) {
		if(currentScreen == null) {
			return;
		}

		currentScreen.pointerDragged(x, y);
	}
	
	public final void pointerReleased(int x, int y) {
		if(currentScreen == null) {
			return;
		}

		currentScreen.pointerReleased(x, y);
	}
}
