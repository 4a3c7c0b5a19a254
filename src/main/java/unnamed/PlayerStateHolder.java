// UI state holder whose four player-derived values are refreshed after each event batch.
package unnamed;

public final class PlayerStateHolder {
    public State playbackState;
    public State positionState;
    public State durationState;
    public State bufferState;

    public abstract static class State {
        public abstract void refresh();
    }
}
