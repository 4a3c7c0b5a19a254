/*
 * Static pass-throughs to two ViewConfiguration queries. Call them only where the platform
 * provides these methods.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewConfigurationCompat
{
    public static boolean shouldShowMenuShortcuts(final ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    public static int getHoverSlop(final ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHoverSlop();
    }
}
