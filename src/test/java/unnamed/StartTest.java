/*
 * Starts the touch phone and checks that the splash shows first, then the loading screen, then the
 * language picker. By then the loading bar is filled to 180 pixels and all three bitmap fonts are
 * loaded, the number font holding just the ten digits. One image from each image folder must also
 * be in the cache.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {
    @Test
    public void theSplashShowsThenTheLoadingScreenFillsItsBarAndOpensThePicker() throws Exception {
        Phone.start(Phone.TOUCH);
        assertSame(SplashScreen.instance, Phone.screen());
        Phone.waitForScreen(LoadingScreen.class);
        Phone.waitForScreen(MainMenu2.class);

        assertEquals(180, ((LoadingScreen) LoadingScreen.instance).progressBar.filledWidth);
        AssetManager assets = AssetManager.getInstance();
        assertNotNull(assets.getFont("famiguy14b"));
        assertNotNull(assets.getFont("famiguy14g"));
        assertEquals("0123456789", assets.getFont("famiguyNum28g").chars);
        ImageCache images = ImageCache.getInstance();
        for (String name : new String[] {"images/doodleR.png", "images/monsters/bat3.png", "images/brown/p-brown-6.png",
                "button/button4.png", "buttons/btnResultUpload_hit.png"}) {
            assertNotNull(name, images.get(name));
        }
    }
}
