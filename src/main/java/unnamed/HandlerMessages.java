/*
 * Wraps an Android Handler for posting runnables, sending and removing messages, and building
 * messages. Built messages are returned inside PooledMessage holders. The holders come from one
 * static pool that all instances share. acquire takes holders from the pool under the pool's own
 * lock, and each obtain method fills the holder's message field from the wrapped handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class HandlerMessages
{
    /**
     * Shared by every HandlerMessages instance. Every access must synchronize on this list.
     */
    public static final ArrayList messagePool;
    public final Handler handler;

    static {
        messagePool = new ArrayList(50);
    }

    public HandlerMessages(final Handler handler) {
        this.handler = handler;
    }

    // reuses a pooled message holder when one is available
    public static PooledMessage acquire() {
        final ArrayList messagePool = HandlerMessages.messagePool;
        synchronized (messagePool) {
            PooledMessage pooledMessage;
            if (messagePool.isEmpty()) {
                pooledMessage = new PooledMessage();
            } else {
                pooledMessage = (PooledMessage)messagePool.remove(messagePool.size() - 1);
            }
            return pooledMessage;
        }
    }

    public final void post(final Runnable runnable) {
        this.handler.post(runnable);
    }

    public final PooledMessage obtainMessage(final int what, final int arg1, final int arg2) {
        final PooledMessage acquire = acquire();
        acquire.message = this.handler.obtainMessage(what, arg1, arg2);
        return acquire;
    }

    public final PooledMessage obtainMessage(final int what, final Object obj) {
        final PooledMessage acquire = acquire();
        acquire.message = this.handler.obtainMessage(what, obj);
        return acquire;
    }

    public final PooledMessage obtainMessageWhat(final int what) {
        final PooledMessage acquire = acquire();
        acquire.message = this.handler.obtainMessage(what);
        return acquire;
    }

    public final void removeMessages(final int what) {
        // Checks what != 0 through Preconditions.check before removing messages with that what
        // code.
        Preconditions.check(what != 0);
        this.handler.removeMessages(what);
    }

    public final void sendEmptyMessage(final int what) {
        this.handler.sendEmptyMessage(what);
    }
}
