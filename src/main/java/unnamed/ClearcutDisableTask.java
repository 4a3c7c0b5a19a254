/*
 * Completes a TaskCompletion when run. Mode 0 logs a debug line and sets a LoggerWrapper around a
 * new DisabledLogger as the result. Any other mode fails the completion with a TimeoutException.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.TimeoutException;

public final class ClearcutDisableTask implements Runnable {

    public final int mode;
    public final TaskCompletion completion;

    public ClearcutDisableTask(TaskCompletion completion, int mode) {
        this.mode = mode;
        this.completion = completion;
    }

    @Override
    public final void run() {
        // Each run calls exactly one of setResult or setException.
        switch (mode) {
            case 0:
                DisabledLogger logger = new DisabledLogger();
                Log.d("GASS", "Clearcut logging disabled");
                completion.setResult(new LoggerWrapper(logger));
                return;
            default:
                completion.setException(new TimeoutException());
                return;
        }
    }
}
