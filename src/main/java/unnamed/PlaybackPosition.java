// Playback position payload (Media3 Player.PositionInfo) of PlayerListener callbacks.
package unnamed;

public class PlaybackPosition {
}
