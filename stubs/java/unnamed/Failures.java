// Stand-in for Kotlin error/checkNotNull: throws IllegalStateException with the message.
package unnamed;

public class Failures {
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
