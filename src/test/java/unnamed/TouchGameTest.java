/*
 * From the menu, a centre tap starts a game at score 0. Holding a touch at x 60 moves the player
 * left with a negative jump phase, releasing stops the sideways motion, and holding at x 180 moves
 * it right. After game over the score text matches the game's score and the top-right tap returns
 * to the menu. A second game's over screen opens the name entry holding that game's score.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import games.GameMidlet;

import org.junit.Test;

/**
 * The game on the touch phone, with the canvas's own frame loop.
 */
public class TouchGameTest {
    static GameMidlet midlet;

    static DoodleCanvas play() throws Exception {
        Phone.tap(120, 160);
        Phone.waitForScreen(DoodleCanvas.class);
        DoodleCanvas game = (DoodleCanvas) DoodleCanvas.instance;
        assertEquals(0, game.score);
        return game;
    }

    @Test
    public void touchesJumpAndSteerAndTheGameOverScreenLeadsBackOrToTheNameEntry() throws Exception {
        midlet = Phone.toMenu(Phone.TOUCH);
        DoodleCanvas game = play();
        Doodle doodle = (Doodle) game.players.elementAt(0);
        Phone.display().pointerPressed(60, 200);
        Phone.frames(3);
        assertTrue(doodle.getPosX() < 100);
        assertTrue(doodle.getJumpPhase() < 0);
        Phone.display().pointerReleased(60, 200);
        Phone.frames(1);
        // x is read one frame after the release, and three more frames must leave it unchanged.
        int x = doodle.getPosX();
        Phone.frames(3);
        assertEquals(x, doodle.getPosX());
        Phone.display().pointerPressed(180, 200);
        Phone.frames(3);
        assertTrue(doodle.getPosX() > x);
        Phone.display().pointerReleased(180, 200);

        Phone.gameOver(midlet);
        assertEquals(String.valueOf(game.score), ((MenuScreen2) MenuScreen2.instance).scoreText);
        Phone.tap(220, 20);
        Phone.waitForScreen(MenuScreen.class);
        Phone.settle();

        game = play();
        Phone.gameOver(midlet);
        Phone.tap(120, 320);
        Phone.waitForScreen(TextInputScreen.class);
        assertEquals(game.score, ((TextInputScreen) TextInputScreen.instance).number);
    }
}
