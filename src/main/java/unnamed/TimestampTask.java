/*
 * Copies a tracked view's timestamp into a signals message. The constructor takes a snapshot of
 * the tracker's timestamp. If that value is -2 or less and the view is gone, it first rewrites it
 * as -3. Later, collect passes the snapshot through the inherited reflective method and stores the
 * returned long in the builder's message.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.reflect.InvocationTargetException;

public final class TimestampTask extends SignalTask {
    public final ViewTracker state;
    public long timestamp;

    public TimestampTask(SignalContext context, SignalsBuilder signals, int tag, ViewTracker state) {
        super(context, "CX4J+2yEJ2HtJzNjBSAFoPZxV3S124qFqsrwrEik3kHdsHRX3oIIB4d/zi0EQ0fu", "gfLiyhD2OvLSOj6bwf+kcmK11rwQ90aeBshxHD6xXgk=", signals, tag, 53);
        this.state = state;
        if (state != null) {
            // The -3 is written into the shared tracker itself, not only into this task's copy, so
            // the tracker keeps the mark afterwards.
            if (state.timestamp <= -2) {
                Reference reference = state.viewRef;
                View view = reference != null ? (View) reference.get() : null;
                if (view == null) {
                    // -3 marks a tracker whose view is no longer reachable
                    state.timestamp = -3L;
                }
            }
            this.timestamp = state.timestamp;
        }
    }

    @Override
    public final void collect() throws IllegalAccessException, InvocationTargetException {
        ViewTracker tracker = this.state;
        if (tracker != null) {
            // Uses the value saved at construction, so later changes to the tracker's timestamp do
            // not reach this message.
            long uptimeMillis = ((Long) method.invoke(null, Long.valueOf(this.timestamp))).longValue();
            MessageBuilder messageBuilder = this.builder;
            messageBuilder.copyOnWrite();
            SignalsMessage message = messageBuilder.instance;
            message.setTimestamp(uptimeMillis);
        }
    }
}
