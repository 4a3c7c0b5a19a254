/*
 * An instance of a type cannot be created (Gson JsonIOException).
 */
package unnamed;

public final class TypeException extends JsonAccessException {
    public TypeException(String message) {
        super(message, null);
    }
}
