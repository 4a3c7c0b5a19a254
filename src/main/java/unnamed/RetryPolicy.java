// Load-error policy of a media source (Media3 LoadErrorHandlingPolicy): how often a failed load is retried.
package unnamed;

public final class RetryPolicy {
    public final int minimumLoadableRetryCount;

    public RetryPolicy(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }
}
