// Stand-in for Media3 ListenerSet hooks: batch finished (IterationFinishedEvent) and binding a callback to a listener.
package unnamed;

public interface Subscriber {
    default void onFinished(Object listener, EventFlags flags) {
        throw new UnsupportedOperationException();
    }

    default void bind(Object listener, ListenerCallback callback) {
        throw new UnsupportedOperationException();
    }
}
