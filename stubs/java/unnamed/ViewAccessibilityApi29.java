// Stand-in for AndroidX ViewCompat.Api29Impl.
package unnamed;

import android.view.View;

public final class ViewAccessibilityApi29 {
    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        return view.getAccessibilityDelegate();
    }
}
