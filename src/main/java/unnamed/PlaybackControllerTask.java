// ControllerTask as the ad listener posts it.
package unnamed;

public final class PlaybackControllerTask extends ControllerTask {
    public PlaybackControllerTask(PlaybackController controller, int kind) {
        super(controller, kind);
    }
}
