// Stand-in for Gson JsonSyntaxException: malformed JSON or a value of the wrong form.
package unnamed;

public class JsonReadException extends JsonFailure {
    public JsonReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
