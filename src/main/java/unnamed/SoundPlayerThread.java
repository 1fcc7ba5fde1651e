/*
 * Starts the manager's player on its own thread, does nothing when no player is set, and discards
 * any exception.
 */
package unnamed;

import javax.microedition.media.MediaException;

final class SoundPlayerThread extends Thread {
	public final SoundManager manager;
	
	SoundPlayerThread(SoundManager manager_) {
		manager = manager_;
	}
	
	public final void run() {
		try {
			if(manager.player != null) {
				manager.player.start();
			}
		} catch(MediaException ex) {
			// ignored
		} catch(Exception ex) {
			// ignored
		}
	}
}
