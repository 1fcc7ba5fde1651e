package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the short sounds of the menus.
 */
public final class SoundManager {

    public static SoundManager instance;

    public Player player;

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    /**
     * Makes a player for the WAV resource and starts it on a SoundPlayerThread. A sound that can't
     * be made is skipped, so it never stops the game.
     */
    public final void play(String sound) {
        try {
            if (player != null) {
                // The last player is closed first, so only one is ever held.
                player.close();
            }
            // The name is a resource path, for example "/sounds/click.wav".
            player = Manager.createPlayer(getClass().getResourceAsStream(sound), "audio/x-wav");
            new SoundPlayerThread(this).start();
        } catch (Exception ex) {
            // After any failure no player is held, and the next play starts afresh.
            player = null;
        }
    }
}
