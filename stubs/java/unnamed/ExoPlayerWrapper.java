// Stand-in for the media engine's player (Media3 ExoPlayer): a state machine on the looper that built it.
// Sources report duration and tracks; position follows the clock; nothing is decoded or rendered.
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Models the player's state, play flag, playlist and a clock-driven position on the looper that
 * built it, answers the Player API from these fields and reports each change through queued
 * listener events. Unlike Media3's ExoPlayer, it prepares a source on a new daemon thread for each
 * preparation rather than on one playback thread.
 */
public final class ExoPlayerWrapper implements PlayerApi, PlayerHandle {
    static final long UNSET = -9223372036854775807L;
    public final Context context;
    public final Looper looper;
    public final Handler handler;
    public final ListenerSet listeners;
    public final PlayerAnalytics analytics;
    public final EventBus eventBus;
    public final PlayerCore internalPlayer;
    public final Noisy audioBecomingNoisyManager = new Noisy();
    public Object registeredListener;
    public int renderSuppression;
    public boolean playerReleased;
    public AudioAttributes audioAttributes = AudioAttributes.DEFAULT;
    final MediaSourceProvider sourceFactory;
    final ArrayList<MediaChunk> sources = new ArrayList<>();
    MediaChunk loaded;
    int state = 1;
    boolean playWhenReady;
    boolean loading;
    boolean playingAd;
    long anchorPosition;
    long anchorTime;
    SpeedSettings speed = new SpeedSettings(1f, 1f);
    float volume = 1f;
    TrackParameters parameters = new TrackParameters();
    TracksInfo tracks = new TracksInfo(ImmutableTrackList.EMPTY);
    PlaybackFailure error;
    // Bumped whenever a pending preparation must be ignored.
    int generation;
    final Runnable endCheck = this::checkEnded;

    public ExoPlayerWrapper(PlayerBuilder builder) {
        context = builder.context;
        Looper l = Looper.myLooper();
        looper = l != null ? l : Looper.getMainLooper();
        handler = new Handler(looper);
        listeners = new ListenerSet(this);
        analytics = new PlayerAnalytics(listeners);
        eventBus = analytics;
        internalPlayer = new PlayerCore(looper);
        ConstantSupplier selector = builder.trackSelectorSupplier;
        if (selector != null) {
            parameters = ((AppTrackSelector) selector.value).parameters;
        }
        ConstantSupplier factory = builder.mediaSourceFactorySupplier;
        sourceFactory = factory != null ? (MediaSourceProvider) factory.value : new MediaSourceFactory(context);
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public void checkThread() {
        verifyApplicationThread();
    }

    public void verifyThread() {
        verifyApplicationThread();
    }

    // No renderer exists to take the message.
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        verifyApplicationThread();
    }

    public ArrayList<MediaChunk> createSources(TrackGroupList items) {
        ArrayList<MediaChunk> out = new ArrayList<>();
        for (Object item : items) {
            out.add(sourceFactory.createSource((MediaItem) item));
        }
        return out;
    }

    public ArrayList createMediaSources(TrackGroupList items) {
        return createSources(items);
    }

    public void setSources(List list, int startIndex, long startPositionMs, boolean resetPosition) {
        setMediaSources(list, startIndex, startPositionMs, resetPosition);
    }

    public void setMediaSources(List list, int startIndex, long startPositionMs, boolean resetPosition) {
        verifyApplicationThread();
        if (playerReleased) {
            return;
        }
        MediaItem oldItem = getCurrentMediaItem();
        sources.clear();
        for (Object s : list) {
            sources.add((MediaChunk) s);
        }
        generation++;
        loaded = null;
        handler.removeCallbacks(endCheck);
        anchorPosition = resetPosition || startPositionMs == UNSET ? 0 : startPositionMs;
        anchorTime = SystemClock.elapsedRealtime();
        queue(0, playlist(), 0);
        if (getCurrentMediaItem() != oldItem) {
            queue(1, getCurrentMediaItem(), 3);
        }
        setTracks(ImmutableTrackList.EMPTY);
        if (state != 1) {
            if (sources.isEmpty()) {
                change(4, playWhenReady, 0);
            } else {
                change(2, playWhenReady, 0);
                load();
            }
        }
        listeners.flushEvents();
    }

