/*
 * Builds a static atomic updater for the int field "remaining" of AtomicCounterHolder, and release
 * uses it to decrement that counter on the given object.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CounterUpdaters extends ReferenceCounted
{
	public static final AtomicIntegerFieldUpdater countUpdater;

	static
	{
		// Resolves the holder's Set field; the updater itself is not kept.
		AtomicReferenceFieldUpdater.newUpdater(
				AtomicCounterHolder.class, Set.class, "seenExceptions");

		countUpdater = AtomicIntegerFieldUpdater.newUpdater(
				AtomicCounterHolder.class, "remaining");

	}

	private CounterUpdaters()
	{
		throw null;
	}

	public CounterUpdaters(final int i)
	{
	}

	@Override
	public final int release(final CountedReference object)
	{
		// Returns the count after the decrement, so a count of 1 yields 0; the object must be an
		// AtomicCounterHolder at runtime or the updater throws ClassCastException.
		return countUpdater.decrementAndGet(object);
	}
}
