// Stand-in for Media3 ClippingConfiguration.Builder: builder of a media item's clipping configuration.
package unnamed;

public final class MediaSourceHolder {
}
