package unnamed;

import java.io.IOException;

/**
 * Gives the tokens of an XML text in order.
 */
public interface TokenStream {
    /** The next token, left in place. */
    Token peek() throws IOException;

    /** The next token, taken. */
    Token read() throws IOException;
}
