// Stand-in for the media engine's pooled handler message (Media3 SystemHandlerWrapper.SystemHandlerMessage).
package unnamed;

import android.os.Message;

public final class PooledMessage {
    public Message message;

    public void sendToTarget() {
        message.sendToTarget();
        message = null;
        synchronized (HandlerMessages.messagePool) {
            if (HandlerMessages.messagePool.size() < 50) {
                HandlerMessages.messagePool.add(this);
            }
        }
    }
}
