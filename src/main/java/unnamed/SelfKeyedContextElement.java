/*
 * Singleton context element that is its own key, so a context of it holds only itself. Looking it
 * up by its own key returns it. Removing that key leaves EmptyContext.INSTANCE, and any other key
 * changes nothing.
 */
package unnamed;

public final class SelfKeyedContextElement implements ContextElement, CoroutineKey {

    public static final SelfKeyedContextElement INSTANCE = new SelfKeyedContextElement();

    @Override
    public final Object fold(Object initial, Operation operation) {
        // Folding applies the operation once, to the initial value and this element.
        return operation.apply(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return Preconditions.plusContext(this, context);
    }

    @Override
    public final ContextElement get(CoroutineKey key) {
        // Forces a NullPointerException for a null key before the comparison.
        key.getClass();
        if (ObjectUtils.areEqual(this, key)) {
            return this;
        }
        return null;
    }

    @Override
    public final CoroutineKey getKey() {
        return this;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineKey key) {
        // Same null-key check as in get.
        key.getClass();
        if (ObjectUtils.areEqual(this, key)) {
            return EmptyContext.INSTANCE;
        }
        return this;
    }

}
