// Hands a dispatcher result (value or thrown exception) as an Outcome to the session callback.
package unnamed;

public final class CallbackAdapter implements SessionHandler {
    public final int kind;
    public final LoadCallback callback;

    public CallbackAdapter(int kind, LoadCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object handleSession(Object result) {
        return new PlaybackDispatcher(kind, callback).handleSession(new Outcome(result));
    }
}
