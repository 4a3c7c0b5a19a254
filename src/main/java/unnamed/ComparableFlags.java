/*
 * Orders objects by two booleans taken at construction, comparing the enabled value first and the
 * flagged bit only to break ties.
 */
package unnamed;

public final class ComparableFlags implements Comparable
{
	public final boolean flagged;
	public final boolean enabled;

	public ComparableFlags(final MediaFlagsHolder holder, final int i)
	{
		// Only bit 0 of the holder's flags counts, so flags 3 gives true and flags 2 gives false.
		this.flagged = ((holder.flags & 1) != 0);
		this.enabled = HashUtils.intToBoolean(i, false);
	}

	@Override
	public final int compareTo(final Object o)
	{
		ComparableFlags other = (ComparableFlags) o;
		boolean left = this.enabled;
		boolean right = other.enabled;
		ComparisonChain chain = ComparisonChain.comparisonChain.compare(left, right);

		left = this.flagged;
		right = other.flagged;
		return chain.compare(left, right).result();
	}
}
