// Stand-in for Media3 DrmConfiguration.Builder: DRM configuration being built for a streamed item.
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.UUID;

public final class DrmRequest {
    public UUID schemeUuid;
    public Uri licenseUri;
    public Map headers;
    public boolean multiSession;
    public boolean forceDefault;
}
