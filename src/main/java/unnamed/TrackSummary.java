// Tracks payload (PlayerListener.onTrackSummaryChanged).
package unnamed;

public class TrackSummary {
}
