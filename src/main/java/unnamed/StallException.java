// The player made no progress for the timeout (Media3 StuckPlayerException).
package unnamed;

public final class StallException extends IllegalStateException {
    public final int stuckType;
    public final int timeoutMs;

    public StallException(int stuckType, int timeoutMs) {
        super("Player stuck (type " + stuckType + ") for " + timeoutMs + " ms");
        this.stuckType = stuckType;
        this.timeoutMs = timeoutMs;
    }
}
