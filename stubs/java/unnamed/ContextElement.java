// Stand-in for Kotlin CoroutineContext.Element: a coroutine context that is a single element with its own key.
package unnamed;

public interface ContextElement extends CoroutineContext {
    CoroutineKey getKey();
}
