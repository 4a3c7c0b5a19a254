/*
 * Keeps the stage's back button clear of system bars and cutouts whenever the insets change.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;
import android.widget.Button;

import com.bradavio.drmx.universalplayer.WatchActivity;

public final class InsetsCallback implements View.OnApplyWindowInsetsListener {
    public final WatchActivity activity;
    public final Button button;

    public InsetsCallback(WatchActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        WatchActivity.applyBackButtonInsets(activity, button, view, insets);
        return insets;
    }
}
