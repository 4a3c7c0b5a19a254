// Stand-in for Media3 MediaItem.DrmConfiguration: DRM configuration of a streamed item, read back through toBuilder.
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.UUID;

/**
 * Copies the builder's fields with no checks, unlike Media3, which rejects a null scheme.
 */
public final class DrmRequestConfig {
    public final UUID schemeUuid;
    public final Uri licenseUri;
    public final Map headers;
    public final boolean multiSession;
    public final boolean forceDefault;

    public DrmRequestConfig(DrmRequest builder) {
        schemeUuid = builder.schemeUuid;
        licenseUri = builder.licenseUri;
        headers = builder.headers;
        multiSession = builder.multiSession;
        forceDefault = builder.forceDefault;
    }

    public DrmRequest toBuilder() {
        DrmRequest b = new DrmRequest();
        b.schemeUuid = schemeUuid;
        b.licenseUri = licenseUri;
        b.headers = headers;
        b.multiSession = multiSession;
        b.forceDefault = forceDefault;
        return b;
    }
}
