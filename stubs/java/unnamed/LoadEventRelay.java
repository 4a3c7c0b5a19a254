// Stand-in for Media3 EventDispatcher: load event posted for one registered source listener: its registration.
package unnamed;

public final class LoadEventRelay {
    public Registration owner;

    public static final class Registration {
        public SourceListener listener;
    }
}
