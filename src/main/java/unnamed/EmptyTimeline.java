/*
 * A MediaTimeline with no windows and no periods. Both counts are 0, so every index is out of
 * range and each index lookup throws IndexOutOfBoundsException. getIndexOfPeriod returns -1 for
 * any uid, meaning not found.
 */
package unnamed;

public final class EmptyTimeline extends MediaTimeline
{
    @Override
    public final int getIndexOfPeriod(final Object uid) {
        return -1;
    }

    @Override
    public final TimelinePeriod getPeriod(final int index, final TimelinePeriod period, final boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getPeriodCount() {
        return 0;
    }

    @Override
    public final Object getUidOfPeriod(final int index) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final TimelineWindow getWindow(final int index, final TimelineWindow window, final long projection) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getWindowCount() {
        return 0;
    }
}
