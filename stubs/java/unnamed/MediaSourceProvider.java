// Stand-in for the media engine's media-source factory (Media3 MediaSource.Factory).
package unnamed;

public interface MediaSourceProvider extends PrimaryLoader {
    MediaChunk createSource(MediaItem item);
}
