/*
 * Runs the touch phone's menu, opened once for the whole class, by tapping its bottom-row buttons
 * at fixed points. Two buttons open screens whose top-right tap returns to the menu, two send a
 * web link to the emulator's platform request while the menu stays, and one does nothing while
 * Config.premium is false. The last test draws a string in a bitmap font into a white image and
 * checks line breaking by reading which glyph cells hold ink.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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

    /**
     * The image that the line-breaking test draws into and that ink reads from.
     */
    static Image page;

    // whether the glyph cell at column col of line row (lines 20 px apart) holds any ink
    static boolean ink(BitmapFont font, int col, int row) {
        int[] pixels = new int[font.cellWidth * font.cellHeight];
        page.getRGB(pixels, 0, font.cellWidth, col * font.cellWidth, row * 20, font.cellWidth, font.cellHeight);
        for (int pixel : pixels) {
            // Alpha is masked off, so a cell counts as inked as soon as any pixel's RGB differs
            // from the white fill.
            if ((pixel & 0xffffff) != 0xffffff) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void helpTextBreaksAtNewLinesAndBeforeTheWordThatPassesTheWidth() {
        BitmapFont font = AssetManager.getInstance().getFont("famiguy14g");
        page = Image.createImage(240, 100);
        Graphics g = page.getGraphics();
        g.setColor(0xffffff);
        g.fillRect(0, 0, 240, 100);
        // With the width set to four cells, "AB CD" needs five cells, so CD moves to the next
        // line; the newline starts EFGHIJK, which has no space and is cut after four cells, giving
        // AB, CD, EFGH, IJK.
        font.drawString(g, "AB CD\nEFGHIJK", 0, 0, 4 * font.cellWidth, 20, 0);
        String[] lines = {"AB  ", "CD  ", "EFGH", "IJK "};
        for (int row = 0; row < lines.length; row++) {
            for (int col = 0; col < 4; col++) {
                assertEquals(row + "," + col, lines[row].charAt(col) != ' ', ink(font, col, row));
            }
        }
    }
}
