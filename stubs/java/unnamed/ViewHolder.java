// Stand-in for the media engine's data source (Media3 DataSource): opens a Uri for probing.
package unnamed;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

public interface ViewHolder {
    // Returns a retriever set on the opened content; the caller releases it.
    MediaMetadataRetriever open(Uri uri) throws PlaybackFailure;
}
