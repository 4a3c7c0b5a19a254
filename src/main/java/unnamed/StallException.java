// The player made no progress for the timeout (Media3 StuckPlayerException).
package unnamed;

public final class StallException extends IllegalStateException {
    public StallException(int stuckType, int timeoutMs) {
        super("Player stuck (type " + stuckType + ") for " + timeoutMs + " ms");
    }
}
