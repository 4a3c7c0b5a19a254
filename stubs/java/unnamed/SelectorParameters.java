// Stand-in for the media engine's track selection parameters under a third name.
package unnamed;

public class SelectorParameters extends MediaBuilder {
    SelectorParameters() {
    }

    SelectorParameters(TrackSelectionParameters p) {
        super(p);
    }
}
