// Stand-in for the media engine's media item (Media3 MediaItem).
package unnamed;

public class MediaItem {
    public final String mediaId;
    public final MediaItemSpec mediaItem;

    public MediaItem(String mediaId, MediaItemSpec local) {
        this.mediaId = mediaId;
        this.mediaItem = local;
    }
}
