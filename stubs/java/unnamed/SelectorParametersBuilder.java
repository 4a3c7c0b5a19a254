// Stand-in for the media engine's track selection parameters builder under a second name.
package unnamed;

public class SelectorParametersBuilder extends MediaOptions {
    public SelectorParametersBuilder(TrackSelectionParameters start) {
        super(start);
    }

    public void clearOverridesOfType(int type) {
        values.overrides.keySet().removeIf(g -> g.type == type);
    }

    public void setMaxVideoHeight(Integer height) {
        setMaxHeight(height);
    }
}
