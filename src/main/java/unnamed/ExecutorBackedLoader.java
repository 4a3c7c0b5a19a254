/*
 * Keeps a load provider and the destination target it was built with; the constructor stores only
 * those two of its arguments and hands the executor to ExecutorChecks.check.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class ExecutorBackedLoader {
    public final LoadProvider provider;
    public final LoadTarget sink;

    public ExecutorBackedLoader(Context context, ExecutorService executor, String id, LoadProvider provider, LoadTarget destination, LoadTarget fallbackDestination, LoadPriority priority) {
        this.sink = destination;
        this.provider = provider;
        float density = context.getResources().getDisplayMetrics().density;
        ExecutorChecks.check(executor);
    }
}
