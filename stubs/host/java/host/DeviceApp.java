// Stand-in for the device's start of the app: before the app runs, it installs the software key store and starts the
// replacement server (robolectric.properties names it, for the start command and the tests).
package host;

import android.app.Application;

public class DeviceApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SoftKeyStore.install();
        try {
            Replacement.start();
        } catch (Exception e) {
            throw new IllegalStateException("The replacement server did not start", e);
        }
    }
}
