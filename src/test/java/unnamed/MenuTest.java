package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.toMenu(Phone.TOUCH);
    }

    @Test
    public void aboutAndHelpOpenAndTheirBackButtonsReturn() throws Exception {
        Phone.tap(40, 260);
        Phone.waitForScreen(MainMenu.class);
        Phone.settle();
        Phone.tap(220, 20);
        Phone.waitForScreen(MenuScreen.class);
        Phone.settle();

        Phone.tap(90, 260);
        Phone.waitForScreen(MenuScreen3.class);
        Phone.settle();
        Phone.tap(220, 20);
        Phone.waitForScreen(MenuScreen.class);
        Phone.settle();
    }

    @Test
    public void theWebLinksGoThroughPlatformRequest() throws Exception {
        Phone.tap(140, 260);
        Phone.waitFor("the facebook link", () -> "http://fb.me/ExampleDev".equals(Phone.platformRequest));
        Phone.tap(190, 260);
        Phone.waitFor("the twitter link", () -> "http://twitter.com/ExampleDev".equals(Phone.platformRequest));
        assertSame(MenuScreen.instance, Phone.screen());
    }

    @Test
    public void theHighscoreButtonStaysHiddenInThisEdition() throws Exception {
        Phone.tap(230, 260);
        Phone.frames(30);
        assertSame(MenuScreen.instance, Phone.screen());
        assertEquals(false, Config.premium);
    }
}
