// Load event posted for one registered source listener (Media3 EventDispatcher): its registration.
package unnamed;

public final class LoadEventRelay {
    public Registration owner;

    public static final class Registration {
        public SourceListener listener;
    }
}
