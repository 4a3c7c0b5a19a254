/*
 * The neutral ExecutionContext: it holds no elements, so folding returns the initial value, adding
 * another context returns that context, lookups return null and removing a key returns itself. A
 * single INSTANCE is shared, and equality stays by identity.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyContext implements ExecutionContext, Serializable
{
    public static final EmptyContext INSTANCE;

    @Override
    public final Object fold(final Object initial, final Operation operation) {
        return initial;
    }

    @Override
    public final ExecutionContext plus(final ExecutionContext context) {
        // Returning the argument makes this the identity for plus: for any context c, empty plus c
        // is c.
        return context;
    }

    @Override
    public final ContextElement get(final CoroutineKey key) {
        return null;
    }

    @Override
    public final ExecutionContext minusKey(final CoroutineKey key) {
        return this;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    // Reading it back gives the shared INSTANCE, so identity equality holds.
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    static {
        INSTANCE = new EmptyContext();
    }
}
