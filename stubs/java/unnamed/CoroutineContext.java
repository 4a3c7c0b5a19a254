// Stand-in for Kotlin CoroutineContext: an indexed set of context elements.
package unnamed;

public interface CoroutineContext {
    Object fold(Object initial, Operation operation);

    CoroutineContext plus(CoroutineContext context);

    ContextElement get(CoroutineKey key);

    CoroutineContext minusKey(CoroutineKey key);
}
