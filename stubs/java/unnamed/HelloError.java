// Stand-in for the ads signals error reporter.
package unnamed;

import android.util.Log;

public final class HelloError {
    public void report(int code, long latencyMs, Exception error) {
        Log.w("AdSignals", "error " + code + " after " + latencyMs + " ms", error);
    }
}
