// Stand-in for Media3 MediaItem.AdsConfiguration: ad configuration of a media item, built from an ad-tag builder.
package unnamed;

import android.net.Uri;

public final class AdLoadRequest {
    public final Uri adTagUri;

    public AdLoadRequest(Owner builder) {
        adTagUri = builder.uri;
    }
}
