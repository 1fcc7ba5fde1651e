package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player's record: the name typed for the upload and the score just made.
 */
public final class PlayerRecord extends NamedRecord {

    /**
     * Empty rather than null, since writeUTF can't write null.
     */
    public String text = "";

    public int number;

    public PlayerRecord(String dataName) {
        super(dataName);
    }

    /**
     * Keeps the score of the game just ended.
     */
    public final void addScore(int score) {
        // The score replaces the last one; it is neither added nor kept as a best.
        this.number = score;
    }

    public final int getNumber() {
        return number;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    public final void write(DataOutputStream outputStream) throws IOException {
        super.write(outputStream);
        // The text, then the number, after the parent's fields; read must take them in this same
        // order.
        outputStream.writeUTF(text);
        outputStream.writeInt(number);
    }

    /**
     * Fields are read in the order write wrote them; a short record fails the read.
     */
    public final void read(DataInputStream inputStream) throws IOException {
        super.read(inputStream);
        try {
            text = inputStream.readUTF();
            number = inputStream.readInt();
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // Rethrown after printing, so the caller still sees that the read failed.
            throw ioe;
        }
    }
}
