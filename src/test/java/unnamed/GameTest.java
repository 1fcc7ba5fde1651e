/*
 * Plays the game on Phone's keypad phone with the canvas loop stopped, so every frame is one
 * Phone.step with a key state. play starts one game for the whole class; each test calls newGame
 * to restart it on a seeded random and chosen platforms, then steps frames and checks positions,
 * jump phases, platform kinds and the score. The tests share that one game, so each sets up what
 * it reads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import games.GameMidlet;

import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.game.GameCanvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The game on the keypad phone, its frames run one at a time by the test.
 */
public class GameTest {
    static GameMidlet midlet;
    static DoodleCanvas game;
    static Doodle doodle;

    @BeforeClass
    public static void play() throws Exception {
        midlet = Phone.toMenu(Phone.KEYPAD);
        Phone.key(Phone.FIRE);
        Phone.waitForScreen(DoodleCanvas.class);
        Phone.stopLoop(midlet);
        game = (DoodleCanvas) DoodleCanvas.instance;
    }

    /** A restarted game on the given platforms, in the state of the first game after the start. */
    static void newGame(Platform... platforms) {
        // A fixed seed makes the platforms the game generates the same in every run.
        Config.random = new Random(7);
        midlet.manager.setScreen(game);
        game.restart();
        game.landed = false;
        // A placeholder, so a check for lastPlatform being a test platform stays false until the
        // jumper lands on it.
        game.lastPlatform = new Platform(0, 0, 0, 0, 0);
        game.boostTimer = 0;
        game.platforms.removeAllElements();
        for (Platform platform : platforms) {
            game.platforms.addElement(platform);
        }
        doodle = (Doodle) game.players.elementAt(0);
    }

    /** A new game whose jumper, falling, reaches the platform under it in this frame. */
    static void landOn(Platform platform) {
        newGame(platform);
        doodle.setJumpPhase(1);
        Phone.step(midlet, 0);
    }

