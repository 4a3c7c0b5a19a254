// Stand-in for AndroidX's handling of failed reflective typeface calls: logged, the caller
// returns null.
package unnamed;

import android.util.Log;

public final class ErrorHandler {
    public static void report(ReflectiveOperationException e) {
        Log.w("TypefaceCompat", "Reflective typeface call failed", e);
    }
}
