// Stand-in for AndroidX ChildHelper and Media3 DefaultDrmSessionManagerProvider: a RecyclerView's view of its children,
// hidden ones included, and the fallback DRM session-manager provider that DrmEventHandler delegates to for items it
// does not handle itself.
package unnamed;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CompositeHelper {
    public final ViewGroup parent;
    public final ArrayList hiddenViews = new ArrayList();

    public CompositeHelper() {
        this(null);
    }

    public CompositeHelper(ViewGroup parent) {
        this.parent = parent;
    }

    public int getUnfilteredChildCount() {
        return parent.getChildCount();
    }

    public View getUnfilteredChildAt(int index) {
        return parent.getChildAt(index);
    }

    // Plain provider (Media3 DefaultDrmSessionManagerProvider): an item without DRM settings gets
    // none (null, clear playback only); otherwise a session manager whose licence requests go
    // straight to the item's licence URI with its headers.
    public SessionManager getSessionManager(MediaItemInfo mediaItem) {
        LocalProperties properties = mediaItem.localProperties;
        DrmSettings drm = properties != null ? properties.drmSettings : null;
        if (drm == null) {
            return null;
        }
        Uri uri = drm.licenseUri;
        HttpLicenseCallback callback = new HttpLicenseCallback(uri != null ? uri.toString() : null, drm.forceDefaultLicenseUri, new HttpSourceFactory(4));
        for (Object item : drm.requestHeaders.entrySet()) {
            Map.Entry header = (Map.Entry) item;
            callback.setKeyRequestProperty((String) header.getKey(), (String) header.getValue());
        }
        DrmSessionManagerImpl manager = new DrmSessionManagerImpl(drm.scheme, DrmProviders.DEFAULT_PROVIDER, callback, new HashMap(), drm.multiSession,
                CollectionUtils.toIntArray(drm.sessionTrackTypes), drm.playClearContentWithoutKey, new SizedCache(27), 300000L);
        manager.setMode(0, drm.getKeySetId());
        return manager;
    }
}
