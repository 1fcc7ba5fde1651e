/*
 * Taps the picker at y 270, lower than the y 170 that Phone uses for English, and checks that the
 * Spanish texts in CreditStrings are set by the time the menu opens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PickerTest {
    @Test
    public void pickingSpanishFillsTheTextsAndOpensTheMenu() throws Exception {
        Phone.start(Phone.TOUCH);
        Phone.waitForScreen(MainMenu2.class);
        Phone.tap(100, 270);
        Phone.waitForScreen(MenuScreen.class);
        assertEquals("PUNTUACI\u00d3N", CreditStrings.scoreLabel);
        assertEquals("SUBIR PUNTUACI\u00d3N FALLADO", CreditStrings.uploadFailed);
    }
}
