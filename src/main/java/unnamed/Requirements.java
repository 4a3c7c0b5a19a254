// Throws IllegalArgumentException with the message (Kotlin require).
package unnamed;

public class Requirements {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
