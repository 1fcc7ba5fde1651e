package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * The characters of an XML text, with the line and column reached.
 */
public class Document {
    public Reader reader;
    public int line = 1;
    public int column = 0;
    // character read ahead, -2 when none
    protected int ahead = -2;

    public Document(Reader reader) {
        this.reader = reader;
    }

    /** The next character, left in place; -1 at the end. */
    protected final int peekChar() throws IOException {
        if (this.ahead == -2) {
            this.ahead = this.reader.read();
        }
        return this.ahead;
    }

    /** The next character, taken; -1 at the end. */
    protected final int readChar() throws IOException {
        int c = peekChar();
        this.ahead = -2;
        // column counts the characters since the last '\n'; the end of input moves neither count.
        if (c == '\n') {
            this.line++;
            this.column = 0;
        } else if (c != -1) {
            this.column++;
        }
        return c;
    }
}
