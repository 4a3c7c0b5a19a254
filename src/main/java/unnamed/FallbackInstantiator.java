/*
 * The allocator used when no runtime way to skip constructors exists: every call fails.
 */
package unnamed;

public final class FallbackInstantiator extends UnsafeAllocator {
    @Override
    public Object allocateInstance(Class c) {
        throw new UnsupportedOperationException("Cannot allocate " + c + "; it needs a no-args constructor or a registered instance creator");
    }
}
