// Stand-in for AndroidX OnBackPressedDispatcher, an activity's back-press dispatcher: addCallback(owner, callback)
// adds a callback; system Back runs the most recently added enabled one.
package androidx.activity;

import android.app.Activity;

import java.util.ArrayList;

import unnamed.EventTarget;

public final class OnBackPressedDispatcher {
    public final ArrayList callbacks = new ArrayList();

    public final void addCallback(Activity owner, EventTarget callback) {
        // As in AndroidX, an owner that is already destroyed gets no callback.
        if (!owner.isDestroyed()) {
            callbacks.add(callback);
        }
    }

    // Returns false when no callback is enabled, so the activity does its default Back.
    public final boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            EventTarget callback = (EventTarget) callbacks.get(i);
            // EventTarget.synchronous is the callback's enabled flag.
            if (callback.synchronous) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
