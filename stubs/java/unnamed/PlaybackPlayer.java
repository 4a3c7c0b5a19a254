// Stand-in for a Media3 Player subset: the player as the stuck-player detector reads it.
package unnamed;

public interface PlaybackPlayer {
    boolean isPlaying();

    MediaTimeline getTimeline();

    int getCurrentPeriodIndex();

    int getAdGroupIndex();

    int getAdIndexInGroup();

    long getPositionMs();
}
