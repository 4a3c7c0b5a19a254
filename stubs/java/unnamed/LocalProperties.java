// Stand-in for Media3 LocalConfiguration: local configuration of a media item as the session-manager provider reads it.
package unnamed;

public class LocalProperties {
    public DrmSettings drmSettings;
}
