package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A font drawn from a glyph strip: one row of equal cells, one cell a character, in the order of
 * its character list. Characters that are not in the list leave a blank cell.
 */
public final class BitmapFont {

    /** Glyph order of the text fonts; set before any of them is loaded. */
    public static String charset;

    public Image glyphs;

    public String chars;

    public int cellWidth;

    public int cellHeight;

    public BitmapFont(Image glyphs, String chars) {
        this.glyphs = glyphs;
        this.chars = chars;
        // Each cell is the strip's width over the character count; for example, a 100 px strip of
        // ten digits gives 10 px cells. Leftover pixels at the right are never drawn.
        this.cellWidth = glyphs.getWidth() / chars.length();
        this.cellHeight = glyphs.getHeight();
    }

    /**
     * Draws the text with its top-left corner at (x, y).
     */
    public final void drawText(Graphics g, String s, int x, int y) {
        if (s == null) {
            return;
        }
        // x moves one cell even for a missing character, so it leaves a gap.
        for (int i = 0; i < s.length(); i++, x += cellWidth) {
            int index = chars.indexOf(s.charAt(i));
            if (index >= 0) {
                g.drawRegion(glyphs, index * cellWidth, 0, cellWidth, cellHeight, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Draws the text centred in the box; a box of size 0 centres it on (x, y).
     */
    public final void drawText(Graphics g, String s, int x, int y, int w, int h) {
        if (s == null) {
            return;
        }
        // Centring counts cells: five characters of 10 px in w = 100 start at x + 25. With w = 0
        // the text starts half its width left of x.
        drawText(g, s, x + (w - s.length() * cellWidth) / 2, y + (h - cellHeight) / 2);
    }

    /**
     * Draws the text in lines that break at '\n' and before a word that would pass the width,
     * lineHeight apart; align 1 centres each line in the width, any other value keeps it left.
     */
    public final void drawString(Graphics g, String s, int x, int y, int w, int lineHeight, int align) {
        if (s == null) {
            return;
        }
        // At least one character per line, so a narrow width still moves on.
        int perLine = Math.max(1, w / cellWidth);
        int start = 0;
        // The <= also draws an empty last line, after a trailing '\n' or for an empty string.
        while (start <= s.length()) {
            int end = s.indexOf('\n', start);
            if (end < 0) {
                end = s.length();
            }
            int next = end + 1;
            if (end - start > perLine) {
                // Breaks at the last space that fits, or inside the word when none does.
                int space = s.lastIndexOf(' ', start + perLine);
                // A space at start itself isn't used, as it would give an empty line. With perLine
                // 10, "hello world" breaks after "hello" and goes on at "world".
                end = space > start ? space : start + perLine;
                // A hard break skips no character.
                next = space > start ? space + 1 : end;
            }
            String line = s.substring(start, end);
            drawText(g, line, align == 1 ? x + (w - line.length() * cellWidth) / 2 : x, y);
            y += lineHeight;
            start = next;
        }
    }
}
