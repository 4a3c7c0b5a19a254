// Media item as passed to the session-manager provider (Media3 MediaItem).
package unnamed;

public class MediaItemInfo {
    public LocalProperties localProperties;
}
