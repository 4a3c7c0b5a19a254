// Stand-in for Media3 LoadErrorHandlingPolicy: load-error policy of a media source: how often a failed load is retried.
package unnamed;

public final class RetryPolicy {
    public final int minimumLoadableRetryCount;

    public RetryPolicy(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }
}
