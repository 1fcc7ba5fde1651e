/*
 * Moves the player box each update: a nonzero jump phase climbs toward 20 and shifts it
 * vertically, direction shifts it sideways, then the horizontal edges wrap and the top is clamped.
 */
package unnamed;

public final class Doodle extends Box {
	public int jumpPhase = 0;
	public int direction;
	public int speed = 5;
	public int frameCounter = 0;

	/**
	 * doodle constructor; the arguments are ignored
	 */
	public Doodle(int z, int x, int y, int w, int h) {
		super(1, 100, 286, 31, 31);
	}
	
	public int getJumpPhase() {
		return jumpPhase;
	}
	
	public void setJumpPhase(int jumpPhase) {
		this.jumpPhase = jumpPhase;
	}
	
	/**
	 * set direction
	 * -1 == left
	 * 1 == right
	 * @param i
	 */
	public void setDirection(int i) {
		direction = i;
	}

	public String toString() {
		return "Doodle x: " + posX + "|y: " + posY;
	}

	@Override
	public void update() {
		if(jumpPhase != 0) {
			if(frameCounter > 2) {
				if(jumpPhase < 20) {
					// A phase of -1 is set to 0 here so the increment below gives 1, skipping 0
					// and keeping the jump active.
					if(jumpPhase + 1 == 0) {
						jumpPhase = 0;
					}
					jumpPhase += 1;
				}
				frameCounter = 0;
			}
			frameCounter++;
			translateY(jumpPhase);
		}
		switch(direction) {
		case -1:
			translateX(-speed);
			break;
		case 0:
			translateX(0);
			break;
		case 1:
			translateX(speed);
			break;
		}
                
		// Moving past either side wraps the box to the other side.
		if(getPosX() > 235.84999f) {
			setPosX(-31);
		}
		if((getPosX()) < -31.80f) {
			setPosX(235);
		}
		if((getPosY()) < 5.2999997f) {
			setPosY(5);
		}
	}
}
