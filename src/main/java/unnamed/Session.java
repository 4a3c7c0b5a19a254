// Analytics session: its configuration and renderer component.
package unnamed;

public final class Session {
    public SessionConfig config;
    public Component component;
}
