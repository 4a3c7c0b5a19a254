// Stand-in for the ads signals message (protobuf-lite).
package unnamed;

public final class SignalsMessage {
    public long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
