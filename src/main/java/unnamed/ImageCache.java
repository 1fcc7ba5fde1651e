package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageCache {
	public Hashtable cache = new Hashtable();
	
	public static ImageCache instance;
	
	/**
	 * fetch the instance
	 * @return
	 */
	public static ImageCache getInstance() {
		if(instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/**
	 * loads file into memory, retrying with a ".png" suffix
	 * @param file
	 */
	public final void load(String file) throws IOException {
		// A file missing both as given and with ".png" throws the second IOException to the
		// caller.
		Image img = null;
		try {
			img = Image.createImage("/" + file);
		} catch(IOException ex) {
			img = Image.createImage("/" + file + ".png");
		}
		// Stored under the name as passed, without any added suffix.
		cache.put(file, img);
	}

	/**
	 * fetch from cache
	 * @param file
	 * @return
	 */
	public final Image get(String file) {
		return (Image) cache.get(file);
	}
	
	/**
	 * draws a cached image by name; does nothing if it is not cached
	 * @param g
	 * @param name
	 * @param x
	 * @param y
	 */
	public final void drawImage(Graphics g, String name, int x, int y) {
		Image img;
		// verify
		if(name == null) return;
		if((img = (Image) cache.get(name)) == null) {
			return;
		}
		// paint
		g.drawImage(img, x, y, Graphics.TOP|Graphics.LEFT);
	}
}
