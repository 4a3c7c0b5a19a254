// Stand-in for the media engine's media item (Media3 MediaItem) as the streamed session builds it.
package unnamed;

public final class ItemSource extends MediaItem {
    public ItemSource(String mediaId, AdSourceAdapter clipping, MediaSourceConfig local, SubtitleAdapter live, SubtitleSelector metadata, RequestInfo requestMetadata) {
        super(mediaId, local);
    }
}
