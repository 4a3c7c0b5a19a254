// Stand-in for Media3 StuckPlayerException: the player made no progress for the timeout.
package unnamed;

public final class StallException extends IllegalStateException {
    public StallException(int stuckType, int timeoutMs) {
        super("Player stuck (type " + stuckType + ") for " + timeoutMs + " ms");
    }
}
