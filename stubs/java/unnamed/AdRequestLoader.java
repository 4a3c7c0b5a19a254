// Stand-in for the media engine's ads-capable media-source factory (Media3 DefaultMediaSourceFactory with ads);
// MediaSourceFactory, the controller's primary loader, is this same factory and extends it.
package unnamed;

public class AdRequestLoader implements PrimaryLoader {
    public PlaybackDispatcher callback;
    public AdHost adHost;

    // An item with an ad tag gets its ads from the loader that the provider (PlaybackDispatcher kind 11 over the
    // controller) names: the controller's ads loader, shown on the ad view.
    void startAds(MediaItem item) {
        Object ads = item.mediaItem != null ? item.mediaItem.adsConfiguration : null;
        if (ads instanceof AdLoadRequest && callback != null) {
            AdInsertionLoader loader = (AdInsertionLoader) callback.handleSession(ads);
            if (loader != null) {
                loader.start(((AdLoadRequest) ads).adTagUri, adHost);
            }
        }
    }
}
