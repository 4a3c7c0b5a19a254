/*
 * Reads and replaces the framework accessibility delegate of a View. getAccessibilityDelegate uses
 * the public getter on API 29 and later, and on older versions reads a hidden field by reflection.
 * setCompatAccessibilityDelegate uses that result to decide what to install when it is given null.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;
import java.util.WeakHashMap;

public abstract class AccessibilityHelper {
    /**
     * Looked up once and reused for every later call; it stays null until the first lookup below
     * API 29.
     */
    public static Field accessibilityDelegateField;
    /**
     * Set for the rest of the process once any reflective step throws, so later calls return null
     * without retrying.
     */
    public static boolean reflectionFailed;

    static {
        new WeakHashMap<>();
    }

    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        if (Build.VERSION.SDK_INT >= 29) {
            return ViewAccessibilityApi29.getAccessibilityDelegate(view);
        }
        // Before API 29 the delegate is only reachable through the hidden field
        if (!reflectionFailed) {
            try {
                Field field = accessibilityDelegateField;
                if (field == null) {
                    field = View.class.getDeclaredField("mAccessibilityDelegate");
                    accessibilityDelegateField = field;
                    field.setAccessible(true);
                }
                Object delegate = field.get(view);
                if (delegate instanceof View.AccessibilityDelegate) {
                    return (View.AccessibilityDelegate) delegate;
                }
                return null;
            } catch (Throwable e) {
                reflectionFailed = true;
                return null;
            }
        }
        return null;
    }

    public static void setCompatAccessibilityDelegate(View view, CompatDelegate compatDelegate) {
        if (compatDelegate == null) {
            // Passing null while a CompatDelegateBase is installed puts a fresh CompatDelegate in
            // its place instead of clearing the delegate.
            if (getAccessibilityDelegate(view) instanceof CompatDelegateBase) {
                compatDelegate = new CompatDelegate();
            }
        }
        if (view.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        view.setAccessibilityDelegate(compatDelegate == null ? null : compatDelegate.frameworkDelegate);
    }
}
