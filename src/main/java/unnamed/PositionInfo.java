// Playback position (Media3 Player.PositionInfo), passed to onPositionDiscontinuity.
package unnamed;

public class PositionInfo {
    public long positionMs;
}
