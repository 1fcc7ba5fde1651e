package unnamed;

/**
 * A point on the screen.
 */
public class Box2 {
    public int x;
    public int y;

    /**
     * Both values are stored as given; nothing limits them.
     */
    public Box2(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
