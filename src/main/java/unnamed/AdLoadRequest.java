// Ad configuration of a media item (Media3 MediaItem.AdsConfiguration), built from an ad-tag builder.
package unnamed;

import android.net.Uri;

public final class AdLoadRequest {
    public final Uri adTagUri;

    public AdLoadRequest(Owner builder) {
        adTagUri = builder.uri;
    }
}
