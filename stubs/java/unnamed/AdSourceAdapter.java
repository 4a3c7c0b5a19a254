// Stand-in for Media3 MediaItem.ClippingConfiguration: clipping configuration of a media item; nothing is clipped.
package unnamed;

public final class AdSourceAdapter {
    public AdSourceAdapter(MediaSourceHolder builder) {
    }
}
