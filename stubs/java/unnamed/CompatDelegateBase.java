// Stand-in for AndroidX AccessibilityDelegateCompat.AccessibilityDelegateAdapter; with nothing
// overridden it behaves as the framework default delegate, like a default compat delegate.
package unnamed;

import android.view.View;

public final class CompatDelegateBase extends View.AccessibilityDelegate {
}
