/*
 * Reflective access or creation failed while binding (Gson JsonIOException).
 */
package unnamed;

public class JsonAccessException extends JsonFailure {
    public JsonAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
