// Stand-in for the ads SDK's Clearcut logger wrapper.
package unnamed;

public final class LoggerWrapper {
    public final DisabledLogger logger;

    public LoggerWrapper(DisabledLogger logger) {
        this.logger = logger;
    }
}
