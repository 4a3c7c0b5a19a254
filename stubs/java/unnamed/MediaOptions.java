// Stand-in for the media engine's track selection parameters builder (Media3 TrackSelectionParameters.Builder).
package unnamed;

/**
 * Only the selection flags and the maximum video height can be set, unlike the Media3 builder's
 * many setters; everything else keeps the starting values.
 */
public class MediaOptions {
    final TrackSelectionParameters values;
    public boolean exceedVideoConstraints;
    public boolean exceedRendererCapabilities;

    public MediaOptions(TrackSelectionParameters start) {
        values = new TrackSelectionParameters(start);
        exceedVideoConstraints = start.exceedVideoConstraints;
        exceedRendererCapabilities = start.exceedRendererCapabilities;
    }

    public void setSelectionFlags(int flags) {
        values.selectionFlags = flags;
    }

    public void setMaxHeight(int height) {
        values.maxVideoHeight = height;
    }

    public TrackParameters build() {
        return new TrackParameters(this);
    }
}
