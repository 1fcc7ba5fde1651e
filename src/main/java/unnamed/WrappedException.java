/*
 * A parse error with a cause, positioned by line and column.
 */
package unnamed;

final class WrappedException extends ParseException {
    WrappedException(ErrorInfo info, String message, Exception cause) {
        super(message, cause, info.line, info.column);
    }
}
