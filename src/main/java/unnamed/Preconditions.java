// Argument/state checks, the smeared hash, and adding coroutine contexts.
package unnamed;

/**
 * Each check throws an exception without a message unless one is given. The exception type depends
 * on the method.
 */
public class Preconditions {
    public static void checkArgument(boolean ok) {
        if (!ok) throw new IllegalArgumentException();
    }

    public static void checkArgument(String message, boolean ok) {
        if (!ok) throw new IllegalArgumentException(message);
    }

    /**
     * Unlike checkState, this delegates to checkArgument and so throws IllegalArgumentException.
     */
    public static void check(boolean ok) {
        checkArgument(ok);
    }

    public static void checkState(boolean ok) {
        if (!ok) throw new IllegalStateException();
    }

    /**
     * Valid indexes run from 0 to size - 1, so a size of 0 rejects every index.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
    }

    public static int hashOf(Object o) {
        return ReferenceCounted.hashOf(o);
    }

    // Kotlin's CoroutineContext.plus: elements of the right replace those with the same key.
    public static CoroutineContext plusContext(CoroutineContext left, CoroutineContext right) {
        // An empty right-hand context returns left unchanged.
        if (right == EmptyContext.INSTANCE) return left;
        // Each element of right removes its own key from the accumulated context. The fold then
        // continues only if nothing else remains. Example: left {A} plus right {A} gives right's
        // A. Left {A, B}, or a right side with two keys, throws.
        return (CoroutineContext) right.fold(left, (acc, element) -> {
            ContextElement e = (ContextElement) element;
            CoroutineContext rest = ((CoroutineContext) acc).minusKey(e.getKey());
            if (rest != EmptyContext.INSTANCE) throw new UnsupportedOperationException("combined contexts");
            return e;
        });
    }
}
