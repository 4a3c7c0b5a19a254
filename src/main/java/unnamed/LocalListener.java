// Listener of source failures, DRM events and analytics events; implementers override what they need.
package unnamed;

public interface LocalListener {
    default void onFailure(PlaybackFailure error) {
    }

    default void onDrmEvent(DrmEvent event) {
    }

    default void onTransaction(Transaction eventTime) {
    }
}
