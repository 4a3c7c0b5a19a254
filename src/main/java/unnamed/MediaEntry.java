// Media item payload (PlayerListener.onMediaEntryChanged).
package unnamed;

public class MediaEntry {
}
