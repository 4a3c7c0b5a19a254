// Stand-in for Media3 MediaItem.DrmConfiguration: DRM configuration of a local item: scheme and licence Uri.
package unnamed;

import android.net.Uri;

import java.util.Objects;
import java.util.UUID;

/**
 * Holds and compares only scheme and licence Uri, unlike Media3's fuller configuration.
 */
public final class DrmConfiguration {
    public final UUID scheme;
    public final Uri licenseUri;

    public DrmConfiguration(MediaItemBuilder builder) {
        scheme = builder.drmSchemeUuid;
        licenseUri = builder.drmLicenseUri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DrmConfiguration && Objects.equals(scheme, ((DrmConfiguration) o).scheme)
                && Objects.equals(licenseUri, ((DrmConfiguration) o).licenseUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scheme, licenseUri);
    }
}
