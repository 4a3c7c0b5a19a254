// DRM helpers of the SDK: device support probe, request DRM config, and the "is an Activity" filter.
package unnamed;

import android.app.Activity;
import android.media.MediaDrm;

public final class DrmHelpers {
    public static final DrmHelpers ACTIVITY_FILTER = new DrmHelpers();

    public boolean test(Object value) {
        return value instanceof Activity;
    }

    // The scheme must be supported and a MediaDrm must open on this device.
    public static PlatformUtils.Status checkSupport(DrmInfo scheme) {
        MediaDrm drm = null;
        try {
            if (!MediaDrm.isCryptoSchemeSupported(scheme.uuid)) {
                return new PlatformUtils.Status(false, null);
            }
            drm = new MediaDrm(scheme.uuid);
            return new PlatformUtils.Status(true, drm.getPropertyString("securityLevel"));
        } catch (Throwable e) {
            return new PlatformUtils.Status(false, null);
        } finally {
            if (drm != null) {
                drm.close();
            }
        }
    }

    // The caller's licence URL and token for the scheme, sent with the request.
    public static DrmConfig buildDrmConfig(DrmInfo scheme, String licenseUrl, String token) {
        return new DrmConfig(scheme.systemName, licenseUrl, token, "Bearer", null, "direct-token", null);
    }
}
