/*
 * A Box whose string form is its x and y position separated by a space, such as "12 40".
 */
package unnamed;

public final class Bullet extends Box {

    public final String toString() {
        return posX+" "+posY;
    }
}
