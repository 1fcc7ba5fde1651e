/*
 * Keeps a named map record with its size, four boolean flags and three payloads: a 2D int grid, a
 * 3D int grid and a boolean list. Each payload is held both as an array cache and as a
 * space-separated string. The set methods build the string from the array and keep the array, and
 * the get methods return the cache or else decode the string into a new cache. write and read
 * stream the scalar fields, the three strings and the slot in one fixed order, so both must change
 * together.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class MapData extends NamedRecord {
    /** The map data's width. */
    public int width;

    /** The map data's height. */
    public int height;

    /** A flag for whether to show the map data. */
    public boolean visible;

    /** A flag for whether the map data is solid. */
    public boolean solid;

    /** A flag for whether to enable the map data. */
    public boolean enabled;

    /** A flag for whether the map data is collidable or not. */
    public boolean collidable;

    /** A representation of the map data as a serialized <code>String</code> object. */
    public String serializedMatrix;

    /**
     * The flag list is encoded as its count and then 1 or 0 per entry, e.g. {true, false, true}
     * gives "3 1 0 1 ".
     */
    public String serializedFlags;

    /**
     * The 3D grid is encoded as its three lengths followed by every value, with the innermost
     * index changing fastest.
     */
    public String serializedCube;

    /**
     * Decoded or caller-supplied cube; while it is null, getCube rebuilds it from serializedCube.
     */
    public int[][][] cube;

    public boolean[] flags;

    /** A two-dimensional array of <code>integer</code>s representing the map data. */
    public int[][] matrix;

    /** Creates a new instance of the <code>MapData</code> class. */
    public MapData(String name) {
        super(name);

        this.width      = 0;
        this.height     = 0;
        this.enabled    = false;
        this.collidable = false;
        // A new record starts dirty and zero-sized; visible and solid keep Java's default of
        // false.
        this.dirty      = true;
    }

    public final int getWidth()               { return this.width; }

    public final void setWidth(int width)     { this.width = width; }

    public final int getHeight()              { return this.height; }

    public final void setHeight(int height)     { this.height = height; }

    public final void setVisible(boolean flag)          { this.visible = flag; }

    public final boolean isVisible()                    { return this.visible; }

    public final void setSolid(boolean flag)          { this.solid = flag; }

    public final boolean isSolid()                    { return this.solid; }

    public final void setEnabled(boolean flag)          { this.enabled = flag; }

    public final boolean isEnabled()                    { return this.enabled; }

    public final void setCollidable(boolean flag)   { this.collidable = flag; }

    public final boolean isCollidable()             { return this.collidable; }

    public final void write(DataOutputStream output) throws IOException {
        if (output == null) {
            throw new IllegalArgumentException("outputStream is null");
        }

        try {
            // Layout: two ints, five booleans, the matrix, cube and flags strings, then the slot
            // int; read consumes exactly this order.
            output.writeInt(this.width);
            output.writeInt(this.height);
            output.writeBoolean(isDirty());
            output.writeBoolean(this.visible);
            output.writeBoolean(this.solid);
            output.writeBoolean(this.enabled);
            output.writeBoolean(this.collidable);
            // Null strings are written as empty, and the getters treat empty as no data. A string
            // longer than writeUTF takes fails the write.
            if (this.serializedMatrix == null) {
                output.writeUTF("");
            } else {
                output.writeUTF(this.serializedMatrix);
            }

            if (this.serializedCube == null) {
                output.writeUTF("");
            } else {
                output.writeUTF(this.serializedCube);
            }

            if (this.serializedFlags == null) {
                output.writeUTF("");
            } else {
                output.writeUTF(this.serializedFlags);
            }
            output.writeInt(super.getSlot());
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A short or bad stream fails the read.
     */
    public final void read(DataInputStream input) throws IOException {
        if (input == null) {
            throw new IllegalArgumentException("inputStream is null");
        }

        try {
            this.width          = input.readInt();
            this.height         = input.readInt();
            setDirty(input.readBoolean());
            this.visible        = input.readBoolean();
            this.solid          = input.readBoolean();
            this.enabled        = input.readBoolean();
            this.collidable     = input.readBoolean();
            // The cached arrays are dropped, so the getters decode the strings just read.
            this.matrix = null;
            this.cube = null;
            this.flags = null;
            this.serializedMatrix = input.readUTF();
            this.serializedCube = input.readUTF();
            this.serializedFlags = input.readUTF();
            // The slot is the last field, matching the end of write.
            super.setSlot(input.readInt());
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header is the outer length and then src[0].length, followed by every value row by row,
     * e.g. {{1,2},{3,4}} gives "2 2 1 2 3 4 ". A null array or a null first row returns without
     * changing anything.
     */
    public final void setMatrix(int[][] src) {
        if (src == null) {
            return;
        }
        if (src[0] == null) {
            return;
        }

        String output;

        output = "" + src.length + " " + src[0].length + " ";

        for (int j = 0; j < src.length; j++) {
            for (int i = 0; i < src[j].length; i++) {
                output += src[j][i] + " ";
            }
        }

        this.serializedMatrix = output;
        // The caller's array is kept by reference, so later edits to it show through getMatrix but
        // not in serializedMatrix until setMatrix runs again.
        this.matrix = src;
    }

    public final int[][] getMatrix() {
        if (this.matrix != null) {
            return this.matrix;
        }

        // Both null and empty mean no matrix; write stores "" for a matrix that was never set, so
        // records read back without one land here.
        if (this.serializedMatrix == null) {
            return null;
        }

        if (this.serializedMatrix.length() == 0) {
            return null;
        }

        Tokenizer t;
        t = new Tokenizer(this.serializedMatrix, " ");

        // The first header token sizes the outer array and the second sizes each inner row; "2 3
        // ..." yields two rows of three values.
        int mapWidth    = Integer.parseInt(t.nextToken());
        int mapHeight   = Integer.parseInt(t.nextToken());

        this.matrix = new int[mapWidth][mapHeight];

        for (int j = 0; j < mapWidth; j++) {
            this.matrix[j] = new int[mapHeight];
            for (int i = 0; i < mapHeight; i++) {
                // Values are read back in the order setMatrix wrote them; Integer.parseInt throws
                // NumberFormatException on a non-numeric token.
                this.matrix[j][i] = Integer.parseInt(t.nextToken());
            }
        }

        return this.matrix;
    }

    public final void setCube(int[][][] src) {
        if (src == null) {
            return;
        }
        if (src[0] == null) {
            return;
        }
        if (src[0][0] == null) {
            return;
        }

        String output;

        // Lengths come from src, src[0] and src[0][0], e.g. {{{1,2}}} gives "1 1 2 1 2 ".
        output = "" + src.length + " " + src[0].length + " " + src[0][0].length + " ";

        for (int j = 0; j < src.length; j++) {
            for (int i = 0; i < src[j].length; i++) {
                for (int k = 0; k < src[j][i].length; k++) {
                    output += src[j][i][k] + " ";
                }
            }
        }

        this.serializedCube = output;
        // Kept by reference, as in setMatrix.
        this.cube = src;
    }

    public final int[][][] getCube() {
        if (this.cube != null) {
            return this.cube;
        }

        if (this.serializedCube == null) {
            return null;
        }

        if (this.serializedCube.length() == 0) {
            return null;
        }

        Tokenizer t;
        t = new Tokenizer(this.serializedCube, " ");

        // The three header tokens are the outer, middle and inner lengths, in the order setCube
        // wrote them.
        int cubeWidth       = Integer.parseInt(t.nextToken());
        int cubeHeight      = Integer.parseInt(t.nextToken());
        int cubeMultiplier  = Integer.parseInt(t.nextToken());

        this.cube = new int[cubeWidth][cubeHeight][cubeMultiplier];

        for (int j = 0; j < cubeWidth; j++) {
            this.cube[j] = new int[cubeHeight][cubeMultiplier];
            for (int i = 0; i < cubeHeight; i++) {
                this.cube[j][i] = new int[cubeMultiplier];
                for (int k = 0; k < cubeMultiplier; k++) {
                    this.cube[j][i][k] = Integer.parseInt(t.nextToken());
                }
            }
        }

        return this.cube;
    }

    public final void setFlags(boolean[] src) {
        if (src == null) {
            return;
        }

        String output;

        // An empty array encodes as "0 ".
        output = "" + src.length + " ";

        String num = "";

        for (int i = 0; i < src.length; i++) {
            num = "1 ";
            if (!src[i]) {
                num = "0 ";
            }

            output += num;
        }

        this.serializedFlags = output;
        // Cached by reference, like the other setters.
        this.flags = src;
    }

    public final boolean[] getFlags() {
        if (this.flags != null) {
            return this.flags;
        }

        if (this.serializedFlags == null) {
            return null;
        }

        if (this.serializedFlags.length() == 0) {
            return null;
        }

        Tokenizer t;
        t = new Tokenizer(this.serializedFlags, " ");

        int flagLength  = Integer.parseInt(t.nextToken());

        this.flags = new boolean[flagLength];

        for (int i = 0; i < flagLength; i++) {
            // Only the token 1 gives true; any other integer decodes as false.
            this.flags[i] = Integer.parseInt(t.nextToken()) == 1;
        }

        return this.flags;
    }
}
