/*
 * Sets a name and score on the first run's score record and taps the top-right button to quit.
 * After the MIDlet ends and its canvas loop has stopped, a new MIDlet instance started in the same
 * emulator must read back the same name and number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import games.GameMidlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {
    @Test
    public void quitSavesThePlayerRecordThatTheNextStartReadsBack() throws Exception {
        GameMidlet first = Phone.toMenu(Phone.TOUCH);
        first.manager.getScores().setText("ann");
        first.manager.getScores().addScore(4321);
        Phone.tap(220, 20);
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != first);
        assertEquals(false, first.canvas.running);

        GameMidlet next = Phone.start(Phone.TOUCH);
        assertNotSame(first, next);
        assertEquals("ann", next.manager.getScores().getText());
        assertEquals(4321, next.manager.getScores().getNumber());
    }
}
