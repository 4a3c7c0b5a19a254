/*
 * Holds the state for delivering events: a list of listeners, whether delivery is synchronous, and
 * a kind tag with the target object. The constructor chosen sets the mode: an Owner target gets
 * asynchronous delivery with kind 0, and a WatchActivity gets synchronous delivery with kind 1.
 */
package unnamed;

import com.bradavio.drmx.universalplayer.WatchActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventTarget
{
    public final CopyOnWriteArrayList listeners;
    public final boolean synchronous;
    public int kind;
    public Object target;
    public CallbackDispatcher listener;

    public EventTarget(final boolean synchronous) {
        this.synchronous = synchronous;
        // CopyOnWriteArrayList lets listeners be added or removed while other code iterates over
        // the list.
        this.listeners = new CopyOnWriteArrayList();
    }

    public EventTarget(final Owner target) {
        this(false);
        this.kind = 0;
        this.target = target;
    }

    public EventTarget(final WatchActivity target) {
        this(true);
        this.kind = 1;
        this.target = target;
    }

    // Called by the back dispatcher (OnBackPressedDispatcher) on system Back: kind 1 leaves the
    // player as WatchActivity's back button does.
    public final void handleOnBackPressed() {
        if (this.kind == 1) {
            ((WatchActivity) this.target).exitPlayer();
        }
    }
}
