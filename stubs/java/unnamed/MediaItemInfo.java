// Stand-in for Media3 MediaItem: media item as passed to the session-manager provider.
package unnamed;

public class MediaItemInfo {
    public LocalProperties localProperties;
}
