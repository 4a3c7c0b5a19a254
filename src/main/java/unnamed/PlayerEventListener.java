/*
 * Routes one player listener interface to several receivers, choosing behaviour from kind and
 * casting target to the matching type in every callback. Most callbacks do nothing. Kind 0 holds
 * the main logic and reads and writes shared fields on a PlaybackController: it caps video height
 * from the license when tracks change, turns state and play/pause changes into named events,
 * applies a stored resume position once, and on crypto errors rebuilds the source at a lower
 * height before giving up. Kind 1 refreshes a PlaybackSession, kind 2 closes a LocalFileActivity
 * on error, and other kinds refresh a state holder after each event batch.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaCodec;
import android.widget.TextView;
import android.widget.Toast;

import com.bradavio.drmx.drmxplayer.R;
import com.bradavio.drmx.universalplayer.LocalFileActivity;
import com.bradavio.drmx.universalplayer.WatchActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlayerEventListener implements AnalyticsListener {
    // 0: PlaybackController, 1: PlaybackSession, 2: LocalFileActivity, otherwise PlayerStateHolder
    public final int kind;
    /**
     * Cast without any check to the type that kind selects, so a mismatched pair fails with
     * ClassCastException on the first callback that uses it.
     */
    public final Object target;

    public PlayerEventListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTracksChanged(TracksInfo tracksInfo) {
        switch (this.kind) {
            case 0:
                // getClass() is called only for its side effect: it throws NullPointerException on
                // a null argument.
                tracksInfo.getClass();
                TrackGroupList trackGroupList = tracksInfo.groups;
                PlaybackController playbackController = (PlaybackController) this.target;
                ExoPlayerWrapper exoPlayerWrapper = playbackController.player;
                // Acts only when a source is selected, no ad break is running and the player is
                // not released. trackInfo is the license-derived selection that every track below
                // is filtered against.
                if (!playbackController.inAdBreak && !exoPlayerWrapper.isReleased() && playbackController.sourceSelection != null) {
                    TrackInfo trackInfo = playbackController.sourceSelection;
                    trackGroupList.getClass();
                    if (trackGroupList.isEmpty()) {
                        return;
                    }
                    // Only continue when at least one video group is present
                    int size = trackGroupList.size();
                    int i = 0;
                    Object group;
                    // Scans until the first group of type 2. If there is none, the callback
                    // returns without touching the selection.
                    do {
                        if (i >= size) {
                            return;
                        }
                        group = trackGroupList.get(i);
                        i++;
                    } while (((TrackGroupInfo) group).group.type != 2);
                    // Collects every type-2 group. For each one it keeps the track indices that
                    // TrackSupport.isTrackAllowed accepts under trackInfo and records their
                    // heights, which gives one flat list of allowed heights across all groups.
                    ArrayList videoGroups = new ArrayList();
                    int size2 = trackGroupList.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        Object groupInfo = trackGroupList.get(i2);
                        if (((TrackGroupInfo) groupInfo).group.type == 2) {
                            videoGroups.add(groupInfo);
                        }
                    }
                    ArrayList allowedHeights = new ArrayList();
                    int size3 = videoGroups.size();
                    for (int i3 = 0; i3 < size3; i3++) {
                        TrackGroupInfo trackGroup = (TrackGroupInfo) videoGroups.get(i3);
                        IntRange range = ObjectUtils.until(0, trackGroup.length);
                        ArrayList allowedIndices = new ArrayList();
                        Iterator it = range.iterator();
                        while (true) {
                            IntRangeIterator rangeIterator = (IntRangeIterator) it;
                            if (!rangeIterator.hasNext) {
                                break;
                            }
                            Object index = rangeIterator.next();
                            if (TrackSupport.isTrackAllowed(trackGroup, ((Number) index).intValue(), trackInfo)) {
                                allowedIndices.add(index);
                            }
                        }
                        ArrayList groupHeights = new ArrayList(CollectionUtils.sizeOrDefault(allowedIndices));
                        int size4 = allowedIndices.size();
                        for (int i4 = 0; i4 < size4; i4++) {
                            groupHeights.add(Integer.valueOf(trackGroup.getTrackFormat(((Number) allowedIndices.get(i4)).intValue()).height));
                        }
                        allowedHeights.addAll(groupHeights);
                    }
                    // selectedHeight acts as a height ceiling: heights from 1 up to it are kept
                    // and the largest wins. With allowed heights [360, 720, 1080] and
                    // selectedHeight 720 the result is 720. With selectedHeight 240 nothing
                    // qualifies and cappedHeight is null, as it is when selectedHeight is unset.
                    Number number = playbackController.selectedHeight;
                    Integer cappedHeight;
                    if (number != null) {
                        int ceiling = number.intValue();
                        ArrayList fittingHeights = new ArrayList();
                        int size5 = allowedHeights.size();
                        for (int i5 = 0; i5 < size5; i5++) {
                            Object heightValue = allowedHeights.get(i5);
                            int height = ((Number) heightValue).intValue();
                            // The lower bound of 1 excludes zero and negative heights from ever
                            // being chosen.
                            if (1 <= height && height <= ceiling) {
                                fittingHeights.add(heightValue);
                            }
                        }
                        cappedHeight = (Integer) ListUtils.maxOrNull(fittingHeights);
                    } else {
                        cappedHeight = null;
                    }
                    // First tries selection at the capped height. If that fails,
                    // appliedHeightCap is cleared and selection is retried with no cap, so
                    // appliedHeightCap stays null whenever the final choice had no ceiling.
                    playbackController.appliedHeightCap = cappedHeight;
                    if (TrackSupport.selectVideoTrack(exoPlayerWrapper, trackInfo, cappedHeight)) {
                        return;
                    }
                    playbackController.appliedHeightCap = null;
                    if (TrackSupport.selectVideoTrack(exoPlayerWrapper, trackInfo, null)) {
                        return;
                    }
                    // Reached only when both attempts fail. The error event is sent, the listener
                    // receives a PlaybackError, and playback stops.
                    playbackController.reportContentEvent("error", "no_supported_licensed_video");
                    ErrorCallback playbackCallback = playbackController.errorCallback;
                    if (playbackCallback != null) {
                        playbackCallback.showError(new PlaybackError("no_supported_licensed_video", "No video track meets this license and the device's DRM capabilities.", null, 60));
                    }
                    playbackController.stop();
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onPlaybackParametersChanged(float speed) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        switch (this.kind) {
            case 0:
                PlaybackController playbackController = (PlaybackController) this.target;
                ExoPlayerWrapper exoPlayerWrapper = playbackController.player;
                // Before a source is selected nothing happens, not even metrics. After that,
                // updateWatchTimers runs even during an ad break or after release, because it comes
                // before the second check.
                if (playbackController.sourceSelection == null) {
                    return;
                }
                playbackController.updateWatchTimers();
                if (playbackController.inAdBreak || exoPlayerWrapper.isReleased()) {
                    return;
                }
                // State 3 is the path that emits ready. It clears adBreakPending, closes an open
                // buffering span with bufferend, and applies the pending resume position.
                if (playbackState == 3) {
                    playbackController.adBreakPending = false;
                    if (playbackController.buffering) {
                        playbackController.buffering = false;
                        playbackController.reportContentEvent("bufferend", null);
                    }
                    Number number = playbackController.resumePosition;
                    if (number != null) {
                        long longValue = number.longValue();
                        // Cleared before the checks, so a stored position is consumed at most once
                        // even when the checks below reject it.
                        playbackController.resumePosition = null;
                        long duration = exoPlayerWrapper.getDuration();
                        // Seeks only when the saved point is at least 3 s in and more than 5 s
                        // before the end of a known duration. With duration 600000 ms, 60000
                        // seeks, 2000 is ignored as too early, and 597000 is ignored because it is
                        // not below 595000.
                        if (longValue >= 3000 && duration > 0 && longValue < duration - 5000 && exoPlayerWrapper.isSeekable()) {
                            exoPlayerWrapper.seekTo(longValue);
                        }
                    }
                    // ready is sent only while this flag is false. Later returns to state 3 after
                    // buffering send only bufferend.
                    if (!playbackController.readyNotified) {
                        playbackController.readyNotified = true;
                        playbackController.reportContentEvent("ready", null);
                    }
                }
                // State 2 opens a buffering span. The buffering flag keeps bufferstart from
                // repeating until state 3 sends bufferend.
                if (playbackState == 2 && !playbackController.buffering) {
                    playbackController.buffering = true;
                    playbackController.reportContentEvent("bufferstart", null);
                }
                // State 4 sends complete, then sets resumeApplied, which later suppresses pause
                // events in onPlayWhenReadyChanged. It stores position 0 under resumeKey when one
                // exists and stops the controller.
                if (playbackState == 4) {
                    playbackController.reportContentEvent("complete", null);
                    playbackController.resumeApplied = true;
                    String resumeKey = playbackController.resumeKey;
                    if (resumeKey != null) {
                        playbackController.progressStore.savePosition(0L, resumeKey);
                    }
                    playbackController.stop();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        switch (this.kind) {
            case 0:
                PlaybackController playbackController = (PlaybackController) this.target;
                ExoPlayerWrapper exoPlayerWrapper = playbackController.player;
                // Metrics update on every change, before the ad-break and release checks.
                playbackController.updateWatchTimers();
                if (playbackController.inAdBreak || exoPlayerWrapper.isReleased()) {
                    return;
                }
                if (isPlaying) {
                    TrackInfo trackInfo = playbackController.sourceSelection;
                    if (trackInfo != null) {
                        // Records the content position at which playback became active. It is
                        // cleared again in the branch below when playback stops.
                        playbackController.firstFrameStart = exoPlayerWrapper.getContentPosition();
                        PlaybackCallback playbackCallback = (PlaybackCallback) playbackController.errorCallback;
                        if (playbackCallback != null) {
                            // The listener's activity is always cast to WatchActivity. A missing
                            // diagnostics or status view raises through throwUninitialized instead
                            // of being skipped.
                            WatchActivity watchActivity = playbackCallback.activity;
                            PlaybackReporter playbackReporter = watchActivity.diagnostics;
                            if (playbackReporter == null) {
                                ObjectUtils.throwUninitialized("diagnostics");
                                throw null;
                            }
                            playbackReporter.recordEvent("Playback active (" + trackInfo.drmSystem + ')');
                            TextView textView = watchActivity.status;
                            if (textView == null) {
                                ObjectUtils.throwUninitialized("status");
                                throw null;
                            }
                            textView.setText(trackInfo.label);
                        }
                        // The play event and checkFirstFrame run only after the diagnostics entry
                        // and the status label have been written.
                        playbackController.reportContentEvent("play", null);
                        PlaybackController.checkFirstFrame(playbackController);
                        return;
                    }
                    return;
                }
                // Every transition out of playing clears firstFrameStart and saves the resume
                // position, but only outside an ad break and while the player is not released.
                playbackController.firstFrameStart = null;
                playbackController.saveResumePosition();
                return;
        }
    }

    @Override
    public final void onAvailableCommandsChanged(PlayerCommands playerCommands) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        switch (this.kind) {
            case 0:
                return;
            // Loading changes only call updateState, without the refresh that position and
            // timeline changes do first.
            case 1:
                PlaybackSession.updateState((PlaybackSession) this.target);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        switch (this.kind) {
        }
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
        switch (this.kind) {
            case 0:
                PlaybackController playbackController = (PlaybackController) this.target;
                // Only discontinuities with reason 1 are handled. Each one records the new
                // position as firstFrameStart, sets adPlaying and sends seek. onEvents later
                // clears adPlaying and sends seekend once the state is 3.
                if (playbackController.inAdBreak || playbackController.player.isReleased() || reason != 1) {
                    return;
                }
                playbackController.firstFrameStart = newPosition.positionMs;
                playbackController.adPlaying = true;
                playbackController.reportContentEvent("seek", null);
                return;
            case 1:
                PlaybackSession playbackSession = (PlaybackSession) this.target;
                // Kind 1 calls refresh before updateState, the same pair used for non-empty
                // timeline changes.
                playbackSession.refresh();
                PlaybackSession.updateState(playbackSession);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackFailure playbackFailure) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onPlayerError(PlaybackFailure playbackFailure) {
        PlaybackFailure failure = playbackFailure;
        switch (this.kind) {
            case 0: {
                // getClass() is called only to throw NullPointerException on a null failure before
                // any field is read.
                playbackFailure.getClass();
                int errorCode = playbackFailure.errorCode;
                PlaybackController playbackController = (PlaybackController) this.target;
                ExoPlayerWrapper exoPlayerWrapper = playbackController.player;
                TrackInfo trackInfo = playbackController.sourceSelection;
                // Look for a MediaCodec crypto failure in the cause chain
                GeneratedSequence causes = SequenceUtils.generateSequence(playbackFailure, new SelectorFunction(3));
                CryptoExceptionPredicate predicate = CryptoExceptionPredicate.INSTANCE;
                FilteringSequence cryptoCauses = new FilteringSequence(causes, predicate, 0);
                FilteringSequenceIterator causeIterator = new FilteringSequenceIterator(cryptoCauses);
                // Takes the first cause in the chain that the predicate accepts, or null when none
                // does. cryptoErrorCode then holds that exception's error code, or null.
                MediaCodec.CryptoException cryptoException = (MediaCodec.CryptoException) (!causeIterator.hasNext() ? null : causeIterator.next());
                Integer cryptoErrorCode;
                if (cryptoException != null) {
                    cryptoErrorCode = cryptoException.getErrorCode();
                } else {
                    cryptoErrorCode = null;
                }
                if (!(playbackFailure instanceof PlaybackFailure)) {
                    failure = null;
                }
                TrackFormat format;
                if (failure != null) {
                    format = failure.format;
                } else {
                    format = null;
                }
                String mimeType;
                int height;
                int heightCap;
                // Picks the height cap for a retry. With drmSystem "widevine", crypto code 1 and a
                // failing video format of known height, the cap sits one line below both that
                // height and the license maximum: format 1080 and maxHeight 2160 give min(1079,
                // 2159) = 1079. "wiseplay" with code 4 and a maximum above 576 caps at 576.
                // Anything else gives 0, which means no retry.
                if (cryptoErrorCode != null && cryptoErrorCode.intValue() == 1 && ObjectUtils.areEqual(trackInfo != null ? trackInfo.drmSystem : null, "widevine")
                        && format != null && (mimeType = format.sampleMimeType) != null && mimeType.startsWith("video/") && (height = format.height) > 0) {
                    heightCap = Math.min(height - 1, trackInfo.maxHeight - 1);
                } else if (cryptoErrorCode == null || cryptoErrorCode.intValue() != 4 || !ObjectUtils.areEqual(trackInfo != null ? trackInfo.drmSystem : null, "wiseplay")
                        || trackInfo.maxHeight <= 576) {
                    heightCap = 0;
                } else {
                    heightCap = 576;
                }
                if (heightCap > 0 && trackInfo != null) {
                    String deliveryMode = trackInfo.deliveryMode;
                    // A retry happens only for streaming delivery and only when checkLicenseExpiry
                    // returns false. Otherwise control falls through to the error report below.
                    if (deliveryMode.equals("streaming") && !playbackController.checkLicenseExpiry()) {
                        TrackGroupList trackGroupList = exoPlayerWrapper.getCurrentTracks().groups;
                        trackGroupList.getClass();
                        ArrayList videoGroups = new ArrayList();
                        int size = trackGroupList.size();
                        for (int i1 = 0; i1 < size; i1++) {
                            Object group = trackGroupList.get(i1);
                            if (((TrackGroupInfo) group).group.type == 2) {
                                videoGroups.add(group);
                            }
                        }
                        ArrayList allowedHeights = new ArrayList();
                        int size2 = videoGroups.size();
                        for (int i2 = 0; i2 < size2; i2++) {
                            TrackGroupInfo trackGroup = (TrackGroupInfo) videoGroups.get(i2);
                            IntRange range = ObjectUtils.until(0, trackGroup.length);
                            ArrayList allowedIndices = new ArrayList();
                            Iterator it = range.iterator();
                            while (true) {
                                IntRangeIterator rangeIterator = (IntRangeIterator) it;
                                if (!rangeIterator.hasNext) {
                                    break;
                                }
                                Object index = rangeIterator.next();
                                if (TrackSupport.isTrackAllowed(trackGroup, ((Number) index).intValue(), trackInfo)) {
                                    allowedIndices.add(index);
                                }
                            }
                            ArrayList groupHeights = new ArrayList(CollectionUtils.sizeOrDefault(allowedIndices));
                            int size3 = allowedIndices.size();
                            for (int i3 = 0; i3 < size3; i3++) {
                                groupHeights.add(Integer.valueOf(trackGroup.getTrackFormat(((Number) allowedIndices.get(i3)).intValue()).height));
                            }
                            allowedHeights.addAll(groupHeights);
                        }
                        // Keeps allowed heights from 1 to heightCap and takes the largest. With
                        // allowed heights [480, 720, 1080] and a cap of 1079 the retry targets
                        // 720. If none fit, or there is no current media item, control falls
                        // through to the error report.
                        ArrayList fittingHeights = new ArrayList();
                        int size5 = allowedHeights.size();
                        for (int i5 = 0; i5 < size5; i5++) {
                            Object heightValue = allowedHeights.get(i5);
                            int intValue = ((Number) heightValue).intValue();
                            if (1 <= intValue && intValue <= heightCap) {
                                fittingHeights.add(heightValue);
                            }
                        }
                        Integer cappedHeight = (Integer) ListUtils.maxOrNull(fittingHeights);
                        MediaItem mediaItem = exoPlayerWrapper.getCurrentMediaItem();
                        if (cappedHeight != null && mediaItem != null) {
                            // The position is read before stop(), so the reloaded source starts
                            // where the failure occurred.
                            long position = exoPlayerWrapper.getCurrentPosition();
                            int intValue = cappedHeight;
                            String sourceId = trackInfo.sourceId;
                            String label = trackInfo.label;
                            String drmSystem = trackInfo.drmSystem;
                            List headers = trackInfo.headers;
                            String sourceUrl = trackInfo.sourceUrl;
                            DrmXPresentation options = trackInfo.options;
                            headers.getClass();
                            // Replaces the selection with a copy whose maxHeight is the cap, so
                            // repeated failures step down. A second failure at 720 gives min(719,
                            // 719) = 719, which selects 480, and so on until nothing fits and the
                            // error is reported.
                            playbackController.sourceSelection = new TrackInfo(sourceId, label, drmSystem, intValue, headers, sourceUrl, deliveryMode, options);
                            // selectedHeight also takes the cap, so the next onTracksChanged uses
                            // the same ceiling when it filters heights.
                            playbackController.selectedHeight = cappedHeight;
                            playbackController.appliedHeightCap = cappedHeight;
                            // Starts from the current parameters, drops overrides of type 2 and
                            // sets the maximum video height, so the selector cannot pick a track
                            // above the cap.
                            SelectorParameters parameters = (SelectorParameters) exoPlayerWrapper.getTrackSelectionParameters();
                            parameters.getClass();
                            SelectorParametersBuilder builder = new SelectorParametersBuilder(parameters);
                            builder.clearOverridesOfType(2);
                            builder.setMaxVideoHeight(cappedHeight);
                            exoPlayerWrapper.setTrackSelectionParameters(builder.build());
                            // Stops the player, sets the same media item again at the saved
                            // position and prepares it, so the new limits apply from the point of
                            // failure. The return skips error reporting.
                            exoPlayerWrapper.stop();
                            exoPlayerWrapper.getClass();
                            SingleItemList mediaItems = TrackGroupList.of(mediaItem);
                            exoPlayerWrapper.verifyThread();
                            ArrayList mediaSources = exoPlayerWrapper.createMediaSources(mediaItems);
                            exoPlayerWrapper.verifyThread();
                            exoPlayerWrapper.setMediaSources(mediaSources, 0, position, false);
                            exoPlayerWrapper.prepare();
                            return;
                        }
                    }
                }
                // Sends the raw player code in the event, so errorCode 4001 is sent as
                // media3-4001. The listener receives protected_key_unavailable only for "widevine"
                // with crypto code 1, and media3_playback_failed otherwise. Playback then stops.
                playbackController.reportContentEvent("error", "media3-" + errorCode);
                ErrorCallback playbackCallback = playbackController.errorCallback;
                if (playbackCallback != null) {
                    playbackCallback.showError(new PlaybackError(cryptoErrorCode == null || cryptoErrorCode.intValue() != 1
                            || !ObjectUtils.areEqual(trackInfo != null ? trackInfo.drmSystem : null, "widevine") ? "media3_playback_failed"
                            : "protected_key_unavailable", "Protected playback failed on this Android device.", playbackFailure,
                            20));
                }
                playbackController.stop();
                return;
            }
            case 1:
                break;
            // Kind 2 shows the local_error toast with long duration and finishes the activity.
            // Kind 1 ignores player errors.
            case 2: {
                playbackFailure.getClass();
                Activity activity = (LocalFileActivity) this.target;
                Toast.makeText(activity, R.string.local_error, Toast.LENGTH_LONG).show();
                activity.finish();
                break;
            }
            default:
                return;
        }
    }

    @Override
    public final void onCuesChanged(CuesValue cuesValue) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onMetadataChanged(List list) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onVolumeChanged(int volume, boolean muted) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        switch (this.kind) {
            case 0:
                PlaybackController playbackController = (PlaybackController) this.target;
                ExoPlayerWrapper exoPlayerWrapper = playbackController.player;
                // pause is sent only when playWhenReady turns false while the state is 3 and a
                // source is selected, outside an ad break, on a live player, and before completion
                // has set resumeApplied.
                if (playbackController.inAdBreak || exoPlayerWrapper.isReleased() || playWhenReady || playbackController.sourceSelection == null || playbackController.resumeApplied || exoPlayerWrapper.getPlaybackState() != 3) {
                    return;
                }
                playbackController.reportContentEvent("pause", null);
                return;
        }
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                PlaybackSession.updateState((PlaybackSession) this.target);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSkipSilenceChanged(boolean enabled) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onSeekStarted() {
        switch (this.kind) {
            case 0:
                PlaybackController playbackController = (PlaybackController) this.target;
                if (playbackController.inAdBreak || playbackController.player.isReleased()) {
                    return;
                }
                // Sets firstFrameRendered before calling checkFirstFrame, so that call always sees
                // the flag set after a seek begins.
                playbackController.firstFrameRendered = true;
                PlaybackController.checkFirstFrame(playbackController);
                return;
        }
    }

    @Override
    public final void onShuffleModeChanged(boolean enabled) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                PlaybackSession playbackSession = (PlaybackSession) this.target;
                // An empty timeline leaves the session untouched. Only a non-empty timeline
                // triggers refresh and updateState.
                if (timeline.isEmpty()) {
                    return;
                }
                playbackSession.refresh();
                PlaybackSession.updateState(playbackSession);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onEvents(ExoPlayerWrapper player, PlayerEvents playerEvents) {
        switch (this.kind) {
            case 0:
                player.getClass();
                PlaybackController playbackController = (PlaybackController) this.target;
                // onReadyState runs after every event batch. A seek marked by adPlaying ends
                // here once the state is 3: the flag is cleared and seekend is sent exactly once.
                playbackController.onReadyState();
                if (playbackController.adPlaying && player.getPlaybackState() == 3) {
                    playbackController.adPlaying = false;
                    playbackController.reportContentEvent("seekend", null);
                    return;
                }
                return;
            case 1:
            case 2:
                return;
            default:
                // Any kind other than 0, 1 or 2 treats target as a PlayerStateHolder and refreshes
                // its four state values after every event batch.
                PlayerStateHolder stateHolder = (PlayerStateHolder) this.target;
                stateHolder.playbackState.refresh();
                stateHolder.positionState.refresh();
                stateHolder.durationState.refresh();
                stateHolder.bufferState.refresh();
                return;
        }
    }
}
