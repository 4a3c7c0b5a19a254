// Stand-in for the media engine's default media-source factory (Media3 DefaultMediaSourceFactory).
package unnamed;

import android.content.Context;

public final class MediaSourceFactory extends AdRequestLoader implements MediaSourceProvider {
    public SessionManagerProvider drmSessionManagerProvider;

    public MediaSourceFactory(Context context) {
    }

    // The local-file screen's factory, held by its media item; it builds no source.
    public MediaSourceFactory(ExtractorsFactory extractorsFactory) {
    }

    // No load is retried, so the retry policy goes unused.
    public void setLoadCallback(BoundCallback callback) {
    }

    public void setDrmSessionManagerProvider(SessionManagerProvider provider) {
        this.drmSessionManagerProvider = provider;
    }

    @Override
    public MediaChunk createSource(MediaItem item) {
        startAds(item);
        return new MediaChunk(item, drmSessionManagerProvider);
    }
}
