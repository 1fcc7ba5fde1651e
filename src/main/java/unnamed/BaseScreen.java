/*
 * Provides the shared base for screens: each keeps its host, turns key input into per-frame
 * timing, and runs a slide animation. The first screen built starts one static Timer that runs
 * tickTask every 500 ms, and each button made by the factory methods is added to that task. A
 * subclass's update calls super.update, then advanceScroll, then markTickTime, so elapsedMillis
 * measures the time between frames. resetScroll sets the animation parameters, advanceScroll moves
 * scrollOffset, and onScrollDone is the hook a subclass overrides to react when a slide ends.
 */
package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseScreen {

	protected DisplayManager host;

	public static TaskLoop tickTask = new TaskLoop(true, 100);
	/**
	 * Static and shared by all screens; only the first constructor to find it null creates it and
	 * schedules tickTask.
	 */
	public static Timer timer;

	protected int scrollOffset;
	protected int scrollStep;
	protected double stepTimer;
	protected double stepInterval;
	protected int scrollLimit;

	public long lastTickMillis;
	public long elapsedMillis;
	protected Widget focused;

	protected BaseScreen(DisplayManager host) {
		this.host = host;
		if (timer == null) {
			timer = new Timer();
			timer.scheduleAtFixedRate(tickTask, 0, 500);
		}
		// -1 means no frame has been marked yet, so the first update reports an elapsed time of 0.
		lastTickMillis = -1;
	}

	protected abstract void onShow() throws IOException;

	protected void buildButtons() {
	}

	protected void handleKey(int key) {
	}

	/**
	 * handleKey runs before elapsedMillis is updated, so key handling sees the previous frame's
	 * elapsed time.
	 */
	public void update(int key) {

		handleKey(key);

		if (lastTickMillis == -1) {
			elapsedMillis = 0;
			return;
		}
		elapsedMillis = System.currentTimeMillis()
				- lastTickMillis;
	}

	protected final void markTickTime() {
		lastTickMillis = System.currentTimeMillis();
	}

	public abstract void render(Graphics g);

	public void pointerPressed(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}

	/**
	 * Static, so only the first call to addBackCommand in the process creates it and adds it to a
	 * host; later calls from any screen do nothing.
	 */
	protected static Command backCommand;

	protected final void addBackCommand() {
		if (backCommand == null) {
			backCommand = new Command("BACK", Command.BACK, 1);
			host.addCommand(backCommand);
		}
	}

	/**
	 * Builds the button the same way as createButton, but as an AnimatedButton; pressedImage
	 * serves as both the active and the pressed image.
	 */
	public static AnimatedButton createImageButton(String label, Image image,
			Image pressedImage, Image disabledImage, int x, int y, int width,
			int height, BitmapFont font, ClickListener listener) {
		AnimatedButton btn = new AnimatedButton();
		btn.setImage(image);
		btn.setActiveImage(pressedImage);
		btn.setPressedImage(pressedImage);
		btn.setDisabledImage(disabledImage);
		btn.x = x;
		btn.y = y;
		btn.width = width;
		btn.height = height;
		btn.setText(label);
		btn.setFont(font);
		btn.setListener(listener);
		tickTask.add(btn);
		return btn;
	}

	public static Countdown createButton(String label, Image image,
			Image pressedImage, Image disabledImage, int x, int y, int width,
			int height, BitmapFont font, ClickListener listener) {
		Countdown btn = new Countdown();
		btn.setImage(image);
		btn.setActiveImage(pressedImage);
		btn.setPressedImage(pressedImage);
		btn.setDisabledImage(disabledImage);
		btn.x = x;
		btn.y = y;
		btn.width = width;
		btn.height = height;
		btn.setText(label);
		btn.setFont(font);
		btn.setListener(listener);
		tickTask.add(btn);
		return btn;
	}

	/**
	 * Paints items[firstIndex] through items[firstIndex + count - 1], each shifted by ox, oy; the
	 * range must lie inside the array.
	 */
	protected static void paintButtonRange(Graphics g, Countdown[] items,
			int firstIndex, int count, int ox, int oy) {
		if (items == null) {
			return;
		}
		for (int i = firstIndex; i < firstIndex + count; i++) {
			items[i].paintAt(g, ox, oy);
		}
	}

	protected final void paintButtonsAt(Graphics g, int ox, int oy,
			Countdown[] items) {
		paintButtonRange(g, items, 0, items.length, ox, oy);
	}

	protected final void paintButtons(Graphics g, Countdown[] items) {
		paintButtonRange(g, items, 0, items.length, 0, 0);
	}

	/**
	 * Activates every button whose area holds the point, not just the first, and returns true if
	 * any was hit.
	 */
	protected final boolean pressButtons(Countdown[] items, int x, int y) {
		boolean pressed = false;
		for (Countdown btn : items) {
			if (btn.contains(x, y)) {
				btn.setActive(true);
				pressed = true;
			}
		}
		return pressed;
	}

	/**
	 * By default scrolls 8 px every 0.03 s and stops at 471.
	 */
	protected void resetScroll() {
		scrollOffset = 0;
		scrollStep = 8;
		stepTimer = 0.03;
		stepInterval = 0.03;
		scrollLimit = 471;
	}

	/**
	 * Moves at most one step per call, however long the frame was: with stepTimer 0.03 and a 40 ms
	 * frame, stepTimer drops to -0.01, resets to 0.03, and scrollOffset grows by 8.
	 */
	protected final void advanceScroll(int direction) {
		stepTimer -= elapsedMillis / 1000.0;
		// The sign change lasts: one call with -1 reverses the step, and later calls with 1 keep
		// it reversed.
		scrollStep *= direction;

		if (stepTimer <= 0) {
			stepTimer = stepInterval;

			int prev = scrollOffset;
			scrollOffset += scrollStep;

			if (scrollOffset >= scrollLimit) {
				scrollOffset = scrollLimit;
			}

			// Fires only on the step that first reaches the limit, not on every call after it.
			if (prev < scrollLimit && scrollOffset >= scrollLimit) {
				onScrollDone();
			}

			// Sliding back below 0 restores the defaults, so scrollOffset is 0 when onScrollDone
			// runs.
			if (scrollOffset < 0) {
				resetScroll();
				onScrollDone();
			}
		}
	}

	protected void onScrollDone() {
	}

	protected int getLogicalWidth() {
		return host.getWidth();
	}

	protected int getLogicalHeight() {
		return host.getHeight();
	}
}
