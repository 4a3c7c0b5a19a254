// Media metadata payload (Media3 MediaMetadata), passed to onMediaMetadataChanged.
package unnamed;

public class MediaMetadata {
}
