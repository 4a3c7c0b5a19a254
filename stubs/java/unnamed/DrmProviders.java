// Stand-in for Media3 FrameworkMediaDrm.DEFAULT_PROVIDER: media DRM providers.
package unnamed;

public final class DrmProviders {
    // The device's media DRM for the scheme, or the placeholder when the device has none.
    public static final SessionProvider DEFAULT_PROVIDER = uuid -> {
        try {
            return new FrameworkDrmSession(uuid);
        } catch (Exception e) {
            ObjectUtils.warn("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
            return new Slot(5, false);
        }
    };
}
