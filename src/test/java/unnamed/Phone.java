package unnamed;

import static org.junit.Assert.assertTrue;

import games.GameMidlet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Runs the game's MIDlet in MicroEmulator inside the test's JVM, with no window, set up the way
 * org.microemu.app.Headless sets up its own, and works its keys and pointer.
 */
final class Phone {
    static final String TOUCH = "device/touch.xml";
    static final String KEYPAD = "device/keypad.xml";

    // key codes of the keypad descriptor's buttons
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

    static Common emulator;
    static String platformRequest;

    /**
     * The emulator is built only on the first call, with that call's device. Later calls reuse it
     * and ignore their device argument. Every call starts a new MIDlet.
     */
    static GameMidlet start(String device) {
        if (emulator == null) {
            emulator = new Common(new EmulatorContext() {
                DisplayComponent displayComponent = new NoUiDisplayComponent();
                InputMethod inputMethod = new J2SEInputMethod();
                DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
                FontManager fontManager = new J2SEFontManager();

                public DisplayComponent getDisplayComponent() {
                    return displayComponent;
                }

                public InputMethod getDeviceInputMethod() {
                    return inputMethod;
                }

                public DeviceDisplay getDeviceDisplay() {
                    return deviceDisplay;
                }

                public FontManager getDeviceFontManager() {
                    return fontManager;
                }

                // Resources load through the MIDlet's own class, so game assets come from its
                // class path.
                public InputStream getResourceAsStream(String name) {
                    return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
                }

                // Records the URL for the tests to check, and nothing is opened. Returning false
                // tells the MIDlet it need not exit.
                public boolean platformRequest(String url) {
                    platformRequest = url;
                    return false;
                }
            });
            // The system class loader lets the test see the game's own classes and singletons.
            List params = new ArrayList(Arrays.asList("--rms", "memory", "--usesystemclassloader", "--device", device, "games.GameMidlet"));
            emulator.initParams(params, new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
        }
        emulator.initMIDlet(true);
        return (GameMidlet) MIDletBridge.getCurrentMIDlet();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static BaseScreen screen() {
        return ((GameMidlet) MIDletBridge.getCurrentMIDlet()).manager.currentScreen;
    }

    /**
     * Polls every 20 ms on the test thread while the game runs on its own, and fails after 15
     * seconds.
     */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static void waitForScreen(Class screen) throws Exception {
        waitFor(screen.getName(), () -> screen().getClass() == screen);
    }

    /** Starts the game and picks English, by a tap or by fire, then waits for the menu to settle. */
    static GameMidlet toMenu(String device) throws Exception {
        GameMidlet midlet = start(device);
        waitForScreen(MainMenu2.class);
        // Compares by reference, which holds because callers pass the constants themselves.
        if (device == TOUCH) {
            tap(100, 170);
        } else {
            key(FIRE);
        }
        waitForScreen(MenuScreen.class);
        settle();
        return midlet;
    }

    /** Waits until the current screen has slid in. */
    static void settle() throws Exception {
        // The tests call this after each screen change, before sending taps or keys.
        waitFor("the slide-in", () -> screen().scrollOffset == screen().scrollLimit);
    }

    /** Stops the canvas's own frame loop, so that the test runs the frames with step. */
    static void stopLoop(GameMidlet midlet) throws InterruptedException {
        // Clearing running ends the canvas's loop. The wait of three frames lets a frame already
        // under way finish before step runs frames itself.
        midlet.canvas.running = false;
        frames(3);
    }

    /** Drops the jumper below the screen for one frame, then lets the canvas run the game-over screen in. */
    static void gameOver(GameMidlet midlet) throws Exception {
        stopLoop(midlet);
        ((Doodle) ((DoodleCanvas) DoodleCanvas.instance).players.elementAt(0)).translateY(100);
        // Key states 0 means this frame runs with no key held.
        step(midlet, 0);
        midlet.canvas.start();
        waitForScreen(MenuScreen2.class);
        settle();
    }

    /** Runs one frame the way the canvas's loop does, with the given key states. */
    static void step(GameMidlet midlet, int keyStates) {
        // The 240 by 400 off-screen graphics is made once and reused by every step.
        if (graphics == null) {
            graphics = Image.createImage(240, 400).getGraphics();
        }
        midlet.manager.keyPressed(keyStates);
        midlet.manager.paint(graphics);
    }

    static Graphics graphics;

    static void frames(int count) throws InterruptedException {
        // A frame is taken as 50 ms plus a 20 ms margin, so 3 frames wait 170 ms.
        Thread.sleep(count * 50L + 20);
    }

    static void tap(int x, int y) throws InterruptedException {
        // Pressing and releasing at the same point makes a tap, not a swipe.
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        frames(1);
    }

    static void key(int keyCode) throws InterruptedException {
        // Two frames before, while held and after let the game's loop see the key down in at least
        // one frame, and up again before the next key.
        frames(2);
        display().keyPressed(keyCode);
        frames(2);
        display().keyReleased(keyCode);
        frames(2);
    }
}
