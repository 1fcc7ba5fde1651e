/*
 * Reaches the name entry once by playing a game to its end. Before each test it recreates the
 * entry screen and waits for it to slide in. Text is typed by tapping VirtualKeyboard keys by
 * index: a space is key 26, key 27 deletes one character and key 28 submits. uploadState stays 0
 * when nothing is sent, becomes 1 after a successful upload and 2 after a failure.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import games.GameMidlet;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class UploadTest {
    static GameMidlet midlet;
    static TextInputScreen entry;

    @BeforeClass
    public static void toTheNameEntry() throws Exception {
        ScoreServer.start();
        midlet = Phone.toMenu(Phone.TOUCH);
        Phone.tap(120, 160);
        Phone.waitForScreen(DoodleCanvas.class);
        Phone.gameOver(midlet);
        Phone.tap(120, 320);
        Phone.waitForScreen(TextInputScreen.class);
        entry = (TextInputScreen) TextInputScreen.instance;
    }

    @AfterClass
    public static void stopTheServer() {
        ScoreServer.stop();
    }

    @Before
    public void showTheEntryAgain() throws Exception {
        midlet.manager.setScreen(TextInputScreen.create(midlet.manager));
        Phone.settle();
    }

    static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Any other character's index is its position in VirtualKeyboard.keys; a character not
            // in keys gives -1, and the array lookup in tapKey then throws.
            tapKey(c == ' ' ? 26 : new String(VirtualKeyboard.keys).indexOf(c));
        }
    }

    static void tapKey(int index) throws InterruptedException {
        Countdown key = entry.buttonGrid.keysButton[index];
        // Taps 5 px inside the key's top-left corner.
        Phone.tap(key.x + 5, key.y + 5);
    }

    static void submit() throws InterruptedException {
        tapKey(28);
    }

    @Test
    public void aNameWithASpaceIsUploadedWholeAndShowsSuccess() throws Exception {
        ScoreServer.useProxy(ScoreServer.port);
        type("ann lee");
        submit();
        Phone.waitFor("the upload", () -> entry.uploadState == 1);
        assertEquals("ann lee", midlet.manager.getScores().getText());
        String list = ScoreServer.get("http://bs.example/jump/getHighscore.php?page=1&count=10");
        // Page 1 of the server's list must hold the whole name, space included, next to the
        // entry's score.
        assertTrue(list, list.contains("<nama>ann lee</nama><skor>" + entry.number + "</skor>"));
    }

    @Test
    public void withNoServerTheUploadFailsAndCanBeSentAgain() throws Exception {
        // A port that was just freed has no listener, so the upload fails; moving the proxy back
        // to the server lets the same entry send again.
        ScoreServer.useProxy(ScoreServer.freePort());
        type("bo");
        submit();
        Phone.waitFor("the failure", () -> entry.uploadState == 2);

        ScoreServer.useProxy(ScoreServer.port);
        submit();
        Phone.waitFor("the upload sent again", () -> entry.uploadState == 1);
    }

    @Test
    public void theKeyboardKeepsEightCharactersDeletesOneAndSubmitsNoBlankName() throws Exception {
        // Of ten letters only eight are kept. One delete plus seven more empty the text, and two
        // spaces then make a blank name, so submit leaves uploadState at 0.
        type("abcdefghij");
        assertEquals("abcdefgh", entry.inputText);
        tapKey(27);
        assertEquals("abcdefg", entry.inputText);
        for (int i = 0; i < 7; i++) {
            tapKey(27);
        }
        type("  ");
        submit();
        Phone.frames(5);
        assertEquals(0, entry.uploadState);
    }

    @Test
    public void thePrivacyLinkGoesThroughPlatformRequest() throws Exception {
        Phone.tap(120, 84);
        Phone.waitFor("the privacy link", () -> "http://bs.gamemaker.example/jump/PrivacyPolicy.txt".equals(Phone.platformRequest));
    }
}
