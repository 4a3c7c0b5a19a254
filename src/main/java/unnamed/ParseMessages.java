/*
 * Error text for a value that failed to parse: prefix, value, infix and the reader's location.
 */
package unnamed;

public final class ParseMessages {
    public static String buildMessage(byte extraLength, String value, JsonTokenReader reader, String prefix, String infix) {
        return BoundField.message(extraLength, value, reader, prefix, infix);
    }
}
