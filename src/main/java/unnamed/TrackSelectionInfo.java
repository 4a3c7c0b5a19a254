// Track selection payload (PlayerListener.onTrackSelectionChanged).
package unnamed;

public class TrackSelectionInfo {
}
