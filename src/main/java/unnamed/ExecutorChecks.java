// Non-null check of an executor.
package unnamed;

import java.util.concurrent.ExecutorService;

public class ExecutorChecks {
    public static void check(ExecutorService executor) {
        if (executor == null) throw new NullPointerException("executor");
    }
}
