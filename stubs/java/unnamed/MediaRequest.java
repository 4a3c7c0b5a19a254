// Stand-in for the media engine's media item (Media3 MediaItem) as the local-file screen builds it.
package unnamed;

public final class MediaRequest extends MediaItem {
    public MediaRequest(String mediaId, MediaSourceFactory clipping, MediaItemSpec local, ExtractorsHolder live, PlaybackErrorInfo metadata, MediaMetadataDefaults requestMetadata) {
        super(mediaId, local);
    }
}
