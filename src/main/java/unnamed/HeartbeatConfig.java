// Heartbeat interval of a playback session.
package unnamed;

public class HeartbeatConfig {
    public final long intervalSeconds;

    public HeartbeatConfig(long intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }
}
