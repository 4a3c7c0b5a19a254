// Stand-in for Media3 Player.PositionInfo: playback position payload of PlayerListener callbacks.
package unnamed;

public class PlaybackPosition {
}
