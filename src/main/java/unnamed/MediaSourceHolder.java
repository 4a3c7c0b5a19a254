// Builder of a media item's clipping configuration (Media3 ClippingConfiguration.Builder).
package unnamed;

public final class MediaSourceHolder {
}
