// Stand-in for Media3 MediaItem.DrmConfiguration: DRM configuration of a media item as the session-manager provider
// reads it.
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.UUID;

public class DrmSettings {
    public UUID scheme;
    public Uri licenseUri;
    public HeaderMap requestHeaders;
    public boolean multiSession;
    public boolean playClearContentWithoutKey;
    public boolean forceDefaultLicenseUri;
    public TrackGroupList sessionTrackTypes;
    public byte[] keySetId;

    public byte[] getKeySetId() {
        return keySetId == null ? null : Arrays.copyOf(keySetId, keySetId.length);
    }
}
