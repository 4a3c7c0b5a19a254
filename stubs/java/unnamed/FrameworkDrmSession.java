// Stand-in for the media engine's platform CDM wrapper (Media3 FrameworkMediaDrm): Widevine, ClearKey and
// WisePlay schemes are taken.
package unnamed;

import android.media.UnsupportedSchemeException;

import java.util.UUID;

public final class FrameworkDrmSession extends DrmSession {
    static final String SCHEMES = "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed e2719d58-a985-b3c9-781a-b030af78d30e 3d5e6d35-9b9a-41e8-b843-dd3c6e72c42c";
    public final UUID uuid;

    public FrameworkDrmSession(UUID uuid) throws UnsupportedSchemeException {
        if (!SCHEMES.contains(uuid.toString())) {
            throw new UnsupportedSchemeException("Unsupported DRM scheme " + uuid);
        }
        this.uuid = uuid;
    }
}
