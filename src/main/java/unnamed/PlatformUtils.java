// Device DRM probes and small string helpers of the SDK.
package unnamed;

import android.media.MediaDrm;

import java.util.UUID;

public final class PlatformUtils {
    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    private static Status widevine;

    // Result of a DRM probe: whether the system opens, and its security level when known.
    public static final class Status {
        public final boolean available;
        public final String securityLevel;

        Status(boolean available, String securityLevel) {
            this.available = available;
            this.securityLevel = securityLevel;
        }
    }

    // Probed once: the scheme must be supported and a MediaDrm must open.
    public static synchronized Status getWidevineStatus() {
        if (widevine == null) {
            Status status;
            MediaDrm drm = null;
            try {
                if (!MediaDrm.isCryptoSchemeSupported(WIDEVINE_UUID)) {
                    status = new Status(false, null);
                } else {
                    drm = new MediaDrm(WIDEVINE_UUID);
                    status = new Status(true, drm.getPropertyString("securityLevel"));
                }
            } catch (Throwable e) {
                status = new Status(false, null);
            } finally {
                if (drm != null) {
                    drm.close();
                }
            }
            widevine = status;
        }
        return widevine;
    }

    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
