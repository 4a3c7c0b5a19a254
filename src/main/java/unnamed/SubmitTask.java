// POSTs one quality-report payload to the contract's reporting endpoint (best effort).
package unnamed;

import android.util.Log;

import java.net.URL;
import java.util.Collections;

public final class SubmitTask implements Runnable {
    public final PlaybackReport report;
    public final int timeoutSeconds;
    public final byte[] payload;

    public SubmitTask(PlaybackReport report, int timeoutSeconds, byte[] payload) {
        this.report = report;
        this.timeoutSeconds = timeoutSeconds;
        this.payload = payload;
    }

    @Override
    public void run() {
        // The endpoint and token are read from the report when the task runs, not when it is
        // created.
        ReportingConfig config = report.reporting;
        try {
            // The Authorization header is sent only when a token is configured. The timeout is
            // turned into milliseconds, so 10 seconds gives 10000.
            int status = HttpClient.post(new URL(config.endpoint), config.token == null ? null
                    : Collections.singletonMap("Authorization", "Bearer " + config.token), payload,
                    timeoutSeconds * 1000).statusCode;
            // A non-2xx reply is only logged; nothing retries.
            if (status < 200 || status >= 300) {
                Log.w("SubmitTask", "Quality report returned HTTP " + status);
            }
        } catch (Exception e) {
            // Any failure, a malformed endpoint URL included, is logged and swallowed, so the
            // executor thread never sees it.
            Log.w("SubmitTask", "Quality report not sent", e);
        }
    }
}
