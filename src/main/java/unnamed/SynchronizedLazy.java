/*
 * A lazy holder using double-checked locking. getValue returns an initialized value without
 * locking; otherwise it locks, runs the initializer once, stores the result and drops the
 * initializer.
 */
package unnamed;

import java.io.Serializable;

/** Computes its value once on first access, synchronized on {@link #lock}. */
public final class SynchronizedLazy implements Serializable {

    public final Object lock;

    /**
     * volatile lets the unlocked read in getValue see a value fully published by the initializing
     * thread.
     */
    public volatile Object value;

    public CallbackDispatcher initializer;

    public SynchronizedLazy(CallbackDispatcher initializer) {
        this.initializer = initializer;
        this.value = SizedCache.UNSET;
        this.lock = this;
    }

    public final Object getValue() {
        Object current = this.value;
        Object unset = SizedCache.UNSET;
        if (current != unset) {
            return current;
        }
        Object computed;
        synchronized (this.lock) {
            computed = this.value;
            // Rechecks under the lock because another thread may have finished initializing while
            // this one waited.
            if (computed == unset) {
                CallbackDispatcher pendingInitializer = this.initializer;
                computed = pendingInitializer.invoke();
                this.value = computed;
                // Drops the initializer after its single run so whatever it references can be
                // released.
                this.initializer = null;
            }
        }
        return computed;
    }

    @Override
    public final String toString() {
        // Reads the field directly, so toString never triggers initialization.
        return this.value != SizedCache.UNSET ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
