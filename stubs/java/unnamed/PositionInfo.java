// Stand-in for Media3 Player.PositionInfo: playback position, passed to onPositionDiscontinuity.
package unnamed;

public class PositionInfo {
    public long positionMs;
}
