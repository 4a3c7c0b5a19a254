// Stand-in for Gson JsonIOException: an instance of a type cannot be created.
package unnamed;

public final class TypeException extends JsonAccessException {
    public TypeException(String message) {
        super(message, null);
    }
}
