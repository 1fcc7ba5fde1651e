/*
 * Walks a JSON string with one index: next and back move it one character, and nextValue reads a
 * quoted string, a bare word or number, or hands an array to JsonArray. Values come back as
 * String, Boolean, Long, Double, JsonArray or null.
 */
package unnamed;

/**
 * Reads the characters and values of a JSON text.
 */
public final class JsonTokener {
    public String source;
    // index of the next character; past the end, next gives 0
    public int index;

    public JsonTokener(String source) {
        this.source = source;
        this.index = 0;
    }

    /** Steps back one character, so the next call gives it again. */
    public final void back() {
        if (index > 0) {
            index--;
        }
    }

    public final char next() {
        char c = index < source.length() ? source.charAt(index) : 0;
        // Advances even past the end, so a back after reading the 0 there still undoes exactly one
        // step.
        index++;
        return c;
    }

    /** The next character that is not white space; 0 at the end. */
    public final char nextClean() {
        char c;
        do {
            c = next();
        } while (c != 0 && c <= ' ');
        return c;
    }

    /**
     * Reads a string, a number, true, false, null (given as null) or an array.
     */
    public final Object nextValue() throws JsonException {
        char c = nextClean();
        if (c == '"' || c == '\'') {
            return nextString(c);
        }
        if (c == '[') {
            // Steps back so JsonArray reads the '[' itself.
            back();
            return new JsonArray(this);
        }
        StringBuffer buf = new StringBuffer();
        // A bare value runs until a delimiter, a control character or the end, whose 0 is below '
        // '.
        while (c >= ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
            buf.append(c);
            c = next();
        }
        // Returns the stop character, such as ',' or ']', to the input for the caller.
        back();
        String s = buf.toString().trim();
        if (s.length() == 0) {
            throw syntaxError("Missing value");
        }
        if (s.equals("true")) {
            return Boolean.TRUE;
        }
        if (s.equals("false")) {
            return Boolean.FALSE;
        }
        if (s.equals("null")) {
            return null;
        }
        try {
            // A '.', 'e' or 'E' makes a Double, anything else a Long: "12" gives 12L, "1e3" gives
            // 1000.0, and a word like "yes" fails as Bad value.
            if (s.indexOf('.') >= 0 || s.indexOf('e') >= 0 || s.indexOf('E') >= 0) {
                return Double.valueOf(s);
            }
            return Long.valueOf(s);
        } catch (NumberFormatException ex) {
            throw syntaxError("Bad value " + s);
        }
    }

    private String nextString(char quote) throws JsonException {
        StringBuffer buf = new StringBuffer();
        while (true) {
            char c = next();
            if (c == 0 || c == '\n' || c == '\r') {
                throw syntaxError("Unterminated string");
            }
            if (c == quote) {
                return buf.toString();
            }
            if (c == '\\') {
                c = next();
                // Besides n, t, r, b, f and u, an escaped character stands for itself, so \" and
                // \\ give a quote and a backslash.
                if (c == 'n') {
                    c = '\n';
                } else if (c == 't') {
                    c = '\t';
                } else if (c == 'r') {
                    c = '\r';
                } else if (c == 'b') {
                    c = '\b';
                } else if (c == 'f') {
                    c = '\f';
                } else if (c == 'u') {
                    try {
                        c = (char) Integer.parseInt(source.substring(index, index + 4), 16);
                        index += 4;
                    } catch (RuntimeException ex) {
                        throw syntaxError("Bad escape");
                    }
                }
            }
            buf.append(c);
        }
    }

    public final JsonException syntaxError(String message) {
        return new JsonException(message + " at character " + index);
    }
}
