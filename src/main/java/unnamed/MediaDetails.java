// Media item details payload (PlayerListener.onMediaDetailsChanged).
package unnamed;

public class MediaDetails {
}
