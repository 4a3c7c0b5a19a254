/*
 * Two static helpers: the return id kept for a browser return scope, and the UI mode service the
 * measurement code reads.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;

import java.util.UUID;
import java.util.regex.Pattern;

public final class AndroidCompat {
    public static UiModeManager uiModeManager;

    // Returns the 64-hex id stored for the scope, or null when none (or a malformed one) is stored.
    public static String findReturnId(Context context, UUID scope) {
        String id = context.getSharedPreferences("drmx_return_ids", Context.MODE_PRIVATE).getString(scope.toString(), null);
        return id != null && Pattern.matches("[0-9a-f]{64}", id) ? id : null;
    }
}
