/*
 * Base of the JSON binding errors (Gson JsonParseException).
 */
package unnamed;

public class JsonFailure extends RuntimeException {
    public JsonFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
