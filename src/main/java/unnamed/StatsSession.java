// QoE stats session of one load: current counters plus the state that feeds them.
package unnamed;

public final class StatsSession extends AnalyticsSession {
    public PlaybackStats stats;
    public long startTime;
    public boolean autoplay;
    public long lastSequence;
    public boolean inAdBreak;
    public boolean buffering;
    public boolean seeking;
    // Startup time (Long ms since startTime) as of the last advance, taken when playback starts.
    public Object firstFrameMarker;
    long lastTime = -1;

    // Moves the clock: foreground content buffering since the last call adds rebuffer time.
    @Override
    public void advance(long now) {
        if (lastTime >= 0 && now > lastTime && buffering && !inAdBreak && !inBackground && !stats.finished) {
            stats = PlaybackStats.copy(stats, 0L, null, 0L, 0L, stats.rebufferMs + now - lastTime, 0, 0, 0, 63487);
        }
        if (!stats.started) {
            firstFrameMarker = Math.max(0L, now - startTime);
        }
        lastTime = now;
    }
}
