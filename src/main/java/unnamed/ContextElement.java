// A coroutine context that is a single element with its own key.
package unnamed;

public interface ContextElement extends CoroutineContext {
    CoroutineKey getKey();
}
