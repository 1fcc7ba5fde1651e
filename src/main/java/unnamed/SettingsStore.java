package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The store that keeps the player record between starts, in record 1.
 */
public final class SettingsStore extends ScoreStore {

    /**
     * Every open uses this name, so they all reach the same store.
     */
    public static String name = "DB_AKSARA_PLAYER";

    protected SettingsStore(String dbName) {
        super(dbName);
    }

    public static SettingsStore open(String dbName) {
        // Each call makes a new object; nothing is cached.
        return new SettingsStore(dbName);
    }

    /**
     * Updates record 1, or adds it when the store has none yet.
     */
    public final void setScores(PlayerRecord record) {
        // A false from updateScore means there was no record 1 to replace yet.
        if (!updateScore(record)) {
            saveScore(record);
        }
    }

    protected NamedRecord readRecord(DataInputStream stream) throws IOException {
        // Every record in this store is read as a PlayerRecord.
        PlayerRecord record = new PlayerRecord(null);
        record.read(stream);
        return record;
    }
}
