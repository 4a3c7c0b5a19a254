// One QoE sample as the quality report sends it.
package unnamed;

/**
 * The constructor stores every argument unchanged and performs no validation. Because all fields
 * are final, changing a sample means building a new instance, as PlaybackStats.copy does.
 */
public class PlaybackState {
    public final String playbackId;
    /**
     * PlaybackStats mirrors this value as flushCount.
     */
    public final long sequence;
    public final String contentId;
    public final String platform;
    public final String sdkVersion;
    /**
     * In PlaybackStats, completed or ended makes finished true.
     */
    public final boolean started;
    public final boolean completed;
    public final boolean ended;
    // Milliseconds from authorizing to the first frame (Long), or null before it.
    public final Object startupMs;
    /**
     * PlaybackStats mirrors these two values as contentWatchMillis and adWatchMillis.
     */
    public final long contentWatchMs;
    public final long adWatchMs;
    public final long rebufferMs;
    public final int errorCount;
    /**
     * PlaybackStats mirrors these two values as adStartCount and adErrorCount.
     */
    public final int adStarts;
    public final int adErrors;

    public PlaybackState(String playbackId, long sequence, String contentId, String platform, String sdkVersion,
            boolean started, boolean completed, boolean ended, Object startupMs, long contentWatchMs, long adWatchMs,
            long rebufferMs, int errorCount, int adStarts, int adErrors) {
        this.playbackId = playbackId;
        this.sequence = sequence;
        this.contentId = contentId;
        this.platform = platform;
        this.sdkVersion = sdkVersion;
        this.started = started;
        this.completed = completed;
        this.ended = ended;
        this.startupMs = startupMs;
        this.contentWatchMs = contentWatchMs;
        this.adWatchMs = adWatchMs;
        this.rebufferMs = rebufferMs;
        this.errorCount = errorCount;
        this.adStarts = adStarts;
        this.adErrors = adErrors;
    }
}
