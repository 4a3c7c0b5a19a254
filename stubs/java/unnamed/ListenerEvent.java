// Stand-in for one queued listener event of the media engine (Media3 ListenerSet.Event).
package unnamed;

import java.io.IOException;

/**
 * Media3's Event is a one-method interface whose lambda calls the listener itself; here an int
 * kind picks the callback, and a kind with no case, such as 6, calls nothing on either listener
 * type.
 */
public final class ListenerEvent {
    public final int kind;
    public final Object[] args;

    public ListenerEvent(int kind, Object... args) {
        this.kind = kind;
        this.args = args;
    }

    public void invoke(Object listener) {
        Object[] a = args;
        if (listener instanceof AnalyticsListener l) {
            switch (kind) {
                case 0 -> l.onTimelineChanged((Timeline) a[0], (Integer) a[1]);
                case 1 -> l.onMediaItemTransition((MediaItem) a[0], (Integer) a[1]);
                case 2 -> l.onTracksChanged((TracksInfo) a[0]);
                case 3 -> l.onLoadingChanged((Boolean) a[0]);
                case 4 -> l.onPlaybackStateChanged((Integer) a[0]);
                case 5 -> l.onPlayWhenReadyChanged((Integer) a[0], (Boolean) a[1]);
                case 7 -> l.onIsPlayingChanged((Boolean) a[0]);
                case 8 -> {
                    l.onPlayerErrorChanged((PlaybackFailure) a[0]);
                    if (a[0] != null) {
                        l.onPlayerError((PlaybackFailure) a[0]);
                    }
                }
                // Sent without a payload by the local-file screen: its attributes are the defaults.
                case 9 -> l.onAudioAttributesChanged(a.length > 0 ? (AudioAttributes) a[0] : AudioAttributes.DEFAULT);
                case 10 -> l.onPositionDiscontinuity((Integer) a[0], (PositionInfo) a[1], (PositionInfo) a[2]);
                case 11 -> l.onSeekStarted();
                case 12 -> l.onPlaybackParametersChanged((Float) a[0]);
                case 13 -> l.onTrackSelectionParametersChanged((TrackSelectionParameters) a[0]);
                case 14 -> l.onVolumeChanged((Float) a[0]);
                case 15 -> l.onDrmSessionAcquired((Transaction) a[0], (Integer) a[1]);
                case 16 -> l.onDrmSessionError((Transaction) a[0], (Exception) a[1]);
                case 17 -> l.onRenderedFirstFrame();
                case 18 -> l.onLoadCompleted((Transaction) a[0], (LoadEventDetails) a[1], (LoadData) a[2]);
                case 19 -> l.onLoadError((Transaction) a[0], (LoadEventDetails) a[1], (LoadData) a[2], (IOException) a[3]);
                default -> {
                }
            }
        }
        if (listener instanceof PlayerListener l) {
            switch (kind) {
                case 7 -> l.onPlayingChanged((Boolean) a[0]);
                case 8 -> {
                    l.onFailureChanged((PlaybackFailure) a[0]);
                    if (a[0] != null) {
                        l.onFailure((PlaybackFailure) a[0]);
                    }
                }
                case 17 -> l.onFirstFrameRendered();
                default -> {
                }
            }
        }
    }
}
