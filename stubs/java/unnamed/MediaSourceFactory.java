// Stand-in for the media engine's default media-source factory (Media3 DefaultMediaSourceFactory).
package unnamed;

import android.content.Context;

public final class MediaSourceFactory extends AdRequestLoader implements MediaSourceProvider {
    public final Context context;
    public BoundCallback loadCallback;
    public SessionManagerProvider drmSessionManagerProvider;

    public MediaSourceFactory(Context context) {
        this.context = context;
    }

    // The local-file screen's clipping configuration: no clipping.
    public MediaSourceFactory(ExtractorsFactory clipping) {
        this.context = null;
    }

    public void setLoadCallback(BoundCallback callback) {
        this.loadCallback = callback;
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
