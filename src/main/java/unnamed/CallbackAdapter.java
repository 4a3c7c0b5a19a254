// Hands a dispatcher result (value or thrown exception) as an Outcome to the session callback.
package unnamed;

public final class CallbackAdapter implements SessionHandler {
    public final int kind;
    public final LoadCallback callback;

    public CallbackAdapter(int kind, LoadCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    // A null session (unsupported platform or a reply not matching the request) is a failure too.
    @Override
    public Object handleSession(Object result) {
        if (result == null) {
            result = new PlaybackError("playback_session_failed", "Could not create the playback session.");
        }
        return new PlaybackDispatcher(kind, callback).handleSession(
                new Outcome(result instanceof Throwable ? new ResultFailure((Throwable) result) : result));
    }
}
