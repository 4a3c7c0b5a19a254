// Quality picker selection: a chosen height, or null for automatic.
package unnamed;

public final class TrackSelections {
    public static boolean select(ExoPlayerWrapper player, TrackSource source, Integer height) {
        return TrackSupport.selectVideoTrack(player, (TrackInfo) source, height);
    }
}
