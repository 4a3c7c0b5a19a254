// A source selection as the quality picker sees it (implemented by TrackInfo).
package unnamed;

public interface TrackSource {
}
