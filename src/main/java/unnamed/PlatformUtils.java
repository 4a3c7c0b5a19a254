// Device DRM probe of Widevine, and areEqual as in ObjectUtils.
package unnamed;

public final class PlatformUtils extends ObjectUtils {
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

    // Probed once (DrmHelpers.checkSupport).
    public static synchronized Status getWidevineStatus() {
        if (widevine == null) {
            widevine = DrmHelpers.checkSupport(DrmInfo.WIDEVINE);
        }
        return widevine;
    }
}
