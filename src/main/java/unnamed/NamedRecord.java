/*
 * Holds a record's name, slot, version, priority and dirty flag. New records start at version 1,
 * priority 0 and not dirty. write and read only reject a null stream and transfer nothing; they
 * are public and not final.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NamedRecord {

    public static int maxNameLength = 8;
    public int version;
    public int priority;
    protected boolean dirty;
    public int slot;
    public String name;                              // Name of record 

    /**
     * Uses slot 0.
     */
    public NamedRecord(String dataName) {
        this(dataName, 0);
    }

    /**
     * Sets version 1, priority 0 and clean, whatever slot is given.
     */
    protected NamedRecord(String dataName, int slot) {
        name = dataName;
        this.slot = slot;
        version = 1;
        priority = 0; //lowest
        dirty = false;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String str) {
        name = str;
    }

    /**
     * @return the slot
     */
    public final int getSlot() {
        return slot;
    }

    /**
     * @param slot the slot to set
     */
    public final void setSlot(int slot) {
        this.slot = slot;
    }

    /**
     * @param dirty the dirty to set
     */
    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * @return the dirty
     */
    public final boolean isDirty() {
        return dirty;
    }

    /**
     * @return the version
     */
    public final int getVersion() {
        return version;
    }

    /**
     * Throws IllegalArgumentException on a null stream; otherwise writes nothing.
     */
    public void write(DataOutputStream outputStream) throws IOException {
        if (outputStream == null) {
            throw new IllegalArgumentException("outputStream is null");
        }
    }

    /**
     * Throws IllegalArgumentException on a null stream; otherwise reads nothing.
     */
    public void read(DataInputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IllegalArgumentException("inputStream is null");
        }
    }
}
