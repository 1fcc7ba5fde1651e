/*
 * On the keypad phone the menu starts at row 1; down then right moves the selection to row 2,
 * column 1. Fire there opens MenuScreen3, and fire again returns to MenuScreen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeypadMenuTest {
    @Test
    public void theKeysMoveTheMenuSelectionAndFireAButton() throws Exception {
        Phone.toMenu(Phone.KEYPAD);
        MenuScreen menu = (MenuScreen) MenuScreen.instance;
        assertEquals(1, menu.selectedRow);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.RIGHT);
        assertEquals(2, menu.selectedRow);
        assertEquals(1, menu.selectedCol);
        Phone.key(Phone.FIRE);
        Phone.waitForScreen(MenuScreen3.class);
        Phone.settle();
        Phone.key(Phone.FIRE);
        Phone.waitForScreen(MenuScreen.class);
    }
}
