package unnamed;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {
    @Test
    public void theMidletShowsTheSplashScreen() throws Exception {
        Phone.start(Phone.TOUCH);
        Phone.waitFor("the splash screen", () -> Phone.screen() != null);
        assertSame(SplashScreen.instance, Phone.screen());
    }
}
