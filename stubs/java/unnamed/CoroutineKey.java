// Stand-in for Kotlin CoroutineContext.Key: key of a coroutine context element.
package unnamed;

public interface CoroutineKey {
}
