// Stand-in for the media engine's DRM session manager creation for a local item.
package unnamed;

public final class DrmUtils {
    // The local item's configuration names no scheme the stand-in reads: it gets the device CDM.
    public static DrmSession createSession(DrmConfiguration configuration) {
        return new DrmSession();
    }
}
