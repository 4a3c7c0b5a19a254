// Stand-in for Media3 ListenerSet.Event: listener event: delivers one event to a listener.
package unnamed;

public interface SampleForwarder {
    void onEvent(Object listener);
}
