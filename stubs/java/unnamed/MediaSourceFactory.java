// Stand-in for the media engine's default media-source factory (Media3 DefaultMediaSourceFactory).
package unnamed;

import android.content.Context;

public final class MediaSourceFactory implements MediaSourceProvider {
    public final Context context;
    public BoundCallback loadCallback;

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

    @Override
    public MediaChunk createSource(MediaItem item) {
        return new MediaChunk(item);
    }
}
