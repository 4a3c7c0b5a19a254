// Timed metadata payload (PlayerListener.onMetadata).
package unnamed;

public class PlaybackMetadata {
}
