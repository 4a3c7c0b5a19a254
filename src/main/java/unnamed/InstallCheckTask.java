/*
 * Kind 18: the install-source check. Off the main thread it reads which installer the package
 * came from; on the main thread it tells the user that this copy was not installed from the
 * store and offers the store page, unless the activity is already gone.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bradavio.drmx.drmxplayer.R;

public final class InstallCheckTask implements Runnable {
    public final int kind;
    public final StoreInstallChecker checker;
    public String installer;
    public boolean checked;

    public InstallCheckTask(int kind, StoreInstallChecker checker) {
        this.kind = kind;
        this.checker = checker;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18:
                final Context context = checker.context;
                if (!checked) {
                    checked = true;
                    installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                    if ("com.android.vending".equals(installer)) {
                        return;
                    }
                    ((Activity) context).runOnUiThread(this);
                    return;
                }
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Uri store = Uri.parse("market://details?id=" + context.getPackageName());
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
