package unnamed;

/**
 * One piece of an XML text: a start tag (its value is the name), an end tag, or the text between
 * tags.
 */
public class Token {
    /**
     * The three types are distinct bits: 64, 16 and 4.
     */
    public static final int START_TAG = 64;
    public static final int END_TAG = 16;
    public static final int TEXT = 4;

    public int type;
    public String value;
    // line where the token starts
    public int line;

    public Token(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public final int getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Here a start tag's name and a text's characters are both the value.
     */
    public String getName() {
        return this.value;
    }

    public String getText() {
        return this.value;
    }

    public final int getLine() {
        return this.line;
    }
}
