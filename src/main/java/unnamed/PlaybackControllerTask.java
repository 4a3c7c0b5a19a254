// Posted by the ad listener when an ad break ends: content may have become ready during the break, when ready
// handling was skipped.
package unnamed;

public final class PlaybackControllerTask implements Runnable {
    public final PlaybackController controller;

    public PlaybackControllerTask(PlaybackController controller, int kind) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!controller.released.get()) {
            controller.onReadyState();
        }
    }
}
