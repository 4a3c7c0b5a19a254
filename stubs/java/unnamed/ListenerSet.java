// Stand-in for the media engine's listener set (Media3 ListenerSet): events are queued, then flushed in
// order to every listener, each batch followed by onEvents and, for a PlayerListener, the analytics collector's
// batch-finished callback with the time of each event flag sent in the batch.
package unnamed;

import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {
    final ExoPlayerWrapper player;
    final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    final ArrayDeque<Runnable> queued = new ArrayDeque<>();
    final ArrayDeque<Runnable> flushing = new ArrayDeque<>();
    boolean released;
    EventCollector collector = new EventCollector();

    public ListenerSet(ExoPlayerWrapper player) {
        this.player = player;
    }

    // A listener added twice is held once.
    public void add(Object listener) {
        if (!released) {
            listeners.addIfAbsent(listener);
        }
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    public void queueEvent(int flag, ListenerEvent event) {
        Object[] snapshot = listeners.toArray();
        collector.eventTimes.put(flag, SystemClock.elapsedRealtime());
        queued.add(() -> {
            for (Object l : snapshot) {
                if (listeners.contains(l)) {
                    event.invoke(l);
                }
            }
        });
    }

    public void flushEvents() {
        if (queued.isEmpty()) {
            return;
        }
        DrmEventHandler finished = new DrmEventHandler(collector, 0, player);
        collector = new EventCollector(); // the next batch keeps its own times
        queued.add(() -> {
            for (Object l : listeners) {
                if (l instanceof AnalyticsListener a) {
                    a.onEvents(player, new PlayerEvents());
                }
                if (l instanceof PlayerListener) {
                    finished.onFinished(l, new EventFlags());
                }
            }
        });
        // A flush from inside a listener only appends; the outer loop delivers in order.
        boolean nested = !flushing.isEmpty();
        flushing.addAll(queued);
        queued.clear();
        if (nested) {
            return;
        }
        while (!flushing.isEmpty()) {
            flushing.peekFirst().run();
            flushing.removeFirst();
        }
    }

    public void release() {
        released = true;
        listeners.clear();
        queued.clear();
    }
}
