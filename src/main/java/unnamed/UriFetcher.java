/*
 * Contract for loading an object from a Uri with a FetchContext. It may throw IOException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public interface UriFetcher {
    Object fetch(Uri uri, FetchContext context) throws IOException;
}
