// Renderer component of an analytics session: the host whose event bus gets renderer events.
package unnamed;

public final class Component {
    public Host host;

    public static final class Host {
        public EventBus eventBus;
        public EventBus bus;
    }
}
