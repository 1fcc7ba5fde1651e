package games;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.DisplayManager;
import unnamed.PlayerRecord;
import unnamed.SettingsStore;
import unnamed.SplashScreen;

/**
 * The start: reads the player record that the last quit saved, shows the canvas and sets the
 * splash screen going.
 */
public final class GameMidlet extends MIDlet {

    public GameCanvas canvas;

    public DisplayManager manager;

    protected void startApp() {
        // A resume after a pause keeps the running game.
        if (canvas != null) {
            return;
        }
        // Record 1 holds the player record.
        SettingsStore store = SettingsStore.open(SettingsStore.name);
        PlayerRecord record = (PlayerRecord) store.loadScore(1);
        // With no saved record a fresh one, with no data name, takes its place.
        if (record == null) {
            record = new PlayerRecord(null);
        }
        canvas = new GameCanvas(this);
        manager = new DisplayManager(canvas, record);
        // Set before canvas.start, so the frame loop never sees a null manager.
        canvas.manager = manager;
        Display.getDisplay(this).setCurrent(canvas);
        // Set before the loop starts, so the first frame already has a screen.
        manager.setScreen(SplashScreen.getInstance(manager));
        canvas.start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
