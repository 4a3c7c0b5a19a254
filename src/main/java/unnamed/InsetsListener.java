/*
 * Pads a root view by the system-bar insets. Kind 0 is the local-file player root; kind 1 is the
 * landing view, which keeps its own 24 dp margin inside the bars.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int margin = kind == 1 ? (int) (24.0F * view.getResources().getDisplayMetrics().density) : 0;
        view.setPadding(insets.getSystemWindowInsetLeft() + margin, insets.getSystemWindowInsetTop() + margin,
                insets.getSystemWindowInsetRight() + margin, insets.getSystemWindowInsetBottom() + margin);
        return insets;
    }
}
