// The task SerialExecutor is running.
package unnamed;

public class QueuedTask {
}
