// Stand-in for Media3 DrmConfiguration.Builder: DRM part of a local item being built.
package unnamed;

import android.net.Uri;

import java.util.UUID;

public final class MediaItemBuilder {
    public UUID drmSchemeUuid;
    public Uri drmLicenseUri;
}
