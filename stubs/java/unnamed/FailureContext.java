// Stand-in for the ads SDK's failure context, holding its error reporter.
package unnamed;

public final class FailureContext {
    public final HelloError reporter = new HelloError();
}
