// Stand-in for Media3 Player.Listener: player listener in the reporter's naming; implementers override what they need.
package unnamed;

import java.util.List;

/**
 * Unlike Media3's Player.Listener, this also declares callbacks that take an event time, which
 * Media3 puts only on AnalyticsListener; every body is empty, as in Media3.
 */
public interface PlayerListener {
    default void onPlayerEvent(PlayerEvent event) {
    }

    default void onTrackSummaryChanged(TrackSummary tracks) {
    }

    default void onMetadata(PlaybackMetadata metadata) {
    }

    default void onMediaDetailsChanged(MediaDetails details, int reason) {
    }

    default void onExtrasChanged(PlayerExtras extras) {
    }

    default void onUpdate() {
    }

    default void onRenderedFrames(int first, int last) {
    }

    default void onPlayingChanged(boolean playing) {
    }

    default void onExtrasReceived(PlayerExtras extras) {
    }

    default void onStateCodeChanged(int state) {
    }

    default void onModeChanged(int mode) {
    }

    default void onMediaEntryChanged(MediaEntry entry) {
    }

    default void onFailure(PlaybackFailure error) {
    }

    default void onConfigChanged(PlayerConfig config) {
    }

    default void onFailureChanged(PlaybackFailure error) {
    }

    default void onTrackSelectionChanged(TrackSelectionInfo selection) {
    }

    default void onReasonChanged(int reason) {
    }

    default void onFailureReported(PlaybackFailure error) {
    }

    default void onFirstFrameRendered() {
    }

    default void onCountReported(int count, long elapsedMs, Transaction eventTime) {
    }

    default void onEnabledChanged(boolean enabled) {
    }

    default void onListUpdated(List items) {
    }

    default void onPlayerEvents(ExoPlayerWrapper player, ListenerWrapper events) {
    }

    default void onStateFlagChanged(int value, boolean flag) {
    }

    default void onStateChanged(int state, boolean flag) {
    }

    default void onProgressChanged(int progress) {
    }

    default void onEvent(Transaction eventTime, LoadData loadData) {
    }

    default void onError(Transaction eventTime, Exception error) {
    }

    default void onEvents(PlayerHandle player, Owner events) {
    }
}
