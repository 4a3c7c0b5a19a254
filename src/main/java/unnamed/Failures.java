// Throws IllegalStateException with the message (Kotlin error/checkNotNull).
package unnamed;

public class Failures {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
