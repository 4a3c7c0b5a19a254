// Controller runnable: kind 0 re-checks the licence expiry.
package unnamed;

/**
 * The kind is not kept, so every run does the same expiry check, skipped once the controller is
 * released.
 */
public final class ControllerRunnable implements Runnable {
    public final PlaybackController controller;

    public ControllerRunnable(PlaybackController controller, int kind) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!controller.released.get()) {
            controller.checkLicenseExpiry();
        }
    }
}
