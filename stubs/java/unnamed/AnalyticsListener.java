// Stand-in for Media3 Player.Listener + AnalyticsListener: player and analytics listener; implementers override what
// they need.
package unnamed;

import java.io.IOException;
import java.util.List;

public interface AnalyticsListener {
    default void onLoadDataChanged(Transaction eventTime, LoadData loadData) {
    }

    default void onDrmSessionError(Transaction eventTime, Exception error) {
    }

    default void onTransactionEvent(Transaction eventTime) {
    }

    default void onDrmSessionAcquired(Transaction eventTime, int state) {
    }

    default void onLoadCompleted(Transaction eventTime, LoadEventDetails info, LoadData loadData) {
    }

    default void onLoadError(Transaction eventTime, LoadEventDetails info, LoadData loadData, IOException error) {
    }

    default void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    default void onTracksChanged(TracksInfo tracks) {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }

    /**
     * Gets only the speed, where Media3 passes a PlaybackParameters object with speed and pitch.
     */
    default void onPlaybackParametersChanged(float speed) {
    }

    default void onPlaybackStateChanged(int state) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onAvailableCommandsChanged(PlayerCommands commands) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    default void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
    }

    default void onPlayerErrorChanged(PlaybackFailure error) {
    }

    default void onPlayerError(PlaybackFailure error) {
    }

    default void onCuesChanged(CuesValue cues) {
    }

    default void onMetadataChanged(List metadata) {
    }

    /**
     * Carries the device volume and mute flag, which Media3 delivers as onDeviceVolumeChanged.
     */
    default void onVolumeChanged(int volume, boolean muted) {
    }

    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    default void onAudioAttributesChanged(AudioAttributes attributes) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onSkipSilenceChanged(boolean enabled) {
    }

    default void onAudioSessionIdChanged(int audioSessionId) {
    }

    default void onSeekStarted() {
    }

    default void onShuffleModeChanged(boolean enabled) {
    }

    default void onTimelineChanged(Timeline timeline, int reason) {
    }

    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    default void onEvents(ExoPlayerWrapper player, PlayerEvents events) {
    }

    default void onPlayWhenReadyChanged(boolean playWhenReady) {
    }

    default void onPositionDiscontinuity(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
    }

    default void onVolumeChanged(float volume) {
    }

    // Registration on an event source; a plain listener is not one.
    default void addListener(Object handler, ListenerWrapper listener) {
        throw new UnsupportedOperationException();
    }

    default void removeListener(Object listener) {
        throw new UnsupportedOperationException();
    }
}
