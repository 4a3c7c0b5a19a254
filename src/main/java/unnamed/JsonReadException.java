/*
 * Malformed JSON or a value of the wrong form (Gson JsonSyntaxException).
 */
package unnamed;

public class JsonReadException extends JsonFailure {
    public JsonReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
