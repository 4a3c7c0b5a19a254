// Player as the stuck-player detector reads it (Media3 Player subset).
package unnamed;

public interface PlaybackPlayer {
    boolean isPlaying();

    MediaTimeline getTimeline();

    int getCurrentPeriodIndex();

    int getAdGroupIndex();

    int getAdIndexInGroup();

    long getPositionMs();
}
