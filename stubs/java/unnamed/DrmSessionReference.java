// Stand-in for the media engine's DRM session manager handed to a progressive source.
package unnamed;

public interface DrmSessionReference {
    // No DRM: the source plays clear content only.
    DrmSessionReference NONE = new DrmSessionReference() {
    };
}
