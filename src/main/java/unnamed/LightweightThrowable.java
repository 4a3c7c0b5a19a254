/*
 * Builds a Throwable that carries a message and a kind, and never records a stack trace.
 */
package unnamed;

public final class LightweightThrowable extends Throwable {

    public LightweightThrowable(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    @Override
    public final Throwable fillInStackTrace() {
        switch (this.kind) {
            case 0:
                return stackTracePrimary();
            default:
                return stackTraceSecondary();
        }
    }

    private final synchronized Throwable stackTracePrimary() {
        return this;
    }

    private final synchronized Throwable stackTraceSecondary() {
        return this;
    }

    public final int kind;
}
