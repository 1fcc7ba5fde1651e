/*
 * On the keypad phone, uploads five scores, plays a game to its end and then uses only keys. Fire,
 * down, fire must type "qa" into the name entry. On a freshly created results screen, down must
 * turn to page 2 and up back to page 1, and each step waits until loading ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import games.GameMidlet;

import org.junit.Test;

public class KeypadEntryTest {
    @Test
    public void theKeysTypeTheNameAndTurnTheListsPages() throws Exception {
        ScoreServer.start();
        try {
            // Five uploaded scores are more than the first page holds, so the list has a second
            // page to turn to.
            for (int score = 1; score <= 5; score++) {
                ScoreServer.get("http://bs.example/jump/uploadHighscore.php?name=k&score=" + score);
            }
            GameMidlet midlet = Phone.toMenu(Phone.KEYPAD);
            Phone.key(Phone.FIRE);
            Phone.waitForScreen(DoodleCanvas.class);
            Phone.gameOver(midlet);
            Phone.key(Phone.FIRE);
            Phone.waitForScreen(TextInputScreen.class);
            Phone.settle();
            TextInputScreen entry = (TextInputScreen) TextInputScreen.instance;
            Phone.key(Phone.FIRE);
            Phone.key(Phone.DOWN);
            Phone.key(Phone.FIRE);
            assertEquals("qa", entry.inputText);

            midlet.manager.setScreen(ResultsScreen.create(midlet.manager));
            ResultsScreen results = (ResultsScreen) ResultsScreen.instance;
            Phone.waitFor("page 1", () -> !results.loading);
            Phone.key(Phone.DOWN);
            Phone.waitFor("page 2", () -> results.page == 2 && !results.loading);
            Phone.key(Phone.UP);
            Phone.waitFor("page 1 again", () -> results.page == 1 && !results.loading);
        } finally {
            ScoreServer.stop();
        }
    }
}
