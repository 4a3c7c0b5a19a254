// Stand-in for Media3 MediaMetadata: media metadata payload, passed to onMediaMetadataChanged.
package unnamed;

public class MediaMetadata {
}
