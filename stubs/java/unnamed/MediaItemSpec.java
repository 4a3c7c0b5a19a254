// Stand-in for the media engine's media item local configuration (Media3 MediaItem.LocalConfiguration).
package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Subtitles are dropped here, unlike Media3, whose local configuration keeps them.
 */
public class MediaItemSpec {
    public final Uri uri;
    public final String mimeType;
    public final DrmConfiguration drmConfiguration;
    public final Object adsConfiguration;
    public final List streamKeys;
    public final long imageDurationMs;

    public MediaItemSpec(Uri uri, String mimeType, DrmConfiguration drm, Object ads, List streamKeys, Object subtitles, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drm;
        this.adsConfiguration = ads;
        this.streamKeys = streamKeys;
        this.imageDurationMs = imageDurationMs;
    }
}
