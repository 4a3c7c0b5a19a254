// Playback event payload passed to PlaybackListener.onPlaybackEvent.
package unnamed;

public class Event {
}