    /**
     * Fails with the message after 300 frames, so a game that never reaches the state can't hang
     * the run.
     */
    static void stepUntil(String what, BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(what, i < 300);
            Phone.step(midlet, 0);
        }
    }

    static void steps(int count) {
        for (int i = 0; i < count; i++) {
            Phone.step(midlet, 0);
        }
    }

    @Test
    public void aJumpRisesLandsOnAPlatformAndALandingHigherUpScores100() {
        Platform first = new Platform(1, 100, 250, 30, 7);
        newGame(first);
        Phone.step(midlet, GameCanvas.UP_PRESSED);
        steps(10);
        assertTrue(doodle.getPosY() < 286 - 30);
        stepUntil("the landing", () -> game.lastPlatform == first);
        // -7 is the jump phase a bounce gives.
        assertEquals(-7, doodle.getJumpPhase());
        int scrolled = game.score;
        assertTrue(scrolled > 0);

        Platform higher = new Platform(1, 95, first.getPosY() - 50, 30, 7);
        game.platforms.addElement(higher);
        stepUntil("the landing higher up", () -> game.lastPlatform == higher);
        // A landing above the last platform adds exactly 100 to what scrolling added.
        assertEquals(scrolled + 100, game.score);
    }

    @Test
    public void theKeysSteerAndTheJumperWrapsAroundTheEdges() {
        newGame();
        Phone.step(midlet, GameCanvas.LEFT_PRESSED);
        Phone.step(midlet, GameCanvas.LEFT_PRESSED);
        // The jumper moves only while a key is held: two left frames bring it to 90 and a keyless
        // frame keeps it there.
        assertEquals(90, doodle.getPosX());
        Phone.step(midlet, 0);
        assertEquals(90, doodle.getPosX());

        doodle.setPosX(234);
        Phone.step(midlet, GameCanvas.RIGHT_PRESSED);
        // Moving right from 234 wraps it to -31, and moving left from -31 wraps it back to 235.
        assertEquals(-31, doodle.getPosX());
        Phone.step(midlet, 0);
        Phone.step(midlet, GameCanvas.LEFT_PRESSED);
        assertEquals(235, doodle.getPosX());
    }

    @Test
    public void upJumpsOnlyWhenStandingAndFireSpringsOncePerGame() {
        newGame();
        Phone.step(midlet, GameCanvas.UP_PRESSED);
        assertEquals(-7, doodle.getJumpPhase());
        stepUntil("the rise to slow", () -> doodle.getJumpPhase() == -3);
        Phone.step(midlet, GameCanvas.UP_PRESSED);
        // UP while rising leaves the phase at -3 or above, so no new jump starts.
        assertTrue(doodle.getJumpPhase() >= -3);

        Phone.step(midlet, GameCanvas.FIRE_PRESSED);
        // FIRE springs even in mid-air, to -6 or lower; a second FIRE in the same game has no
        // effect.
        assertTrue(doodle.getJumpPhase() <= -6);
        stepUntil("the rise to slow", () -> doodle.getJumpPhase() == -3);
        Phone.step(midlet, GameCanvas.FIRE_PRESSED);
        assertTrue(doodle.getJumpPhase() >= -3);

        newGame();
        Phone.step(midlet, 0);
        Phone.step(midlet, GameCanvas.FIRE_PRESSED);
        assertEquals(-7, doodle.getJumpPhase());
    }

    @Test
    public void aBluePlatformMovesTwoPixelsAFrameAndTurnsAtTheEdge() {
        Platform blue = new Platform(2, 209, 100, 29, 8);
        newGame(blue);
        steps(2);
        // Two frames at speed 2 take it from 209 to 213; the next two cancel out and leave the
        // speed at -2 after the turn.
        assertEquals(213, blue.getPosX());
        steps(2);
        assertEquals(213, blue.getPosX());
        assertEquals(-2, blue.getSpeed());
    }

    @Test
    public void aBrownPlatformBreaksUnderTheJumperWithoutABounce() {
        Platform brown = new Platform(3, 100, 317, 36, 10);
        landOn(brown);
        assertTrue(brown.isBreaking());
        // A positive phase means the jumper keeps falling through.
        assertTrue(doodle.getJumpPhase() > 0);
        steps(5);
        // The kind changes to 8 five frames on, and one frame later the platform is removed.
        assertEquals(8, brown.getZ());
        Phone.step(midlet, 0);
        assertFalse(game.platforms.contains(brown));
    }

    @Test
    public void aWhitePlatformIsGoneAfterOneBounce() {
        Platform white = new Platform(9, 100, 317, 30, 7);
        landOn(white);
        assertEquals(-7, doodle.getJumpPhase());
        assertFalse(game.platforms.contains(white));
    }

    @Test
    public void aDarkBluePlatformMovesUpAHundredPixelsThenTurns() {
        Platform darkBlue = new Platform(10, 100, 150, 30, 7);
        newGame(darkBlue);
        steps(100);
        // One pixel a frame up: 100 frames take it from 150 to 50, and three more leave it at 52
        // on its way down.
        assertEquals(50, darkBlue.getPosY());
        steps(3);
        assertEquals(52, darkBlue.getPosY());
    }

    @Test
    public void aSpringBoostsTheBounceForFiftyFrames() {
        Platform spring = new Platform(14, 100, 317, 30, 12);
        landOn(spring);
        // Landing turns kind 14 into 15, and the next frame gives the jumper phase -14.
        assertEquals(15, spring.getZ());
        Phone.step(midlet, 0);
        assertEquals(-14, doodle.getJumpPhase());
        steps(49);
        assertEquals(-14, game.bounceSpeed);
        steps(2);
        // bounceSpeed is still -14 fifty frames after the landing and back to -7 two frames later,
        // with scrollSpeed then 3.
        assertEquals(-7, game.bounceSpeed);
        assertEquals(3, game.scrollSpeed);
    }

    @Test
    public void aBatKillsTheJumperWhileItRises() {
        newGame();
        game.monsters.addElement(new Monster(11, 100, 270, 26, 32));
        game.score = 250;
        doodle.setJumpPhase(-7);
        Phone.step(midlet, 0);
        // Meeting a bat while rising ends the game on the menu screen, with the score handed to
        // the manager's record.
        assertSame(MenuScreen2.instance, Phone.screen());
        assertEquals(game.score, midlet.manager.getScores().getNumber());
    }

    @Test
    public void aBatIsStompedWhileTheJumperFalls() {
        newGame();
        Monster bat = new Monster(11, 100, 300, 26, 32);
        game.monsters.addElement(bat);
        doodle.setJumpPhase(3);
        Phone.step(midlet, 0);
        assertSame(game, Phone.screen());
        assertFalse(game.monsters.contains(bat));
        assertEquals(-7, doodle.getJumpPhase());
        // Falling onto a bat removes it, bounces the jumper with phase -7 and scores 100.
        assertEquals(100, game.score);
    }

    @Test
    public void batsAppearFromLevelTwo() {
        newGame();
        // Every draw is 0.93: a new platform picks 103 out of 1..110, the bat's band.
        Random fixed = new Random() {
            public float nextFloat() {
                return 0.93f;
            }
        };
        Config.random = fixed;
        game.score = 10000;
        Phone.step(midlet, 0);
        // Score 10000 is still level 1; level 2 starts above it, and only then does the bat band
        // of the draw place a bat.
        assertEquals(1, game.level);
        assertEquals(0, game.monsters.size());

        newGame();
        Config.random = fixed;
        game.score = 10001;
        Phone.step(midlet, 0);
        assertEquals(2, game.level);
        assertEquals(1, game.monsters.size());
    }

    @Test
    public void fallingOffTheBottomEndsTheGameWithItsScore() {
        newGame();
        game.score = 1234;
        // Moving the jumper 67 px down puts it past the bottom, and the next frame ends the game.
        doodle.translateY(67);
        Phone.step(midlet, 0);
        assertSame(MenuScreen2.instance, Phone.screen());
        assertEquals(1234, midlet.manager.getScores().getNumber());
        assertEquals("1234", ((MenuScreen2) MenuScreen2.instance).scoreText);
    }
}
