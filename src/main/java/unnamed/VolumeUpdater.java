/*
 * A Runnable that stores a new device volume in the controller's audio settings. It then pushes
 * that volume to every registered ad session's WebView through JsExecutor's setDeviceVolume call.
 */
package unnamed;

import android.webkit.WebView;

import java.util.Collections;

import java.util.Iterator;

public final class VolumeUpdater implements Runnable {
    public final float volume;
    public final VolumeHolder controller;

    public VolumeUpdater(VolumeHolder controller, float volume) {
        this.volume = volume;
        this.controller = controller;
    }

    @Override
    public final void run() {
        VolumeSettings audio = this.controller.state.settings;
        audio.volume = volume;
        if (audio.registry == null) {
            // The registry is filled lazily with the default registry, so the loop below always
            // has sessions to read.
            audio.registry = AdSessionRegistry.DEFAULT;
        }
        // Iterates an unmodifiable view, so the loop cannot remove sessions. Each session receives
        // the same volume together with its own adSessionId.
        for (Iterator iterator = Collections.unmodifiableCollection(audio.registry.sessions).iterator(); iterator.hasNext();) {
            AdSession session = (AdSession) iterator.next();
            WebBridge webBridge = session.webBridge;
            JsExecutor executor = JsExecutor.INSTANCE;
            WebView view = webBridge.webView();
            String adSessionId = webBridge.adSessionId;
            executor.exec(view, "setDeviceVolume", volume, adSessionId);
        }
    }
}
