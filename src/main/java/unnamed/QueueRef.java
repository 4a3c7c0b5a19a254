// Holds the queue's current state object.
package unnamed;

public class QueueRef {
    public volatile Object state;

    public Object getState() {
        return state;
    }
}
