package unnamed;

/**
 * This class represents a box with a width, height, position, and depth used to perform collision detection.
 *
 */
public abstract class Box {

    /** The box's width. */
    public int width;

    /** The box's height. */
    public int height;

    /** The box's position on the x-axis. */
    protected int posX;

    /** The box's position on the y-axis. */
    protected int posY;

    /** The box's depth. */
    public int z;

    /**
     * Creates an empty <code>Box</code> class.
     */
    public Box() {
        this.posX   = 0;
        this.posY   = 0;
        this.width  = 0;
        this.height = 0;
        this.z      = 0;
    }

    /**
     * Creates a <code>Box</code> class with the specified depth, size, and position.
     * @param z the depth.
     * @param x the position on the x-axis.
     * @param y the position on the y-axis.
     * @param width the width.
     * @param height the height.
     */
    public Box(int z, int x, int y, int width, int height) {
        this.z      = z;
        this.posX   = x;
        this.posY   = y;
        this.width  = width;
        this.height = height;
    }

    /**
     * Returns the box's depth.
     * @return the depth.
     */
    public final int getZ() {
        return this.z;
    }

    /**
     * Sets the box's depth.
     * @param z the depth.
     */
    public final void setZ(int z) {
        this.z = z;
    }

    /**
     * Returns the box's position on the x-axis.
     * @return the x-axis position.
     */
    public final int getPosX()                 { return this.posX; }

    /**
     * Returns the box's position on the y-axis.
     * @return the y-axis position.
     */
    public final int getPosY()                 { return this.posY; }

    /**
     * Returns the box's width.
     * @return the width.
     */
    public final int getWidth()                { return this.width; }

    /**
     * Returns the box's height.
     * @return the height.
     */
    public final int getHeight()               { return this.height; }

    /**
     * Sets the box's position on the x-axis.
     * @param x the x-axis position.
     */
    public final void setPosX(int x)           { this.posX = x; }

    /**
     * Sets the box's position on the y-axis.
     * @param y the y-axis position.
     */
    public final void setPosY(int y)           { this.posY = y; }

    /**
     * Translates the box's x-axis position.
     * @param x the distance to translate on the x-axis.
     */
    public final void translateX(int x)        { this.posX += x; }

    /**
     * Translates the box's y-axis position.
     * @param y the distance to translate on the y-axis.
     */
    public final void translateY(int y)        { this.posY += y; }

    /**
     * Moves the box one frame; a plain box stands still.
     */
    public void update() {
    }

    /**
     * Checks if the other <code>Box</code> is intersecting the current <code>Box</code>.
     * @param b the <code>Box</code> to check for an intersection.
     * @return <code>true</code> if the other <code>Box</code> is intersecting the current <code>Box</code>.
     */
    public final boolean intersects(Box b) {
        // Edges that exactly touch count as intersecting, since only strict gaps return false.
        if (!(this.posX + this.width < b.posX)) {
            if (!(this.posX > b.posX + b.width)) {
                if (!(this.posY + this.height < b.posY)) {
                    // Reached only when the x ranges overlap; the y ranges decide the result.
                    return !(this.posY > b.posY + b.height);
                }
            }
        }

        return false;
    }
}
