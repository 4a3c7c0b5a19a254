// Stand-in for Kotlin CoroutineContext in the shape EmptyContext implements (plus/minusKey typed to itself).
package unnamed;

public interface ExecutionContext extends CoroutineContext {
    ExecutionContext plus(ExecutionContext context);

    ExecutionContext minusKey(CoroutineKey key);

    @Override
    default CoroutineContext plus(CoroutineContext context) {
        return Preconditions.plusContext(this, context);
    }
}
