// Local configuration of a media item as the session-manager provider reads it (Media3 LocalConfiguration).
package unnamed;

public class LocalProperties {
    public DrmSettings drmSettings;
}
