// Daemon, background-priority threads for PlaybackReport.EXECUTOR, numbered from the given start.
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReportThreadFactory implements ThreadFactory {
    private final AtomicInteger next;

    public ReportThreadFactory(int first) {
        // Each new thread takes the current number and the counter moves on atomically, so
        // concurrent calls get distinct names: starting at 1 gives drmx-report-1, then
        // drmx-report-2.
        next = new AtomicInteger(first);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            // Runs inside the new thread because Process.setThreadPriority acts on the calling
            // thread, so the task runs at background priority.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "drmx-report-" + next.getAndIncrement());
        // Daemon threads do not keep the JVM alive.
        thread.setDaemon(true);
        return thread;
    }
}
