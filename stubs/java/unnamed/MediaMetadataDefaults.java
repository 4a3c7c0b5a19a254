// Stand-in for Media3 MediaItem.RequestMetadata: request metadata of a local item; EMPTY has none.
package unnamed;

public final class MediaMetadataDefaults {
    public static final MediaMetadataDefaults EMPTY = new MediaMetadataDefaults();
}
