/*
 * Holds a task deque, the current task and a single-thread pool. With one thread and an unbounded
 * queue, submitted work runs one task at a time.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor {
    public final ArrayDeque pendingTasks;
    public final ThreadPoolExecutor executor;
    public QueuedTask activeTask;

    public SerialExecutor() {
        this.pendingTasks = new ArrayDeque();
        this.activeTask = null;
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
    }
}
