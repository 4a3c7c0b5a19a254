/*
 * Abstract model of a sequence of windows and their periods. Subclasses supply the counts, the uid
 * lookup, and getWindow and getPeriod, which fill a caller-supplied holder and return it. The
 * shared helpers build on these: they map a window position to a period uid and offset, step
 * through window and period indices under repeat and shuffle settings, and define equality and
 * hashing over the content. Each fill overwrites the holder, so helpers refetch a period before
 * reading fields they rely on.
 */
package unnamed;

import android.util.Pair;

import java.util.Objects;

public abstract class Timeline {

    public static final EmptyTimeline EMPTY;
    static {
        EMPTY = new EmptyTimeline();

        MediaUtil.fieldId(0);
        MediaUtil.fieldId(1);
        MediaUtil.fieldId(2);
    }

    /**
     * The callers shown here pass true only for fills whose uid or full content they read.
     */
    public abstract TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds);

    public abstract Object getUidOfPeriod(int periodIndex);

    public TimelinePeriod getPeriodByUid(Object periodUid, TimelinePeriod period) {
        int periodIndex = this.getIndexOfPeriod(periodUid);
        return this.getPeriod(periodIndex, period, true);
    }

    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);
    public abstract int getIndexOfPeriod(Object uid);
    public abstract int getWindowCount();
    public abstract int getPeriodCount();

    public final void getWindowAt(int windowIndex, TimelineWindow window) {
        this.getWindow(windowIndex, window, 0L);
    }

    public final Pair getPeriodPosition(TimelineWindow window, TimelinePeriod period, int windowIndex, long windowPositionUs) {
        Pair pair = this.getPeriodPositionUs(window, period, windowIndex, windowPositionUs, 0L);
        // Where getPeriodPositionUs would return null because both positions are unset, this
        // throws NullPointerException instead.
        Objects.requireNonNull(pair);
        return pair;
    }

    public final Pair getPeriodPositionUs(TimelineWindow window, TimelinePeriod period, int windowIndex, long windowPositionUs, long defaultPositionProjectionUs) {
        // windowIndex is checked against getWindowCount before the window is filled.
        Preconditions.checkIndex(windowIndex, this.getWindowCount());
        this.getWindow(windowIndex, window, defaultPositionProjectionUs);
        // -9223372036854775807L marks an unset time
        if (windowPositionUs == -9223372036854775807L) {
            // An unset position falls back to the window's default, and if that is unset too, no
            // position exists.
            windowPositionUs = window.defaultPositionUs;
            if (windowPositionUs == -9223372036854775807L) {
                return null;
            }
        }

        int periodIndex = window.firstPeriodIndex;
        this.getPeriod(periodIndex, period, false);

        // Advances while the next period starts at or before the position, and stops early on an
        // exact match with a start. For periods starting at 0, 5000000 and 10000000 with position
        // 7000000, it stops on the second period.
        while (periodIndex < window.lastPeriodIndex && period.positionInWindowUs != windowPositionUs) {
            int nextPeriodIndex = periodIndex + 1;
            if (this.getPeriod(nextPeriodIndex, period, false).positionInWindowUs > windowPositionUs) {
                break;
            }
            periodIndex = nextPeriodIndex;
        }

        // Refetched with ids because the loop may have left the next period, filled without ids,
        // in the holder.
        this.getPeriod(periodIndex, period, true);
        long periodPositionUs = windowPositionUs - period.positionInWindowUs;
        // Offset into the period, clamped to at least 0 and, when the duration is known, to at
        // most the duration minus 1. The example above gives 2000000.
        long clampedPositionUs = Math.max(0L, period.durationUs != -9223372036854775807L ? Math.min(periodPositionUs, period.durationUs - 1L) : periodPositionUs);
        Object uid = period.uid;
        Objects.requireNonNull(uid);
        return Pair.create(uid, clampedPositionUs);
    }

    // repeat modes: 0 off, 1 repeat one, 2 repeat all
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // Repeat all wraps from the last index to the first, off returns -1 after the last, and
        // any other mode reports unreachable and returns 0.
        if (repeatMode != 0) {
            if (repeatMode != 1) {
                if (repeatMode == 2) {
                    return windowIndex == this.getLastWindowIndex(shuffleModeEnabled) ? this.getFirstWindowIndex(shuffleModeEnabled) : windowIndex + 1;
                } else {
                    HexFormatter.unreachable();
                    return 0;
                }
            } else {
                return windowIndex;
            }
        } else {
            return windowIndex == this.getLastWindowIndex(shuffleModeEnabled) ? -1 : windowIndex + 1;
        }
    }

    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // Mirrors getNextWindowIndex: it steps back, and under repeat all it wraps from the first
        // index to the last.
        if (repeatMode != 0) {
            if (repeatMode != 1) {
                if (repeatMode == 2) {
                    return windowIndex == this.getFirstWindowIndex(shuffleModeEnabled) ? this.getLastWindowIndex(shuffleModeEnabled) : windowIndex - 1;
                } else {
                    HexFormatter.unreachable();
                    return 0;
                }
            } else {
                return windowIndex;
            }
        } else {
            return windowIndex == this.getFirstWindowIndex(shuffleModeEnabled) ? -1 : windowIndex - 1;
        }
    }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        // The base order ignores shuffleModeEnabled, and -1 marks an empty timeline.
        return this.isEmpty() ? -1 : this.getWindowCount() - 1;
    }

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return this.isEmpty() ? -1 : 0;
    }

    public final int getNextPeriodIndex(int periodIndex, TimelinePeriod period, TimelineWindow window, int repeatMode, boolean shuffleModeEnabled) {
        // Stays inside the period's window unless this is the window's last period. In that case
        // it moves to the first period of the next window under the repeat mode, and -1 means
        // there is none. Both holders are used and overwritten.
        int windowIndex = this.getPeriod(periodIndex, period, false).windowIndex;
        if (this.getWindow(windowIndex, window, 0L).lastPeriodIndex == periodIndex) {
            windowIndex = this.getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
            return windowIndex == -1 ? -1 : this.getWindow(windowIndex, window, 0L).firstPeriodIndex;
        } else {
            return periodIndex + 1;
        }
    }

    public final boolean isEmpty() {
        return this.getWindowCount() == 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Timeline)) {
            return false;
        } else {
            Timeline other = (Timeline)obj;
            // Counts are compared first so that the index loops below stay in range for both
            // timelines.
            if (other.getWindowCount() == this.getWindowCount() && other.getPeriodCount() == this.getPeriodCount()) {
                TimelineWindow window = new TimelineWindow();
                TimelinePeriod period = new TimelinePeriod();
                TimelineWindow otherWindow = new TimelineWindow();
                TimelinePeriod otherPeriod = new TimelinePeriod();

                int windowIndex;
                for(windowIndex = 0; windowIndex < this.getWindowCount(); ++windowIndex) {
                    if (!this.getWindow(windowIndex, window, 0L).equals(other.getWindow(windowIndex, otherWindow, 0L))) {
                        return false;
                    }
                }

                for(int periodIndex = 0; periodIndex < this.getPeriodCount(); ++periodIndex) {
                    if (!this.getPeriod(periodIndex, period, true).equals(other.getPeriod(periodIndex, otherPeriod, true))) {
                        return false;
                    }
                }

                // The shuffled order is compared by walking next indices with repeat off, from the
                // first index to the last. Two empty timelines both give -1 and skip the walk.
                windowIndex = this.getFirstWindowIndex(true);
                if (windowIndex != other.getFirstWindowIndex(true)) {
                    return false;
                }
                int lastWindowIndex = this.getLastWindowIndex(true);
                if (lastWindowIndex != other.getLastWindowIndex(true)) {
                    return false;
                }
                while (windowIndex != lastWindowIndex) {
                    int nextWindowIndex = this.getNextWindowIndex(windowIndex, 0, true);
                    if (nextWindowIndex != other.getNextWindowIndex(windowIndex, 0, true)) {
                        return false;
                    }
                    windowIndex = nextWindowIndex;
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        TimelineWindow window = new TimelineWindow();
        TimelinePeriod period = new TimelinePeriod();
        // 217 is 7 times 31, used as a seed. Window count, window hashes, period count and period
        // hashes are folded in that order.
        int result = 217 + this.getWindowCount();

        int i;
        for(i = 0; i < this.getWindowCount(); ++i) {
            result = result * 31 + this.getWindow(i, window, 0L).hashCode();
        }

        result = result * 31 + this.getPeriodCount();

        for(i = 0; i < this.getPeriodCount(); ++i) {
            result = result * 31 + this.getPeriod(i, period, true).hashCode();
        }

        int windowIndex = this.getFirstWindowIndex(true);

        // Walks the shuffled order with repeat off until -1, so the hash reflects the same order
        // that equals compares.
        while(windowIndex != -1) {
            result = result * 31 + windowIndex;
            windowIndex = this.getNextWindowIndex(windowIndex, 0, true);
        }

        return result;
    }
}
