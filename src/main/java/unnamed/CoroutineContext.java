// An indexed set of context elements, as in Kotlin coroutines.
package unnamed;

public interface CoroutineContext {
    Object fold(Object initial, Operation operation);

    CoroutineContext plus(CoroutineContext context);

    ContextElement get(CoroutineKey key);

    CoroutineContext minusKey(CoroutineKey key);
}
