// Stand-in for AndroidX AccessibilityDelegateCompat: frameworkDelegate is the bridge installed on
// the view.
package unnamed;

import android.view.View;

public final class CompatDelegate {
    public final View.AccessibilityDelegate frameworkDelegate = new CompatDelegateBase();
}
