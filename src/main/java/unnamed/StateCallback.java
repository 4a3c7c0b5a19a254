/*
 * Lazy values for WatchActivity. Kind 0: whether the stage is showing (asked by the overlay).
 * Kind 1: the install checker.
 */
package unnamed;

import android.view.View;

import com.bradavio.drmx.universalplayer.WatchActivity;

public final class StateCallback implements CallbackDispatcher {
    public final WatchActivity activity;
    public final int kind;

    public StateCallback(WatchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.stage != null && activity.stage.getVisibility() == View.VISIBLE;
            default:
                return new StoreInstallChecker(activity);
        }
    }
}
