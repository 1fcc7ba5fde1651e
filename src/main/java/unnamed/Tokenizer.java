package unnamed;

/**
 * Splits a text into the tokens between delimiter characters.
 */
public final class Tokenizer {
    public String text;
    public String delimiters;
    public int position;

    public Tokenizer(String text, String delimiters) {
        this.text = text;
        this.delimiters = delimiters;
        this.position = 0;
    }

    /**
     * Skips delimiters and returns the characters up to the next one; null when no token is left.
     */
    public final String nextToken() {
        // A run of delimiters counts as one.
        while (position < text.length() && delimiters.indexOf(text.charAt(position)) >= 0) {
            position++;
        }
        if (position >= text.length()) {
            return null;
        }
        int start = position;
        while (position < text.length() && delimiters.indexOf(text.charAt(position)) < 0) {
            position++;
        }
        // For example, ",a,,b" with "," gives "a", then "b", then null; an empty text gives null
        // at once.
        return text.substring(start, position);
    }
}
