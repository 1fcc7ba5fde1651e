/*
 * Turns the characters Document reads into tag and text tokens. peek fills a one-token cache
 * through nextToken and read empties it, so repeated peeks read the input once. A "/>" tag leaves
 * its end tag in pendingEnd, which the next call returns before reading more. Each token is
 * stamped with the line it began on.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits an XML text into tokens. Declarations, comments, attributes and text of white space only
 * are skipped; a tag closed by "/>" gives a start and an end tag. Malformed input, or reading past
 * the end, throws a WrappedException that tells the line and column.
 */
public final class ErrorInfo extends Document implements TokenStream {
    protected Token next;
    /**
     * The end tag of a "/>" tag: <a/> gives START_TAG a, then END_TAG a with an empty value.
     */
    protected Token pendingEnd;

    public ErrorInfo(Reader reader) {
        super(reader);
    }

    public final Token peek() throws IOException {
        if (this.next == null) {
            this.next = nextToken();
        }
        return this.next;
    }

    public final Token read() throws IOException {
        Token token = peek();
        this.next = null;
        return token;
    }

    private Token nextToken() throws IOException {
        if (this.pendingEnd != null) {
            Token end = this.pendingEnd;
            this.pendingEnd = null;
            return end;
        }
        while (true) {
            // Taken before any character is read, so a text token that starts with a newline gets
            // the line above its first visible character.
            int startLine = this.line;
            int c = peekChar();
            // Running out of input is an error here even after the last end tag, so callers must
            // stop reading once the document closes.
            if (c == -1) {
                throw new WrappedException(this, "unexpected end of input", null);
            }
            if (c != '<') {
                StringBuffer text = new StringBuffer();
                while (peekChar() != -1 && peekChar() != '<') {
                    text.append((char) readChar());
                }
                // Blank text is dropped; text with words in it is returned untrimmed.
                if (text.toString().trim().length() == 0) {
                    continue;
                }
                return at(new Token(Token.TEXT, text.toString()), startLine);
            }
            readChar();
            c = readChar();
            if (c == '?') {
                skipPast("?>");
            } else if (c == '!') {
                // After "<!", a '-' means a comment that ends at "-->"; anything else, such as a
                // DOCTYPE, ends at the next '>'.
                skipPast(peekChar() == '-' ? "-->" : ">");
            } else {
                return tag(c, startLine);
            }
        }
    }

    // reads a tag after its '<'; first is the character after it
    private Token tag(int first, int startLine) throws IOException {
        boolean end = first == '/';
        StringBuffer name = new StringBuffer();
        int c = end ? readChar() : first;
        // The name stops at '>', '/', white space or any control character.
        while (c != -1 && c != '>' && c != '/' && c > ' ') {
            name.append((char) c);
            c = readChar();
        }
        if (name.length() == 0) {
            throw new WrappedException(this, "tag without a name", null);
        }
        // attributes are skipped; quoted values may hold '>' and '/'
        int last = c;
        while (c != '>') {
            if (c == -1) {
                throw new WrappedException(this, "unterminated tag " + name, null);
            }
            if (c == '"' || c == '\'') {
                int quote = c;
                while ((c = readChar()) != quote) {
                    if (c == -1) {
                        throw new WrappedException(this, "unterminated value in " + name, null);
                    }
                }
            }
            // last ends as the character just before '>', so only a '/' there marks a self-closing
            // tag: in <a x="1"/> it is '/', in <a x="1/"> it is the quote.
            last = c;
            c = readChar();
        }
        String tagName = name.toString();
        if (end) {
            return at(new EndTag(Token.END_TAG, this, "</" + tagName + ">", tagName), startLine);
        }
        if (last == '/') {
            this.pendingEnd = at(new EndTag(Token.END_TAG, this, "", tagName), startLine);
        }
        return at(new Token(Token.START_TAG, tagName), startLine);
    }

    private void skipPast(String end) throws IOException {
        String seen = "";
        // Keeps only the last end.length() characters: for "-->", "ab-" plus '-' becomes "b--",
        // and a following '>' gives "-->".
        while (!seen.endsWith(end)) {
            int c = readChar();
            if (c == -1) {
                throw new WrappedException(this, "unterminated " + end, null);
            }
            // only the last few characters can end it
            seen = (seen + (char) c).substring(seen.length() + 1 > end.length() ? 1 : 0);
        }
    }

    private static Token at(Token token, int line) {
        token.line = line;
        return token;
    }
}
