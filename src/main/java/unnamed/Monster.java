package unnamed;

/**
 * A bat; it hovers around where it spawned, dirX and dirY giving its direction and the offsets
 * its distance from there.
 */
public final class Monster extends Box {
    /**
     * Both directions start at -1 and both offsets at 0, at the spawn point. The setters take any
     * value.
     */
    public int dirX = -1;
    public int dirY = -1;
    public int offsetX;
    public int offsetY;

    public Monster(int z, int x, int y, int width, int height) {
        super(z, x, y, width, height);
    }

    public final int getDirX()                   { return dirX; }

    public final void setDirX(int dirX)          { this.dirX = dirX; }

    public final int getDirY()                   { return dirY; }

    public final void setDirY(int dirY)          { this.dirY = dirY; }

    public final int getOffsetX()                { return offsetX; }

    public final void setOffsetX(int offsetX)    { this.offsetX = offsetX; }

    public final int getOffsetY()                { return offsetY; }

    public final void setOffsetY(int offsetY)    { this.offsetY = offsetY; }
}
