// Stand-in for the media engine's track selector parameters builder (Media3 DefaultTrackSelector.Parameters.Builder).
package unnamed;

public final class TrackParametersBuilder extends SelectorParametersBuilder {
    public TrackParametersBuilder(TrackSelectionParameters start) {
        super(start);
    }

    public void clearVideoSizeConstraints() {
        values.maxVideoHeight = Integer.MAX_VALUE;
    }

    // The stand-in keeps no viewport limit, so there is nothing to clear.
    public void clearViewportSizeConstraints() {
    }

    public void setPreferredAudioLanguage(String language) {
        values.preferredAudioLanguage = language;
    }

    public void setPreferredTextLanguage(String language) {
        values.preferredTextLanguage = language;
    }

    public void setTextEnabled(boolean enabled) {
        setTrackTypeDisabled(3, !enabled);
    }

    public void setTrackTypeDisabled(int type, boolean disabled) {
        if (disabled) {
            values.disabledTypes.add(type);
        } else {
            values.disabledTypes.remove(type);
        }
    }
}
