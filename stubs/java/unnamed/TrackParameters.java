// Stand-in for the media engine's track selector parameters (Media3 DefaultTrackSelector.Parameters).
package unnamed;

public final class TrackParameters extends SelectorParameters {
    public TrackParameters() {
    }

    public TrackParameters(MediaOptions builder) {
        super(builder.values);
        exceedVideoConstraints = builder.exceedVideoConstraints;
        exceedRendererCapabilities = builder.exceedRendererCapabilities;
    }
}
