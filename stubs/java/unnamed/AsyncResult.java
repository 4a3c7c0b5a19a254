// Stand-in for a Play services task result.
package unnamed;

public class AsyncResult extends CallbackResult {
    public boolean cancelled;
    public Object result;
    public Exception error;

    public boolean isSuccess() {
        return !cancelled && error == null;
    }

    /**
     * Returns the field even after a failure or cancellation, where a Play services Task's
     * getResult throws.
     */
    public Object getResult() {
        return result;
    }

    public Exception getError() {
        return error;
    }
}
