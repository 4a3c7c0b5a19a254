// Clipping configuration of a media item (Media3 MediaItem.ClippingConfiguration); nothing is clipped.
package unnamed;

public final class AdSourceAdapter {
    public AdSourceAdapter(MediaSourceHolder builder) {
    }
}
