// Stand-in for AndroidX ComponentActivity: activity base: activity-result registry on startActivityForResult /
// onActivityResult, and the back-press dispatcher that system Back goes through.
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedDispatcher;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseActivity extends Activity {
    public final AtomicInteger requestCodes = new AtomicInteger();
    public final Registry resultRegistry = new Registry();
    public final SynchronizedLazy backDispatcher = new SynchronizedLazy(OnBackPressedDispatcher::new);

    // Launchers in registration order; a launcher's request code is its index.
    public final class Registry {
        public final ArrayList launchers = new ArrayList();

        // The key only names the registration; the order of registration fixes the request code,
        // so a recreated activity gets the same codes back.
        public ResultLauncher register(String key, Activity owner, ResultContract contract, ActivityCallback callback) {
            ResultLauncher launcher = new ResultLauncher(owner, launchers.size(), contract, callback);
            launchers.add(launcher);
            return launcher;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList launchers = resultRegistry.launchers;
        if (requestCode >= 0 && requestCode < launchers.size()) {
            ResultLauncher launcher = (ResultLauncher) launchers.get(requestCode);
            launcher.callback.onActivityResult(launcher.contract.parseResult(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (!((OnBackPressedDispatcher) backDispatcher.getValue()).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
