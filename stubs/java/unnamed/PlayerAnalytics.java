// Stand-in for the media engine's analytics collector as the player exposes it.
package unnamed;

public final class PlayerAnalytics extends EventBus {
    public PlayerAnalytics(ListenerSet listeners) {
        super(listeners);
    }
}
