// Request metadata of a local item (Media3 MediaItem.RequestMetadata); EMPTY has none.
package unnamed;

public final class MediaMetadataDefaults {
    public static final MediaMetadataDefaults EMPTY = new MediaMetadataDefaults();
}
