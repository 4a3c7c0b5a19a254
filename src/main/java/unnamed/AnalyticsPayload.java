// Analytics event payload (transaction, reason or code, time) and a warning log.
package unnamed;

import android.util.Log;

/**
 * Holds one analytics event: a transaction with either a reason or a numeric code, plus an
 * optional time, and offers a warning logger.
 */
public class AnalyticsPayload {
    public Transaction transaction;
    public Reason reason;
    public int code;
    public long timestamp;

    /**
     * Leaves timestamp at 0.
     */
    public AnalyticsPayload(Transaction transaction, Reason reason, int code) {
        this.transaction = transaction;
        this.reason = reason;
        this.code = code;
    }

    /**
     * Leaves reason null.
     */
    public AnalyticsPayload(int code, long timestamp, Transaction transaction) {
        this.code = code;
        this.timestamp = timestamp;
        this.transaction = transaction;
    }

    /**
     * Logs at warning level under TagConstants.TAG, with the cause's stack trace.
     */
    public static void warn(String message, Throwable cause) {
        Log.w(TagConstants.TAG, message, cause);
    }
}
