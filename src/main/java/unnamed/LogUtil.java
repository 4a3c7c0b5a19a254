// Throws IllegalArgumentException with the message (Kotlin require); code after the call never runs.
package unnamed;

public class LogUtil {
    public static void logWarning(String message) {
        throw new IllegalArgumentException(message);
    }
}
