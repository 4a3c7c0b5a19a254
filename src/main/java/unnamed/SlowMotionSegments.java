/*
 * Holds a list of slow-motion segments that the constructor requires to be ordered and
 * non-overlapping. Equality, hash and text form depend only on that list, which is stored by
 * reference, while the byte, flag and write methods produce nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionSegments implements Metadata
{
	public final ArrayList segments;

	@Override
	public final byte[] getBytes()
	{
		return null;
	}

	@Override
	public final MediaFlagsHolder flags()
	{
		return null;
	}

	@Override
	public final void write(final DataSink output)
	{
		return;
	}

	@Override
	public final boolean equals(final Object o)
	{
		if (this == o)
		{
			return true;
		}
		else
		{
			if (o != null)
			{
				Class cs; 
				Class cs2;
				cs2 = o.getClass();
				cs = SlowMotionSegments.class;
				// Requires the exact same class, so an instance is never equal to an object of any
				// other type holding the same list.
				if (cs == cs2)
				{
					return this.segments.equals(((SlowMotionSegments) o).segments);
				}
			}
			return false;
		}
	}

	@Override
	public final int hashCode()
	{
		return this.segments.hashCode();
	}

	@Override
	public final String toString()
	{
		String s = "SlowMotion: segments=";
		ArrayList list = this.segments;
		String s2 = String.valueOf(list);

		return s.concat(s2);
	}

	public SlowMotionSegments(ArrayList arrayList)
	{
		super();
		this.segments = arrayList;
		boolean empty = arrayList.isEmpty();
		boolean outOfOrder = false;

		// Each segment must not start before the previous one ends.
		if (!empty)
		{
			// Tracks the end of the previous segment; touching is allowed, so segments 0–10 then
			// 10–20 pass, while 0–10 then 5–20 fail because start 5 is before end 10.
			long end = ((SlowMotionSegment) arrayList.get(0)).end;
			for (int i = 1; i < arrayList.size(); i++)
			{
				if (((SlowMotionSegment) arrayList.get(i)).start < end)
				{
					outOfOrder = true;
					break;
				}
				end = ((SlowMotionSegment) arrayList.get(i)).end;
			}
		}

		// The field is already assigned, but a failed check throws, so no out-of-order instance
		// ever reaches a caller.
		Preconditions.checkArgument(!outOfOrder);
	}
}
