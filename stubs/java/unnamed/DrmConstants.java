// Stand-in for Media3 C: DRM scheme constants: the nil UUID and the Widevine scheme UUID.
package unnamed;

import java.util.UUID;

public final class DrmConstants {
    public static final UUID DEFAULT_UUID = new UUID(0L, 0L);
    public static final UUID DRM_SCHEME_UUID = DrmInfo.WIDEVINE.uuid;
}
