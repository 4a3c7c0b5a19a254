/*
 * Parent of ReflectiveAllocator: an UnsafeAllocator strategy.
 */
package unnamed;

public abstract class InstanceAllocator extends UnsafeAllocator {
}
