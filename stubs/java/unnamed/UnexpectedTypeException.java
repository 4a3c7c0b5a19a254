// Stand-in for Gson JsonSyntaxException: a JSON value that does not parse as the expected type.
package unnamed;

public final class UnexpectedTypeException extends JsonReadException {
    public UnexpectedTypeException(String message, Throwable cause) {
        super(message, cause);
    }
}
