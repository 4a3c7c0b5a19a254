// Listener event: delivers one event to a listener (Media3 ListenerSet.Event).
package unnamed;

public interface SampleForwarder {
    void onEvent(Object listener);
}
