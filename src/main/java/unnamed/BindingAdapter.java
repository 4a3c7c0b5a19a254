/*
 * Attaches and detaches AnalyticsListener callbacks for the target ExoPlayerWrapper.
 */
package unnamed;

public final class BindingAdapter implements Subscriber, Unsubscriber {

    public BindingAdapter(ExoPlayerWrapper playerEventDispatcher) {
        this.target = playerEventDispatcher;
    }

    public final ExoPlayerWrapper target;

    /**
     * Wraps the callback in a new ListenerWrapper that is registered with the target's handler.
     */
    @Override
    public void bind(Object obj, ListenerCallback consumer) {
        ((AnalyticsListener) obj).addListener(this.target.handler, new ListenerWrapper(consumer));
    }

    @Override
    public void unbind(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        // Removes the target's registeredListener from the given object.
        listener.removeListener(this.target.registeredListener);
    }

}
