// Stand-in for Kotlin Function2: the two-argument function used to fold a coroutine context.
package unnamed;

public interface Operation {
    Object apply(Object accumulator, Object element);
}
