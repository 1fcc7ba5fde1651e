package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Base for persistent stores backed by a single MIDP RecordStore; recordStore stays null until
 * open() succeeds.
 */
public abstract class RecordStoreWrapper {
    public String name;
    protected RecordStore recordStore;

    public RecordStoreWrapper(String name) {
        this.name = name;
    }

    /**
     * Membuka recordstore
     */
    public final boolean open() {
        // Returns true when an existing store was opened and false when it had to be created, so
        // callers can seed defaults.
        try {
            this.recordStore = RecordStore.openRecordStore(this.name, false); // Open without add new recordstore
        } catch (RecordStoreNotFoundException ex) { // if recordstore not found, create it
            try {
                this.recordStore = RecordStore.openRecordStore(this.name, true); // Open with add new recordstore, if not exists
            } catch (RecordStoreException ex1) { // Failed to create recordstore
                RecordStoreWrapper.logError("INSTANTIATE : " + ex1.toString());
            }
            // Returns false even when creation failed, in which case recordStore is still null.
            return false;
        } catch (Exception ex) { // unknown error
            // Any other error is only logged and open() still reports true.
            RecordStoreWrapper.logError("INSTANTIATE : " + ex.toString());
        }

        return true;
    }

    /**
     * Menutup recordstore
     */
    public final void close() {
        // Throws nothing; failures, including an unopened store, are only logged.
        try {
            recordStore.closeRecordStore();
        } catch (Exception e) {
            RecordStoreWrapper.logError(e.toString());
        }
    }

    /**
     * Membantu pencatatan
     */
    protected static void logError(String message) {
        System.err.println("Msg: " + message);
    }
}
