// Stand-in for the media engine's content data source (Media3 ContentDataSource): opens a content Uri.
package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class FileView implements ViewHolder {
    public final Context context;

    public FileView(Context context) {
        this.context = context;
    }

    @Override
    public MediaMetadataRetriever open(Uri uri) throws PlaybackFailure {
        // The stream is only opened to check access and is then closed; unlike Media3's
        // ContentDataSource, this stub hands back a MediaMetadataRetriever.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
        } catch (FileNotFoundException e) {
            throw new PlaybackFailure(0, e, 2005);
        } catch (SecurityException e) {
            throw new PlaybackFailure(0, e, 2006);
        } catch (IOException e) {
            throw new PlaybackFailure(0, e, 2000);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
        } catch (RuntimeException e) {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
            throw new PlaybackFailure(0, e, 3003);
        }
        return retriever;
    }
}
