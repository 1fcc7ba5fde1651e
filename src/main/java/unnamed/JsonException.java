/*
 * Thrown for malformed JSON; JsonTokener adds the character index to the message.
 */
package unnamed;

public final class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }
}
