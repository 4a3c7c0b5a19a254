// DRM part of a local item being built (Media3 DrmConfiguration.Builder).
package unnamed;

import android.net.Uri;

import java.util.UUID;

public final class MediaItemBuilder {
    public UUID drmSchemeUuid;
    public Uri drmLicenseUri;
}
