// The contract's heartbeat block: POSTed to url every intervalSeconds while the session plays.
package unnamed;

public final class Heartbeat extends HeartbeatConfig {
    public final String url;

    public Heartbeat(String url, long intervalSeconds) {
        super(intervalSeconds);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
