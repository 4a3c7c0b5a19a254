// Stand-in for Media3 ListenerSet.Event / Consumer: per-listener action and unbinding from a listener.
package unnamed;

public interface Unsubscriber {
    default void accept(Object value) {
        throw new UnsupportedOperationException();
    }

    default void unbind(Object listener) {
        throw new UnsupportedOperationException();
    }
}
