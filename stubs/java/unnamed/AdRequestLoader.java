// Stand-in for the media engine's ads-capable media-source factory (Media3 DefaultMediaSourceFactory with ads).
package unnamed;

public final class AdRequestLoader implements PrimaryLoader {
    public PlaybackDispatcher callback;
    public AdHost adHost;
}
