// DRM event payload passed to LocalListener.onDrmEvent.
package unnamed;

public class DrmEvent {
}
