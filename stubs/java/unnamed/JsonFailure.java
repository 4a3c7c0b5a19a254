// Stand-in for Gson JsonParseException: base of the JSON binding errors.
package unnamed;

public class JsonFailure extends RuntimeException {
    public JsonFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
