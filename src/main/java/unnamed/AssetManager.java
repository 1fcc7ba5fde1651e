package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Loads the bitmap fonts once and serves them by name.
 */
public final class AssetManager {

    public static AssetManager instance;

    public Hashtable fonts = new Hashtable();

    public static AssetManager getInstance() {
        if (instance == null) {
            instance = new AssetManager();
        }
        return instance;
    }

    /**
     * Loads the font /fonts/name.png in BitmapFont.charset order.
     */
    public final void load(String name) {
        load(name, 0);
    }

    /**
     * Kind 1 is a font of the ten digits only; a font that can't be read is left out.
     */
    public final void load(String name, int kind) {
        try {
            Image strip = Image.createImage("/fonts/" + name + ".png");
            // Kind 1 makes ten digit cells; any other kind uses BitmapFont.charset, which must be
            // set first, as the font divides by its length.
            fonts.put(name, new BitmapFont(strip, kind == 1 ? "0123456789" : BitmapFont.charset));
        } catch (IOException ex) {
            // A failed load is only printed, and getFont keeps returning what that name held
            // before.
            ex.printStackTrace();
        }
    }

    /**
     * Null when the font was never loaded.
     */
    public final BitmapFont getFont(String name) {
        return (BitmapFont) fonts.get(name);
    }
}
