// Stand-in for Gson JsonIOException: reflective access or creation failed while binding.
package unnamed;

public class JsonAccessException extends JsonFailure {
    public JsonAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
