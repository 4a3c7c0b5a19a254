// Immutable QoE counters of one stats session (a Kotlin data class with copy).
package unnamed;

public final class PlaybackStats extends PlaybackState {
    public final long flushCount;
    public final long contentWatchMillis;
    public final long adWatchMillis;
    public final int adErrorCount;
    public final int adStartCount;
    // Completed or ended: nothing more is recorded.
    public final boolean finished;

    public PlaybackStats(String playbackId, long sequence, String contentId, String platform, String sdkVersion,
            boolean started, boolean completed, boolean ended, Object startupMs, long contentWatchMs, long adWatchMs,
            long rebufferMs, int errorCount, int adStarts, int adErrors) {
        super(playbackId, sequence, contentId, platform, sdkVersion, started, completed, ended, startupMs,
                contentWatchMs, adWatchMs, rebufferMs, errorCount, adStarts, adErrors);
        flushCount = sequence;
        contentWatchMillis = contentWatchMs;
        adWatchMillis = adWatchMs;
        adErrorCount = adErrors;
        adStartCount = adStarts;
        finished = completed || ended;
    }

    // Kotlin copy$default: a clear mask bit (constructor position) takes the argument; for the
    // flags started (5), completed (6) and ended (7) a clear bit sets them.
    public static PlaybackStats copy(PlaybackStats s, long sequence, Object startupMs, long contentWatchMs,
            long adWatchMs, long rebufferMs, int errorCount, int adStarts, int adErrors, int mask) {
        return new PlaybackStats(s.playbackId, (mask & 2) == 0 ? sequence : s.sequence, s.contentId, s.platform,
                s.sdkVersion, (mask & 32) == 0 || s.started, (mask & 64) == 0 || s.completed,
                (mask & 128) == 0 || s.ended, (mask & 256) == 0 ? startupMs : s.startupMs,
                (mask & 512) == 0 ? contentWatchMs : s.contentWatchMs, (mask & 1024) == 0 ? adWatchMs : s.adWatchMs,
                (mask & 2048) == 0 ? rebufferMs : s.rebufferMs, (mask & 4096) == 0 ? errorCount : s.errorCount,
                (mask & 8192) == 0 ? adStarts : s.adStarts, (mask & 16384) == 0 ? adErrors : s.adErrors);
    }
}
