// Stand-in for the Play services task completion source.
package unnamed;

public final class TaskCompletion extends PendingResult {
    public void setResult(Object result) {
        set(result);
    }
}
