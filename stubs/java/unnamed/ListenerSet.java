// Stand-in for the media engine's listener set (Media3 ListenerSet): events are queued, then flushed in
// order to every listener, each batch followed by onEvents.
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {
    final ExoPlayerWrapper player;
    final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    final ArrayDeque<Runnable> queued = new ArrayDeque<>();
    final ArrayDeque<Runnable> flushing = new ArrayDeque<>();
    boolean released;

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
        queued.add(() -> {
            for (Object l : listeners) {
                if (l instanceof AnalyticsListener a) {
                    a.onEvents(player, new PlayerEvents());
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