    public void prepare() {
        verifyApplicationThread();
        if (playerReleased || state != 1) {
            return;
        }
        if (error != null) {
            error = null;
            queue(8, (Object) null);
        }
        if (sources.isEmpty()) {
            change(4, playWhenReady, 0);
        } else {
            change(2, playWhenReady, 0);
            load();
        }
        listeners.flushEvents();
    }

    void load() {
        int gen = ++generation;
        // Only the first playlist item is ever loaded or played; Media3 prepares and plays the
        // later items in turn.
        MediaChunk source = sources.get(0);
        setLoading(true);
        Thread t = new Thread(() -> {
            PlaybackFailure failure = null;
            try {
                source.load(this);
            } catch (PlaybackFailure e) {
                failure = e;
            } catch (RuntimeException e) {
                failure = new PlaybackFailure(2, e, 1000);
            }
            PlaybackFailure f = failure;
            handler.post(() -> onLoaded(gen, source, f));
        }, "MediaSourceLoader");
        t.setDaemon(true);
        t.start();
    }

    void onLoaded(int gen, MediaChunk source, PlaybackFailure failure) {
        if (playerReleased || gen != generation) {
            return;
        }
        if (failure != null) {
            error = failure;
            queue(8, failure);
            setLoading(false);
            change(1, playWhenReady, 0);
        } else {
            loaded = source;
            if (source.durationMs != UNSET && anchorPosition > source.durationMs) {
                anchorPosition = source.durationMs;
            }
            queue(0, playlist(), 1);
            setTracks(source.groups);
            if (tracks.isTypeSelected(2)) {
                queue(17); // the first video frame renders as the load gets ready
            }
            setLoading(false);
            change(3, playWhenReady, 0);
        }
        listeners.flushEvents();
    }

    public void seekTo(long positionMs) {
        verifyApplicationThread();
        if (playerReleased) {
            return;
        }
        PositionInfo from = positionInfo(getCurrentPosition());
        long duration = getDuration();
        anchorPosition = Math.max(0, duration == UNSET ? positionMs : Math.min(positionMs, duration));
        anchorTime = SystemClock.elapsedRealtime();
        queue(11);
        queue(10, 1, from, positionInfo(anchorPosition));
        // A seek from the ended state goes straight back to ready, without the buffering state
        // Media3 reports in between.
        if (state == 4) {
            change(3, playWhenReady, 0);
        }
        scheduleEnd();
        listeners.flushEvents();
    }

    public void setPlayWhenReady(boolean play) {
        verifyApplicationThread();
        if (!playerReleased) {
            change(state, play, 1);
            listeners.flushEvents();
        }
    }

    public void setPlayRequested(boolean play) {
        setPlayWhenReady(play);
    }

    public void stop() {
        verifyApplicationThread();
        if (playerReleased) {
            return;
        }
        generation++;
        setLoading(false);
        change(1, playWhenReady, 0);
        listeners.flushEvents();
    }

    public void clearMediaItems() {
        setMediaSources(new ArrayList<>(), 0, UNSET, true);
    }

    public void release() {
        if (playerReleased) {
            return;
        }
        playerReleased = true;
        generation++;
        audioBecomingNoisyManager.setEnabled(false);
        handler.removeCallbacksAndMessages(null);
        listeners.release();
        anchorPosition = getCurrentPosition();
        state = 1;
    }

