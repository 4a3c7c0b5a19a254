// Stand-in for the media engine's media item local configuration as the streamed item builds it.
package unnamed;

import android.net.Uri;

import java.util.List;

public final class MediaSourceConfig extends MediaItemSpec {
    public final DrmRequestConfig drmRequest;

    public MediaSourceConfig(Uri uri, String mimeType, DrmRequestConfig drm, AdLoadRequest ads, List streamKeys, ImmutableTrackList subtitles, long imageDurationMs) {
        super(uri, mimeType, null, ads, streamKeys, subtitles, imageDurationMs);
        this.drmRequest = drm;
    }
}
