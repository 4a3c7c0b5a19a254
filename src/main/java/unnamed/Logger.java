// Throw helpers of require-style and state checks, the warning log, and (as an instance) the Throwable::getCause function.
package unnamed;

import android.util.Log;

import java.util.function.Function;

public class Logger implements Function {
    public Logger(int kind) {
    }

    @Override
    public Object apply(Object throwable) {
        return ((Throwable) throwable).getCause();
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportFailure(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void warn(String message) {
        Log.w(TagConstants.TAG, message);
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
