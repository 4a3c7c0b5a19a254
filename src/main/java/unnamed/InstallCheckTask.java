/*
 * Kind 18: the install-source check, run for copies not installed from Google Play. It tells the
 * user on the main thread that this copy was not installed from the store and offers the store
 * page, unless the activity is already gone.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.bradavio.drmx.drmxplayer.R;

public final class InstallCheckTask implements Runnable {
    public final int kind;
    public final StoreInstallChecker checker;

    public InstallCheckTask(int kind, StoreInstallChecker checker) {
        this.kind = kind;
        this.checker = checker;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18:
                Activity activity = (Activity) checker.context;
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    activity.runOnUiThread(this);
                    return;
                }
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Uri store = Uri.parse("market://details?id=" + activity.getPackageName());
                checker.dialog = new AlertDialog.Builder(activity)
                        .setTitle(R.string.install_check_title)
                        .setMessage(R.string.install_check_message)
                        .setPositiveButton(R.string.open_store, (dialog, which) -> {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, store));
                            } catch (RuntimeException e) {
                                // No store app on this device: the dialog has said what it can.
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
        }
    }
}
