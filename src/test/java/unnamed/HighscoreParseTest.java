/*
 * Checks the score-list parser. parse feeds a UTF-8 reply to a HighscoreLoader and keeps the list
 * that the loader hands to its listener. One test shows that the XML declaration, comments,
 * attributes, self-closed elements and unknown elements add nothing to the list. The other shows
 * that a malformed or short reply raises a ParseException whose message gives the cause and a
 * position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class HighscoreParseTest {
    static ScoreList parse(String xml) throws IOException {
        // A one-slot array lets the anonymous listener pass the list back, because a local it
        // captures must be effectively final; if onScores is never called, parse returns null.
        final ScoreList[] last = new ScoreList[1];
        HighscoreLoader loader = new HighscoreLoader();
        loader.setListener(new HighscoreListener() {
            public void onScores(ScoreList scores) {
                last[0] = scores;
            }

            public void clearLoading() {
            }
        });
        loader.parseScores(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        return last[0];
    }

    @Test
    public void declarationsCommentsAttributesAndUnknownTagsAreSkipped() throws Exception {
        // The extra element with a quoted '>' attribute and the note element between the scores
        // must leave exactly two scores, with the first one's fields intact.
        ScoreList scores = parse("<?xml version=\"1.0\"?>\n<!-- page 1 -->\n<highscore page=\"1\">\n"
                + "  <score><peringkat>1</peringkat><nama>ann lee</nama><extra a='>'/><skor>90</skor><waktu>2026-12-12 10:00</waktu></score>\n"
                + "  <note>x</note>\n"
                + "  <score><peringkat>2</peringkat><nama>bo</nama><skor>80</skor><waktu>2026-12-12 11:00</waktu></score>\n"
                + "</highscore>");
        assertEquals(2, scores.size());
        assertEquals("1.", scores.get(0).rank);
        assertEquals("ann lee", scores.get(0).name);
        assertEquals("90", scores.get(0).score);
        assertEquals("2026-12-12 11:00", scores.get(1).time);
    }

    @Test
    public void aMalformedOrShortReplyThrowsWithItsLine() throws Exception {
        // Each reply pairs with the text that its message must contain, at the same index; the
        // third reply is well formed but has a different root element.
        String[] replies = {"<highscore>\n<score><nama>a</nama>", "<highscore>\n<>", "<list></list>"};
        String[] where = {"unexpected end of input @2:", "tag without a name @2:", "@1:-1"};
        for (int i = 0; i < replies.length; i++) {
            try {
                parse(replies[i]);
                fail("parsed " + replies[i]);
            } catch (ParseException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains(where[i]));
            }
        }
    }
}
