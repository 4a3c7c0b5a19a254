// An object whose counter ReferenceCounted.release decrements (see AtomicCounterHolder).
package unnamed;

public abstract class CountedReference {
}
