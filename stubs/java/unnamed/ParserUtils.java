// Stand-in for the Open Measurement SDK's logger.
package unnamed;

import android.util.Log;

public final class ParserUtils {
    public static void logError(String message, Throwable error) {
        Log.e("OMSDK", message, error);
    }
}