    public boolean isReleased() {
        return playerReleased;
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public int getPlaybackState() {
        return state;
    }

    public int getCurrentState() {
        return state;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public boolean isPlayRequested() {
        return playWhenReady;
    }

    // Always 0: nothing here suppresses playback.
    public int getSuppression() {
        return 0;
    }

    public boolean isPlaying() {
        return playWhenReady && state == 3;
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    // Set by the ads loader stand-in while an ad plays in place of the content, whose position stands still meanwhile.
    public void setPlayingAd(boolean ad) {
        reanchor();
        playingAd = ad;
        scheduleEnd();
    }

    public long getCurrentPosition() {
        long p = anchorPosition;
        if (isPlaying() && !playingAd) {
            p += (long) ((SystemClock.elapsedRealtime() - anchorTime) * speed.speed);
        }
        long d = getDuration();
        return d == UNSET ? p : Math.min(p, d);
    }

    public long getPosition() {
        return getCurrentPosition();
    }

    public long getContentPosition() {
        return getCurrentPosition();
    }

    public long getDuration() {
        return loaded == null ? UNSET : loaded.durationMs;
    }

    // No samples are loaded: the known duration counts as buffered once ready.
    public long getBufferedPosition() {
        long d = getDuration();
        return state >= 3 && d != UNSET ? d : getCurrentPosition();
    }

    public long getContentBufferedPosition() {
        return getBufferedPosition();
    }

    public boolean isCurrentMediaItemSeekable() {
        return loaded != null && loaded.seekable;
    }

    public boolean isSeekable() {
        return isCurrentMediaItemSeekable();
    }

    public boolean isCurrentMediaItemLive() {
        return loaded != null && loaded.live;
    }

    public MediaItem getCurrentMediaItem() {
        return sources.isEmpty() ? null : sources.get(0).item;
    }

    public TrackSet getCurrentTracks() {
        return tracks;
    }

    public TrackSet getTracks() {
        return tracks;
    }

    public Object getTrackSelectionParameters() {
        return parameters;
    }

    public MediaBuilder getParameters() {
        return parameters;
    }

    public void applyParameters(TrackSelectionParameters p) {
        setTrackSelectionParameters(p);
    }

    public void setTrackSelectionParameters(TrackSelectionParameters p) {
        verifyApplicationThread();
        if (playerReleased) {
            return;
        }
        parameters = (TrackParameters) p;
        queue(13, p);
        listeners.flushEvents();
        // As in Media3 the new selection is made on the playback thread, so its onTracksChanged comes in a later message.
        handler.post(() -> {
            if (!playerReleased && loaded != null) {
                setTracks(loaded.groups);
                listeners.flushEvents();
            }
        });
    }

    public SpeedSettings getSpeedParameters() {
        return speed;
    }

    public SpeedSettings getSpeedSettings() {
        return speed;
    }

    public void setSpeedSettings(SpeedSettings s) {
        verifyApplicationThread();
        if (playerReleased) {
            return;
        }
        reanchor();
        speed = s;
        queue(12, s.speed);
        scheduleEnd();
        listeners.flushEvents();
    }

    public float getVolume() {
        return volume;
    }

    // Nothing is heard; the volume is kept and reported.
    public void setVolume(float v) {
        verifyApplicationThread();
        float clamped = Math.max(0f, Math.min(1f, v));
        if (!playerReleased && clamped != volume) {
            volume = clamped;
            queue(14, clamped);
            listeners.flushEvents();
        }
    }

    void queue(int kind, Object... args) {
        listeners.queueEvent(kind, new ListenerEvent(kind, args));
    }

    void setLoading(boolean l) {
        if (loading != l) {
            loading = l;
            queue(3, l);
        }
    }

    // Changes state and play flag; events follow Media3's order: state, play flag, is-playing.
    void change(int newState, boolean play, int reason) {
        boolean wasPlaying = isPlaying();
        reanchor();
        if (newState != state) {
            state = newState;
            queue(4, newState);
        }
        if (play != playWhenReady) {
            playWhenReady = play;
            queue(5, reason, play);
        }
        if (isPlaying() != wasPlaying) {
            queue(7, !wasPlaying);
        }
        scheduleEnd();
    }

    void reanchor() {
        anchorPosition = getCurrentPosition();
        anchorTime = SystemClock.elapsedRealtime();
    }

    void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        long d = getDuration();
        if (isPlaying() && d != UNSET) {
            handler.postDelayed(endCheck, Math.max(0, (long) Math.ceil((d - getCurrentPosition()) / speed.speed)));
        }
    }

    void checkEnded() {
        if (isPlaying() && getCurrentPosition() >= getDuration()) {
            // Reaching the first item's duration ends playback even when further items follow,
            // where Media3 would move on to the next one.
            change(4, playWhenReady, 0);
            listeners.flushEvents();
        } else {
            scheduleEnd();
        }
    }

    // Selects tracks from the groups under the parameters and queues onTracksChanged.
    void setTracks(ImmutableTrackList groups) {
        TrackParameters p = parameters;
        TrackGroupBuilder out = new TrackGroupBuilder();
        boolean[] typeDone = new boolean[4];
        for (Object o : groups) {
            TrackGroupInfo g = (TrackGroupInfo) o;
            int type = g.group.type;
            boolean[] selected = new boolean[g.length];
            int pick = -1;
            Integer override = p.overrides.get(g.group);
            if (type > 3 || p.disabledTypes.contains(type) || typeDone[type]) {
                pick = -1;
            } else if (override != null) {
                pick = override;
            } else if (type == 2) {
                pick = pickVideo(g, p);
            } else {
                // With no preferred text language no text track is chosen, while Media3's
                // DefaultTrackSelector may still pick a default or forced one; audio takes the
                // first usable track in order rather than the best-scored one.
                String lang = type == 1 ? p.preferredAudioLanguage : p.preferredTextLanguage;
                for (int i = 0; i < g.length && pick < 0; i++) {
                    String l = g.getFormat(i).language;
                    boolean langOk = lang == null ? type == 1 : l != null && l.startsWith(lang);
                    if (langOk && (g.supported[i] || p.exceedRendererCapabilities)) {
                        pick = i;
                    }
                }
            }
            if (pick >= 0) {
                selected[pick] = true;
                typeDone[type] = true;
            }
            out.add(new TrackGroupInfo(g.group, g.supported, selected));
        }
        TracksInfo next = new TracksInfo(out.build());
        if (sameSelection(tracks.groups, next.groups)) {
            return; // as in Media3, onTracksChanged only when the selection changed
        }
        tracks = next;
        queue(2, tracks);
    }

    static boolean sameSelection(TrackGroupList a, TrackGroupList b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            TrackGroupItem x = (TrackGroupItem) a.get(i), y = (TrackGroupItem) b.get(i);
            if (x.mediaGroup != y.mediaGroup || !java.util.Arrays.equals(x.selected, y.selected)) {
                return false;
            }
        }
        return true;
    }

    // The tallest supported track within the height limit; else the lowest one if the limit may be exceeded.
    static int pickVideo(TrackGroupInfo g, TrackParameters p) {
        int best = -1;
        int lowest = -1;
        for (int i = 0; i < g.length; i++) {
            if (!g.supported[i] && !p.exceedRendererCapabilities) {
                continue;
            }
            int h = g.getFormat(i).height;
            // Only height is checked against a limit; Media3 also applies width, frame rate and
            // bitrate limits.
            if (h <= p.maxVideoHeight && (best < 0 || h > g.getFormat(best).height)) {
                best = i;
            }
            if (lowest < 0 || h < g.getFormat(lowest).height) {
                lowest = i;
            }
        }
        return best >= 0 ? best : p.exceedVideoConstraints ? lowest : -1;
    }

    static PositionInfo positionInfo(long ms) {
        PositionInfo info = new PositionInfo();
        info.positionMs = ms;
        return info;
    }

    MediaTimeline playlist() {
        MediaChunk[] items = sources.toArray(new MediaChunk[0]);
        long[] durations = new long[items.length];
        for (int i = 0; i < items.length; i++) {
            durations[i] = items[i] == loaded && loaded.durationMs != UNSET ? loaded.durationMs * 1000 : UNSET;
        }
        return new MediaTimeline() {
            @Override
            public TimelineWindow getWindow(int index, TimelineWindow w, long projectionUs) {
                w.uid = items[index];
                w.defaultPositionUs = 0;
                w.durationUs = durations[index];
                w.firstPeriodIndex = index;
                w.lastPeriodIndex = index;
                w.isSeekable = items[index].seekable;
                w.isLive = items[index].live;
                return w;
            }

            @Override
            public TimelinePeriod getPeriod(int index, TimelinePeriod p, boolean setIds) {
                p.uid = setIds ? items[index] : null;
                p.windowIndex = index;
                p.durationUs = durations[index];
                return p;
            }

            @Override
            public Object getUidOfPeriod(int index) {
                return items[index];
            }

            @Override
            public int getIndexOfPeriod(Object uid) {
                for (int i = 0; i < items.length; i++) {
                    if (items[i] == uid) {
                        return i;
                    }
                }
                return -1;
            }

            @Override
            public int getWindowCount() {
                return items.length;
            }

            @Override
            public int getPeriodCount() {
                return items.length;
            }
        };
    }

    // Pauses when audio output is about to become noisy (headphones unplugged).
    public final class Noisy extends BroadcastReceiver {
        boolean enabled;

        public void setEnabled(boolean on) {
            if (on == enabled) {
                return;
            }
            enabled = on;
            if (on) {
                context.registerReceiver(this, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            } else {
                context.unregisterReceiver(this);
            }
        }

        @Override
        public void onReceive(Context c, Intent intent) {
            if (!playerReleased && playWhenReady) {
                change(state, false, 3);
                listeners.flushEvents();
            }
        }
    }
}
