// Stand-in for Kotlin require: throws IllegalArgumentException with the message.
package unnamed;

public class Requirements {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
