// Player listener bound to a PlaybackController; kind 0 marks the first rendered frame on the controller.
package unnamed;

public final class PlayerStateListener implements AnalyticsListener {
    public final int kind;
    public final PlaybackController controller;

    public PlayerStateListener(int kind, PlaybackController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onRenderedFirstFrame() {
        switch (kind) {
            case 0:
                controller.firstFrameRendered = true;
                return;
            default:
                return;
        }
    }
}
