/*
 * Holds a closing tag token with its document, its raw text and its name, and passes a null value
 * to the base token.
 */
package unnamed;

public class EndTag extends Token {
    Document parent;      // xml document the tag belongs to
    String text;          // raw text of tag
    String name;          // name of tag

    public EndTag(int type, Document parent, String text, String name) {
        super(type, null);

        this.parent = parent;
        // Null raw text is stored as "", so getText never returns null.
        this.text = (text != null) ? text : "";
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Shows only the name, for example "EndTag </item>".
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("EndTag </");
        buf.append(this.name);
        buf.append(">");

        return buf.toString();
    }
}
