package unnamed;

import static org.junit.Assert.assertTrue;

import games.GameMidlet;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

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

                public InputStream getResourceAsStream(String name) {
                    return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
                }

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

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static void waitForScreen(BaseScreen screen) throws Exception {
        waitFor(screen.getClass().getName(), () -> screen() == screen);
    }

    static void frames(int count) throws InterruptedException {
        Thread.sleep(count * 50L + 20);
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        frames(1);
    }

    static void key(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        frames(2);
        display().keyReleased(keyCode);
        frames(2);
    }
}
