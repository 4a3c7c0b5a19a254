// Stand-in for the device: runs the app in Robolectric with the replacement server, the software key store and a browser
// that follows the app's links. Run by the README start command only (mvn test -Dtest=StartHost -Dlink=... -Dpress=...).
package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {
    ActivityController<? extends Activity> controller;

    @Test
    public void run() throws Exception {
        String link = System.getProperty("link", "drmxplayer://open");
        // -Dmodel / -Dsdk: the model and Android level the device reports (e.g. M2006J10C on 31, the secure-output profile)
        if (System.getProperty("model") != null) org.robolectric.shadows.ShadowBuild.setModel(System.getProperty("model"));
        if (System.getProperty("sdk") != null)
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", Integer.parseInt(System.getProperty("sdk")));
        controller = Device.launch(link);
        settle(8000);
        print("after start");
        String press = System.getProperty("press", "");
        for (String action : press.isEmpty() ? new String[0] : press.split(",")) {
            controller = Device.act(controller, action.trim());
            settle(action.trim().equals("tap") ? 1000 : 8000); // the player's controls hide 5 s after a tap
            print("after " + action.trim());
        }
        screenshot(new File(new File(System.getProperty("jdk.net.hosts.file", "target/hosts")).getParentFile(), "screen.png"));
    }

    void settle(long maxMs) throws Exception {
        Device.settle(maxMs);
        Device.followBrowser(controller);
        Device.settle(1000);
    }

    void print(String when) {
        System.out.println("=== screen " + when + " (" + controller.get().getClass().getSimpleName() + ")");
        System.out.println(Device.describe(controller.get()) + (controller.get().isFinishing() ? "(finishing)\n" : ""));
        if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clip = controller.get().getSystemService(android.content.ClipboardManager.class);
        if (clip.hasPrimaryClip()) System.out.println("clipboard:\n" + clip.getPrimaryClip().getItemAt(0).getText());
    }

    void screenshot(File file) throws Exception {
        View root = controller.get().getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
