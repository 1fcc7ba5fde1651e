package unnamed;

/**
 * A platform; its z is the kind and the sprite index. Blue ones move sideways by speed, brown
 * ones break once breaking is set, dark blue ones move up and down by dirY, offset counting the
 * distance from where they spawned.
 */
public final class Platform extends Box {
    /**
     * Blue platforms start moving 2 px a frame; the tests see it become -2 after a turn at the
     * edge.
     */
    public int speed = 2;
    public boolean breaking;
    /**
     * Dark blue platforms start moving with dirY -1; offset starts at 0, where they spawned.
     */
    public int dirY = -1;
    public int offset;

    public Platform(int z, int x, int y, int width, int height) {
        super(z, x, y, width, height);
    }

    public final int getSpeed()                  { return speed; }

    public final void setSpeed(int speed)        { this.speed = speed; }

    public final boolean isBreaking()            { return breaking; }

    public final void setBreaking(boolean flag)  { this.breaking = flag; }

    public final int getDirY()                   { return dirY; }

    public final void setDirY(int dirY)          { this.dirY = dirY; }

    public final int getOffset()                 { return offset; }

    public final void setOffset(int offset)      { this.offset = offset; }
}
