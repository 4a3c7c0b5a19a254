/*
 * State of the install-source check for copies not installed from Google Play: the activity, the
 * check's own executor and the dialog it shows.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StoreInstallChecker {
    public final Context context;
    public final ExecutorService executor;
    public Dialog dialog;

    public StoreInstallChecker(Context context) {
        this.context = context;
        this.executor = Executors.newSingleThreadExecutor();
    }
}
