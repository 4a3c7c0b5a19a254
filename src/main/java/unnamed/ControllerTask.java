// Controller tasks: kind 0 is the first-frame check (every second), kind 1 the session heartbeat.
package unnamed;

import android.os.Handler;

/**
 * Runnable shared by two repeating jobs that each reschedule themselves on the controller's
 * handler; a run does nothing and posts nothing once released is set, which is what ends both
 * loops.
 */
public final class ControllerTask implements Runnable {
    public final PlaybackController controller;
    public final int kind;

    public ControllerTask(PlaybackController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlaybackController c = controller;
        if (c.released.get()) {
            return;
        }
        Handler handler = c.getHandler();
        if (kind == 0) {
            PlaybackController.checkFirstFrame(c);
            // Reposts firstFrameCheck after 1000 ms on every run, so the check repeats once a
            // second until the controller is released.
            handler.postDelayed(c.firstFrameCheck, 1000L);
            return;
        }
        PlaybackContract item = c.mediaItem;
        // The short-circuit calls checkLicenseExpiry only when a heartbeat block exists; if it
        // returns true, no heartbeat is sent and none is rescheduled.
        if (item == null || item.heartbeat == null || c.checkLicenseExpiry()) {
            return;
        }
        HttpClient.heartbeat(c.sessionManager, item);
        // Removing first leaves at most one pending heartbeat on the handler. An intervalSeconds
        // of 30 gives a 30000 ms delay.
        handler.removeCallbacks(c.heartbeatTask);
        handler.postDelayed(c.heartbeatTask, item.heartbeat.intervalSeconds * 1000L);
    }
}
