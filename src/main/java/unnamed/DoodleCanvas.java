/*
 * Runs a vertical-jumping game screen. onShow loads the images into a sprite list whose indices
 * match the Z codes of platforms and monsters, then seeds thirteen platforms. render, called once
 * per frame, advances timers, moves and draws platforms, monsters, bullets and the player into an
 * off-screen buffer, scrolls the world while the jump phase is negative and landed is false, and
 * then runs checkCollisions, removeHitMonsters and checkDeath before copying the buffer to the
 * screen. Key and pointer handlers change the player's jump phase and direction. A death records
 * the score with the host and switches to a menu screen; restart rebuilds the lists with fresh
 * platforms.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class DoodleCanvas extends BaseScreen implements ClickListener, CommandListener {
	/**
	 * Value written into the player's jump phase on every bounce; a spring contact raises it to
	 * -14, and render puts it back to -7 once boostTimer has run out.
	 */
	public int bounceSpeed = -7;            // Velocity when bouncing upwards
    public int scrollSpeed = 3;            // Velocity when scrolling downwards
    public int fallSpeed = 1;            // Extra fall velocity while scrolling
    /**
     * Derived from score in spawnPlatforms: 0 up to 5000, 1 up to 10000, 2 up to 20000, 3 up to
     * 30000, 4 up to and including 40000, 5 above that.
     */
    public int level = 0;                // Difficulty level
    public int score = 0;                            // Game score
    /**
     * Holds one Doodle at index 0, which almost every method reads.
     */
    public Vector players;
    /**
     * The Z code of a platform or monster is its index here, so changing a Z changes the drawn
     * image; steer swaps index 0 between the left and right player images.
     */
    public Vector sprites;            // Lists of various sprites
    public Vector platforms;
    public Vector bullets;
    public Vector monsters;
    public Graphics bufferGraphics;        // Combined graphics bufferGraphics object
    public Image buffer;                    // Combined image
    public Image gridBackground, topBar, bulletImage, doodleRight, doodleLeft, platformGreen, platformBlue, platformWhite,
                  platformDarkBlue, platformGreenSpring0, platformGreenSpring1, platformBrown1, platformBrown2,
                  platformBrown3, platformBrown4, platformBrown5, platformBrown6, monsterBat1, monsterBat2, monsterBat3;
    public Box player;
    public boolean gameOver = false;
    /**
     * Frames left of the spring boost: set to 50 on spring contact and counted down in render;
     * while positive, no bat can spawn.
     */
    public int boostTimer = 0;
    /**
     * Counts scrolling frames; render calls spawnPlatforms when it passes a random threshold from
     * 5 to 10 and then sets it back to 0.
     */
    public int spawnTimer = 0;
    /**
     * Last platform the player bounced on, compared with the next bounce to decide whether it
     * earns points; it starts as a dummy at 0,0.
     */
    public Platform lastPlatform = new Platform(0, 0, 0, 0, 0);
    public boolean falling;                // Doodle is fallling
    public boolean landed;                 // Doodle has landed after jump
    public boolean paused = false;                  // Game paused
    public boolean running = true;
    public ImageCache resources = ImageCache.getInstance();
    public BitmapFont font;
    /**
     * Shared instance created by getInstance.
     */
    public static BaseScreen instance;

    /**
     * Lazily creates the single screen; host is used only on the first call, and later calls
     * return the same instance whatever host they pass.
     */
    public static BaseScreen getInstance(DisplayManager host) {
        if (instance == null) {
            instance = new DoodleCanvas(host);
        }
        return instance;
    }
	/**
	 * Fixed 240x320 play area, used for the buffer size, the cull and death line and the bat's x
	 * range, whatever the host size.
	 */
	public int screenWidth = 240;
	public int screenHeight = 320;

    /**
     * Set back to 0 only by restart, so the fire spring works once per game; onShow does not clear
     * it.
     */
    public int springUsed; // Fire-key spring jump already used

	/**
	 * Five latches for up, down, left, right and fire, in that order; a key whose latch is set is
	 * ignored until a different key clears all of them.
	 */
	public boolean [] keyStates;

	/**
	 * Any exception from loading the font or from onShow is printed and construction carries on to
	 * buildButtons.
	 */
	private DoodleCanvas(DisplayManager host) {
		super(host);
	   try {
            AssetManager assets = AssetManager.getInstance();
            resources = ImageCache.getInstance();
            font = assets.getFont("famiguy14b");
            onShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        buildButtons();
	}

	/**
	 * Builds the whole game state: resets the key latches and score, allocates the buffer, loads
	 * the images, fills sprites in Z-code order and creates the player and thirteen platforms.
	 * Setting the fire latch here means fire does nothing until another key has cleared the
	 * latches. level, springUsed and boostTimer are left as they were.
	 */
	protected final void onShow() {
		keyStates = new boolean[5];
		clearKeys();
		keyStates[4] = true;
		score = 0;
        buffer = Image.createImage(screenWidth, screenHeight);
        // Build graphics bufferGraphics object from combined image
        bufferGraphics = buffer.getGraphics();
        gridBackground = resources.get("images/bg-grid.png");
        topBar = resources.get("images/topbar.png");
        bulletImage = resources.get("images/bullet.png");
        doodleRight = resources.get("images/doodleR.png");
        doodleLeft = resources.get("images/doodleL.png");
        resources.get("images/doodleS.png");
        monsterBat1 = resources.get("images/monsters/bat1.png");
        monsterBat2 = resources.get("images/monsters/bat2.png");
        monsterBat3 = resources.get("images/monsters/bat3.png");
        platformGreenSpring0 = resources.get("images/p-green-s0.png");
        platformGreenSpring1 = resources.get("images/p-green-s1.png");
        platformGreen = resources.get("images/p-green.png");
        platformBlue = resources.get("images/p-blue.png");
        platformWhite = resources.get("images/p-white.png");
        platformDarkBlue = resources.get("images/p-dblue.png");
        platformBrown1 = resources.get("images/brown/p-brown-1.png");
        platformBrown2 = resources.get("images/brown/p-brown-2.png");
        platformBrown3 = resources.get("images/brown/p-brown-3.png");
        platformBrown4 = resources.get("images/brown/p-brown-4.png");
        platformBrown5 = resources.get("images/brown/p-brown-5.png");
        platformBrown6 = resources.get("images/brown/p-brown-6.png");
        sprites = new Vector();
        // The insertion order fixes the index of each image, and every Z code in this class
        // depends on it; inserting or removing one shifts all later types.
        sprites.addElement(doodleRight);  //Index 0
        sprites.addElement(platformGreen);//Index 1
        sprites.addElement(platformBlue);//Index 2
        sprites.addElement(platformBrown1); //Index 3
        sprites.addElement(platformBrown2); //Index 4
        sprites.addElement(platformBrown3); //Index 5
        sprites.addElement(platformBrown4); //Index 6
        sprites.addElement(platformBrown5); //Index 7
        sprites.addElement(platformBrown6); //Index 8
        sprites.addElement(platformWhite);//Index 9
        sprites.addElement(platformDarkBlue);//Index 10
        sprites.addElement(monsterBat1);//Index 11
        sprites.addElement(monsterBat2);//Index 12
        sprites.addElement(monsterBat3);//Index 13
        sprites.addElement(platformGreenSpring0);//Index 14
        sprites.addElement(platformGreenSpring1);//Index 15
        // Type 1 at x 100, y 286, 31x31; restart uses the same values.
        player = new Doodle(1, 100, 286, 31, 31);
        players = new Vector();
        players.addElement(player);
        bullets = new Vector();
        monsters = new Vector();
        platforms = new Vector();
        // Twelve platforms at random spots, via createRandomPlatform.
        for(int p = 0; p < 12; p++) {
            Platform platform = createRandomPlatform();
            platforms.addElement(platform);
        }
        // 400*0.53 is 212, so x runs from 0 to 211; the y of 259 is fixed, unlike the random
        // twelve.
        int lastPlatformX = (int)(Config.random.nextFloat()*400*0.53f);          // Last platform x position
        platforms.addElement(new Platform(1, lastPlatformX, 259, 30, 7));
	}

    /**
     * Makes a green type 1 platform, 30x7: 450*0.53 is 238.5, so y runs from 0 to 238; x runs from
     * 0 to 211.
     */
    private static Platform createRandomPlatform() {
         int platformY = (int)(Config.random.nextFloat()*450*0.53f);
         int platformX = (int)(Config.random.nextFloat()*400*0.53f);
         Platform platform = new Platform(1, platformX, platformY, 30, 7);
         return platform;
    }

    /**
     * Ignored when the host has a pointer. Only the first matching branch runs, so with several
     * bits set a jump wins over steering. When the host width is not 240 the directions turn a
     * quarter: right jumps, left is down, up steers left and down steers right. Each branch
     * returns early if its latch is already set; otherwise it acts, clears every latch and sets
     * its own.
     */
    protected final void handleKey(int key) {
        if( host.hasPointer( ) )
             return;
        // Only a host width of exactly 240 counts as portrait.
        boolean portrait = host.getWidth( ) == 240;

		//jump if the doodle stands on a platform
        if (((key & GameCanvas.UP_PRESSED) != 0 && portrait) || ((key & GameCanvas.RIGHT_PRESSED) != 0 && !portrait)) {
            // Holding the same key does not jump again until another key has cleared the latch.
            if (keyStates[0]) {
                return;
            }
            Doodle player = (Doodle) players.elementAt(0);
            // A jump starts only from rest, that is, with jump phase 0.
            if (player.getJumpPhase() == 0) {   // If Doodle in platform
                player.setJumpPhase( bounceSpeed);
                players.setElementAt(player, 0);
            }
            clearKeys();
            keyStates[0] = true;

        } else if (((key & GameCanvas.DOWN_PRESSED) != 0 && portrait) || ((key & GameCanvas.LEFT_PRESSED) != 0 && !portrait)) {
            if (keyStates[1]) {
                return;
            }
	        clearKeys();
            keyStates[1] = true;

        } else if (((key & GameCanvas.LEFT_PRESSED) != 0 && portrait) || ((key & GameCanvas.UP_PRESSED) != 0 && !portrait)) {
            if (keyStates[2]) {
                return;
            }
            steer(-1);   	    //steer left
	        clearKeys();
            keyStates[2] = true;

//then try the right side
        } else if (((key & GameCanvas.RIGHT_PRESSED) != 0 && portrait) || ((key & GameCanvas.DOWN_PRESSED) != 0 && !portrait)) {
            if (keyStates[3]) {
                return;
            }
            steer(1);   	    //steer right
	        clearKeys();
            keyStates[3] = true;

//spring up
        } else if ((key & GameCanvas.FIRE_PRESSED) != 0) {
            if (keyStates[4]) {
                return;
            }
            if (springUsed == 0) {
                landed = true;
                Doodle player = (Doodle) players.elementAt(0);
                player.setJumpPhase( bounceSpeed);
                players.setElementAt(player, 0);
                springUsed = 1;
            }
	        clearKeys();
            keyStates[4] = true;

//otherwise
        } else {
            // No known bit, or a key value of 0: stop steering and clear every latch, so the next
            // press of any key acts again.
            steer( 0);    //stay the course
	        clearKeys();
        }
    }	//end key

	private void clearKeys() {
		for(int j=0; j<keyStates.length; j++) {
			keyStates[j]=false;
		}
	}

	/**
	 * Returns the host width in portrait and the host height otherwise, so the axes swap in
	 * landscape; pointerPressed splits the screen at half of this value.
	 */
	protected final int getLogicalWidth() {
		boolean portrait= host.getWidth() == 240;
		return portrait ? host.getWidth() : host.getHeight(); 
	}

	protected final int getLogicalHeight() {
		boolean portrait= host.getWidth() == 240;
		return portrait ? host.getHeight() : host.getWidth(); 
	}

    private void showGameOver() {
        host.setScreen(MenuScreen2.getInstance(host));
    }

    //check to see if the game is over!
    private void checkDeath() {
        Doodle d = (Doodle) players.elementAt(0);
        // 320 + 32 = 352, the same line below which render removes platforms.
        int end = screenHeight + (screenHeight / 10);
        // Falling below the line ends the game; the score goes to the host's scores before the
        // screen changes.
        if (d.getPosY() > end) {
            host.getScores().addScore(score);
            showGameOver();
        }
        for (int i = 0; i < monsters.size(); i++) {
            Monster monster = (Monster) monsters.elementAt(i);
            // Touching a monster kills only while the jump phase is negative; with a positive
            // phase checkCollisions treats the contact as a stomp.
            if (d.getJumpPhase() < 0 && monster.intersects(d)) {
                host.getScores().addScore(score);
                showGameOver();
            }
        }
    }
    //random platform generator
    private void spawnPlatforms() {
        // The checks run in this order, so at exactly 40000 the next check overwrites 5 with 4.
        if (score >= 40000) {
            level = 5;
        }
        if (score > 30000 && score <= 40000) {
            level = 4;
        }
        if (score > 20000 && score <= 30000) {
            level = 3;
        }
        if (score > 10000 && score <= 20000) {
            level = 2;
        }
        if (score > 5000 && score <= 10000) {
            level = 1;
        }
        if (score <= 5000) {
            level = 0;
        }
        // 12*9+2 is 110, so r runs from 1 to 110 and picks the type: 1-50 green, 51-60 blue, 61-70
        // brown, 71-80 white, 91-100 dark blue, 101-105 green with a possible bat, 106-108 spring;
        // 81-90 and 109-110 add nothing.
        int r = (int) (Config.random.nextFloat() * (12 * 9 + 2)) + 1;
        // At level 0 every new platform is green.
        if (level == 0) {
            r = 1;
        }
        int px = (int) (Config.random.nextFloat() * 400 * 0.53f); // generate x position of next platform
        // y is 0, -1, -2 or -3, at or just above the top edge.
        int py = -(int) (Config.random.nextFloat() * 4); // generate y position of next platform

        if(r > 0 && r <= 50) { //green platform
            // From level 2, a green roll is drawn again: level 2 gives 1-99, level 3 gives 30-99
            // (7*10 = 70 values from 30), levels 4 and 5 give 45-107; level 1 keeps r. The new
            // value falls through to the later range checks, so at level 3 a redraw of 75 makes a
            // white platform.
            if (level == 2) {
                r = (int) (Config.random.nextFloat() * (9 * 11)) + 1;
            } else if (level == 3) {
                r = (int) (Config.random.nextFloat() * (7 * 10)) + 30;
            } else if (level == 4) {
                r = (int) (Config.random.nextFloat() * (7 * 9)) + 45;
            } else if (level == 5) {
                r = (int) (Config.random.nextFloat() * (7 * 9)) + 45;
            }
            if (r > 0 && r <= 50) { //spawn normal platform
                Platform platform = new Platform(1, px, py, 30, 7);
                platforms.addElement(platform);
            }
        }
        //alternate color platform (blue)
        if (r > 50 && r <= 60 && level > 1) {
            // Type 2 moves sideways in render.
            Platform platform2 = new Platform(2, px, py, 29, 8);
            platforms.addElement(platform2);
        }
        // At levels 0 and 1 a blue roll becomes 62, so the check below makes a brown platform
        // instead.
        if (r > 50 && r <= 60 && level < 2) {
            r=62;
        }
        //brown breaking platform (brown)
        if(r > 60 && r <= 70) {
            // A brown platform never follows an unbroken brown one at the end of the list; a green
            // one is added in its place.
            if( ((Platform) platforms.elementAt( platforms.size( ) - 1 )).getZ( ) == 3) {
                Platform platform = new Platform(1, px, py, 30, 7);
                platforms.addElement(platform);
            }else {
                Platform platform = new Platform(3, px, py, 36, 10);
                platforms.addElement(platform);
            }
        }
        //white platform (disappears after one bounce)
        if ((r > 70 && r <= 80)) {
            // At level 5 a white roll is drawn again from 45-107, and the platform is white only
            // if the new value is still 71-80.
            if (level == 5) {
                r = (int) (Config.random.nextFloat() * (7 * 9)) + 45;
            }
            if ((r > 70 && r <= 80)) {
                Platform platform = new Platform(9, px, py, 30, 7);
                platforms.addElement(platform);
            }
        }
        //dark blue platform (vertically moving)
        if(r > 90 && r <= 100) {
            Platform platform3 = new Platform(10, px, py, 30, 7);
            platforms.addElement(platform3);
        }
        //monster spawning
        if(r > 100 && r <= 105) {
            Doodle d = (Doodle) players.elementAt( 0 );
            // A bat appears only from level 2, with no boost running, the player below y 106
            // (200*0.53) and no other monster present; the green platform below is added either
            // way.
            if(level >= 2 && boostTimer <= 0 && d.getPosY() > (200*0.53f) && monsters.size( ) <= 0) {
                // 240 - 26 is 214, so x runs from 0 to 213; 20*0.53 is 10.6, so y runs from 0 to
                // 10.
                int mx = (int)(Config.random.nextFloat()*(screenWidth - 26));    	// Generate x-position of bat
                int my = (int)(Config.random.nextFloat()*20*0.53f);                  	// Generate y-position of bat
                Monster monster = new Monster(11, mx, my, 26, 32);
                monsters.addElement(monster);
            }
            final Platform platform = new Platform(1, px, py, 30, 7);
            platforms.addElement(platform);
        }
        //spring on platform
        if (r > 105 && r <= 108) {
            // Type 14 is the unsprung spring, 12 pixels high; a bounce turns it into type 15.
            Platform platformWithSpring = new Platform(14, px, py, 30, 12);
            platforms.addElement(platformWithSpring);
        }
    }

	/**
	 * Compares every bullet with every monster using equals; on a match both are removed and 500
	 * points are added. The removals shift later indices, and an IndexOutOfBoundsException they
	 * lead to ends the whole scan and is dropped.
	 */
	private void removeHitMonsters() {
        try {
            for(int h=0; h<monsters.size(); h++) {
                if(monsters.size() > 0) {
                    for(int k=0; k<bullets.size();k++) {
                        if(bullets.elementAt(k).equals(monsters.elementAt(h))) {
                            monsters.removeElementAt(h);
                            bullets.removeElementAt(k);
                            score += 500;
                        }
                    }
                }
            }
        } catch(IndexOutOfBoundsException e) {
        }
	}

	/**
	 * Platform hits count only while the jump phase is positive, when the player overlaps the
	 * platform horizontally and its bottom edge lies within the platform's height. Brown stages
	 * mark the platform breaking with no bounce; a spring changes type and boosts, and the bounce
	 * comes when the next call finds type 15 in the last branch. Every other type bounces the
	 * player, and a white one is then removed.
	 */
	private void checkCollisions() {
		Doodle player = (Doodle) players.elementAt(0);	// Get first and only player
        // Check player-platform collisions

		for(int i=0; i < platforms.size(); i++) {
			if(player.getJumpPhase() > 0) {
                Box platformBox = (Platform) platforms.elementAt(i);
                // Doodle's feet are within the platform's bounds
                if(player.getPosX() + player.getWidth() >= platformBox.getPosX()
                        && player.getPosX() <= platformBox.getPosX() + platformBox.getWidth()
                        && player.getPosY() + player.getHeight() >= platformBox.getPosY()
                        && player.getPosY() + player.getHeight() <= platformBox.getPosY() + platformBox.getHeight()) {
                    // Codes 3 to 8 are brown and its break stages; white (9) is left out, so it
                    // bounces.
                    if(((Platform) platforms.elementAt(i)).getZ() >= 3 && ((Platform) platforms.elementAt(i)).getZ() < 9) {
                        Platform platformToBreak = (Platform)platforms.elementAt( i );
                        platformToBreak.setBreaking(true);
                        platforms.setElementAt(platformToBreak, i);
                    } else if(((Platform) platforms.elementAt(i)).getZ() == 14) {
                        Platform platformToSpring = (Platform)platforms.elementAt( i );
                        // No jump phase is set here; on the next call the platform is type 15, and
                        // the last branch bounces the player with the raised bounceSpeed of -14.
                        platformToSpring.setZ(15);
                        platforms.setElementAt(platformToSpring, i);
                        bounceSpeed = -14;    // Increase bounce speed
                        scrollSpeed = 12;            // Increase scroll speed
                        fallSpeed = 3;                // Increase fall speed
                        // 50 render frames of boost before render restores the normal speeds.
                        boostTimer = 50;
                    } else {
                        Platform tempPlatform = (Platform) platforms.elementAt(i);
                        player.setJumpPhase(bounceSpeed);
                        players.setElementAt(player, 0);
                        if(tempPlatform.getZ() == 9) {
                            platforms.removeElementAt(i);
                        }
                        // 100 points only when the new platform's x differs from the last one's
                        // and the player is above the last one; a bounce on the same platform
                        // gives nothing and sets landed, which halts scrolling.
                        if(lastPlatform.getPosX() != tempPlatform.getPosX() && player.getPosY() < lastPlatform.getPosY()) {
                            score += 100;
                            landed = false;
                        } else {
                            landed = true;
                        }
                        lastPlatform = tempPlatform;
                    }
                }
            }
        }

        // Check player-monster collisions
		for(int d=0; d<monsters.size(); d++) {
			// A positive jump phase with overlap is a stomp: the player bounces, scores 100 and
			// the monster is removed.
			if(player.getJumpPhase() > 0 && ((Monster) monsters.elementAt(d)).intersects(player)) {
				player =  (Doodle) players.elementAt(0);
				player.setJumpPhase(bounceSpeed);
				players.setElementAt(player, 0);
	            score += 100;
				monsters.removeElementAt(d);
			}
		}
	}

	/**
	 * Starts a new game on the existing screen: new player, score, level, springUsed and
	 * spawnCount zeroed, empty lists and thirteen platforms seeded as in onShow. boostTimer, the
	 * speeds, landed, lastPlatform and the key latches keep their values.
	 */
	public final void restart() {
		Doodle newPlayer =  new Doodle(1, 100, 286, 31, 31);
		players.setElementAt(newPlayer, 0);
        score = 0;
        level = 0;
		bullets.removeAllElements();
		bullets = new Vector();         // Create vector to contain bullets
		monsters.removeAllElements();
		monsters = new Vector();      // Create vector to contain monsters        
		platforms.removeAllElements();
		platforms = new Vector();     // Create vector to contain platforms
		springUsed = 0;
		spawnCount = 0;
        for (int p = 0; p < 12; p++) {
             Platform platform = createRandomPlatform();
            platforms.addElement(platform);
        }
        int lastPlatformX = (int)(Config.random.nextFloat()*400*0.53f);          // Last platform x position
        platforms.addElement(new Platform(1, lastPlatformX, 259, 30, 7));

	}

	/**
	 * Stores the direction on the player; -1 and 1 also swap the player image at sprite index 0,
	 * while 0 keeps the current image.
	 */
	private void steer(int direction) {
		Doodle player = (Doodle) players.elementAt(0);
        player.setDirection(direction);
        if(direction == -1) {						// Key left		
            sprites.setElementAt(doodleLeft, 0);
            player.setPosX(player.getPosX());
        }else if(direction == 1) {						// Key right
            sprites.setElementAt(doodleRight, 0);
            player.setPosX(player.getPosX());        	
        }    // Else key none

        players.setElementAt(player, 0);
	}

	/**
	 * Only delegates to the superclass.
	 */
	public final void pointerDragged(int x, int y) {
		
		super.pointerDragged(x, y);
	}

	/**
	 * Releasing the pointer stops steering while the game is running.
	 */
	public final void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		if(running) {
			steer( 0 );
		}
	}

	/**
	 * Jumps if the player is at rest, then steers by the half of the logical width that x falls
	 * in; x equal to half goes left. On a 320x240 host the logical width is 240, so x up to 120
	 * steers left.
	 */
	public final void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		if(running) {
			System.out.println("POINTER PRESSED - "+x);
                Doodle player = (Doodle) players.elementAt(0);
                // if Doodle in platform, jump
                if(player.getJumpPhase() == 0 ) {
                    player.setJumpPhase( bounceSpeed);
                    players.setElementAt(player, 0);
                }

			int hw = getLogicalWidth()/2;
				if(x<=hw) {
				    steer(-1);   		//steer left
				} else if(x>hw) {
					steer(1);			//steer right
				}
		}
	}
    public int spawnCount = 0;
	/**
	 * Per-frame step. While running it draws the background, updates the boost, moves, draws,
	 * spawns and culls platforms, then monsters, bullets, the player and the top bar, and runs the
	 * collision and death checks last, so their effects appear on the next frame. Whether running
	 * or not, the buffer and the footer are copied to g.
	 */
	public final void render(Graphics g) {
		if(running) {
        	bufferGraphics.drawImage( gridBackground, 0, 0, Graphics.TOP | Graphics.LEFT );
            Doodle player = (Doodle) players.elementAt( 0 ); 	// Get player from players

            // Restored before the countdown, so with boostTimer 50 the boosted speeds last 50
            // frames and the defaults return on the frame after it reaches 0.
            if(boostTimer <= 0) {
                bounceSpeed = -7;
                scrollSpeed = 3;
                fallSpeed = 1;
            }
            if(boostTimer > 0) {
                boostTimer--;
            }

            falling = false;
            if(player.getJumpPhase() < 0) {
                falling = true;
            }
            /**
             * ###################################
             * Render all platforms
             * ###################################
             */                                                

        	for(int i=0; i < platforms.size(); i++) {

                final Platform tempPlatform = (Platform) platforms.elementAt(i);
                // Type 2 moves 2 pixels a frame and turns when its x before the move is past 212
                // or below 0, so it overshoots by one step; only speeds 2 and -2 move it.
                if(tempPlatform.getZ() == 2) {        // Horizontally moving blue platform
                    Platform sp = tempPlatform;
                    int curPlatformPosX = sp.getPosX();
                    int speed = sp.getSpeed();
                    if(speed == 2) {
                        sp.translateX(speed);
                        if(curPlatformPosX > (400*0.53f)) {
                        	sp.setSpeed(-2);
                        }
                    }
                    if(speed == -2) {
                        sp.translateX(speed);
                        if(curPlatformPosX < 0) {
                            sp.setSpeed(2);
                        }
                    }
                    platforms.setElementAt(sp, i);
        	        bufferGraphics.drawImage((Image) sprites.elementAt(sp.getZ()), sp.getPosX(), sp.getPosY(), Graphics.TOP|Graphics.LEFT); // Deploy next platform
                }
            // Covers brown, its stages and white (9); only a breaking platform changes, going up
            // one stage per frame and being removed when it reaches 8, so a brown one at 3 is gone
            // on the sixth frame.
            if(tempPlatform.getZ() >= 3 && tempPlatform.getZ() <= 9) {        // Breaking brown platform
                final Platform brownPlatform = tempPlatform;
                if(brownPlatform.isBreaking()) {                    
                    if(brownPlatform.getZ()==8) {
                        // Decrementing i makes the element that shifts into this index be handled
                        // next; continue skips the scroll and cull for the removed one.
                        platforms.removeElementAt(i--);
                        continue;
                    }
                    if(brownPlatform.getZ() < 8) {
                        bufferGraphics.drawImage((Image) sprites.elementAt(brownPlatform.getZ()), brownPlatform.getPosX(), brownPlatform.getPosY(), Graphics.TOP|Graphics.LEFT);       // Draw current breaking stage
                        brownPlatform.setZ(tempPlatform.getZ()+1);
                        platforms.setElementAt(brownPlatform, i);
                    }
                } 
                if(!brownPlatform.isBreaking()) {    
                    bufferGraphics.drawImage((Image) sprites.elementAt(brownPlatform.getZ()), brownPlatform.getPosX(), brownPlatform.getPosY(), Graphics.TOP|Graphics.LEFT);
                }           
            }
            // Type 10 moves 1 pixel a frame, counting offset up while rising and down while
            // sinking, and turns at 100 and -100.
            if(tempPlatform.getZ() == 10) {		//draw alternate vertical moving platform
                final Platform darkblue = tempPlatform;
                int dirY = darkblue.getDirY();
                int offset = darkblue.getOffset();

                if(dirY == -1) {
                    if(offset >= 100) {
                        darkblue.setDirY(1);
                    }
                    if(offset < 100) {
                        darkblue.translateY(dirY);
                        darkblue.setOffset(darkblue.getOffset() + 1);
		            }
                }
                if(dirY == 1) {
                    if(offset <= -100) {
                        darkblue.setDirY(-1);
                    }

                    if(offset > -100) {
                        darkblue.translateY(dirY);
                        darkblue.setOffset(darkblue.getOffset() - 1);
                    }
                }
                platforms.setElementAt(darkblue, i);
                bufferGraphics.drawImage((Image) sprites.elementAt(darkblue.getZ()), darkblue.getPosX(), darkblue.getPosY(), Graphics.TOP|Graphics.LEFT);
            } else {
                bufferGraphics.drawImage((Image) sprites.elementAt(tempPlatform.getZ()), tempPlatform.getPosX(), tempPlatform.getPosY(), Graphics.TOP|Graphics.LEFT); // Deploy next platform
            }
            // While scrolling, each platform moves down by scrollSpeed and adds one point, so with
            // 13 platforms the score grows 13 a frame.
            if(falling && !landed) {
                tempPlatform.translateY(scrollSpeed);                   // Move platform
                score++;
            }

            // Spawn platforms randomly
            if(tempPlatform.getPosY() > screenHeight /( 2) ) {	// Platform in lower half of screen
                int z = (int)(Config.random.nextFloat()*6)+5;
                if(spawnTimer>z) {
                    spawnPlatforms();
                    spawnTimer=0;
                }
            }

            // Delete platforms beyond screen
            if(tempPlatform.getPosY() > screenHeight + (screenHeight / 10)) {
                // The element that shifts into index i is handled next.
                platforms.removeElementAt(i--);
            }
        }
            // Re initialize platforms
        if(platforms.size() < 13) {
             spawnPlatforms();
        }
        /**
         * ##############################
         * Render all monsters
         * ##############################
         */
        for(int m=0; m<monsters.size(); m++) {

            Monster monster = (Monster) monsters.elementAt(m);
            int monsterDirectionY = monster.getDirY();
            int monsterDirectionX = monster.getDirX();
            int moffsetY = monster.getOffsetY();
            int moffsetX = monster.getOffsetX();
            int tempMonsterSprite = monster.getZ();

            // Cycles the bat image 11, 12, 13, 11 on each frame.
            switch(tempMonsterSprite) {
                case 11: monster.setZ(12);
                         break;
                case 12: monster.setZ(13);
                         break;
                case 13: monster.setZ(11);
                         break;
            }		//end switch

            //move vertical
            if(monsterDirectionY == -1) {
                if(moffsetY >= 25) {
                    monster.setDirY(1);
                }
                if(moffsetY < 25) {
                    monster.translateY( monsterDirectionY);
                    monster.setOffsetY(monster.getOffsetY()+1);
		        }
            }
            if(monsterDirectionY == 1) {
                if(moffsetY <= -25) {
                    monster.setDirY(-1);
                }
                if(moffsetY > -25) {
                    monster.translateY(monsterDirectionY);
                    monster.setOffsetY(monster.getOffsetY()-1);
                }
            }

            //move horizontal
            if(monsterDirectionX == -1) {
                if(moffsetX >= 60) {
                    monster.setDirX(1);
                }
                if(moffsetX < 60) {
                    monster.translateX(monsterDirectionX);
                    monster.setOffsetX(monster.getOffsetX()+1);
		        }
            }
            if(monsterDirectionX == 1) {
                if(moffsetX <= -60) {
                    monster.setDirX(-1);
                }
                if(moffsetX > -60) {
                    monster.translateX(monsterDirectionX);
                    monster.setOffsetX(monster.getOffsetX()-1);
                }
            }

            if(falling && !landed) {
                monster.translateY(  scrollSpeed);
            }

            monsters.setElementAt(monster, m);			// Add monster back to monsters
            bufferGraphics.drawImage((Image) sprites.elementAt( monster.getZ()), monster.getPosX(), monster.getPosY(), Graphics.TOP | Graphics.LEFT);       // Deploy next monster

            // Removed after it is drawn, once its y passes 323.3.
            if(monster.getPosY() > 323.3f) {            			// Monster beyond visible end
                monsters.removeElementAt(m);                    // Delete monster
            }
        }
        /**
         * ##########################################################
         * Render all bullets
         * ##########################################################
         */
        for(int b=0; b<bullets.size(); b++) {
            Bullet bullet = (Bullet) bullets.elementAt(b);
            bullet.translateX(0);
            bullet.translateY(0);

            if(falling && !landed) {
            	bullet.translateY(scrollSpeed);
            }

            bullets.setElementAt(bullet, b);
            bufferGraphics.drawImage(bulletImage, bullet.getPosX(), bullet.getPosY(), Graphics.TOP|Graphics.LEFT);
            // 450*0.53 is 238.5 and 600*0.53 is 318, so a bullet is dropped when outside x 0 to
            // 238 or y 0 to 318.
            if (bullet.getPosX() > (450*0.53f) || bullet.getPosX() < 0 || bullet.getPosY() < 0 || bullet.getPosY() > (600*0.53f)) {
                bullets.removeElementAt(b);
            }
        }                                                                 
            // Drawn with sprite index 0, which steer switches between the left and right images;
            // while scrolling the player also sinks fallSpeed + 1 pixels and spawnTimer advances.
            bufferGraphics.drawImage((Image) sprites.elementAt(0), player.getPosX(), player.getPosY(), Graphics.TOP|Graphics.LEFT);								// Deploy player (doodle)
            player.update();
			if(falling && !landed) {
            	player.translateY( fallSpeed +1);
            	spawnTimer++ ;
            }
        //Draw TopBar and score
        bufferGraphics.drawImage(topBar, 0,0, Graphics.TOP | Graphics.LEFT);
        // Display score..
        font.drawText(bufferGraphics, ""+score, 10, 3);
        // Display level..
        font.drawText(bufferGraphics, "Level: "+level, 185, 3);

        // Check for collisions
        checkCollisions();
        // Runs after checkCollisions, so a stomped monster is gone before the bullet scan and the
        // death check.
        removeHitMonsters();
        checkDeath();
        }
		//always draw, even if dimmed/splashscreen
		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The footer sits at y 320, below the buffer, and is drawn even when the game is not
        // running.
        resources.drawImage(g, "images/game_footer.png", 0, screenHeight);
	}

    
	/**
	 * Widget clicks do nothing on this screen.
	 */
	public final void onClick(Widget sel) {}

	/**
	 * Commands do nothing on this screen.
	 */
	public final void commandAction(Command c, Displayable d) {}
}
