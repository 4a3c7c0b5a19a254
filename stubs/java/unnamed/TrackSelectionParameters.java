// Stand-in for the media engine's track selection parameters (Media3 TrackSelectionParameters).
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class TrackSelectionParameters {
    public int maxVideoHeight = Integer.MAX_VALUE;
    public int selectionFlags;
    public String preferredAudioLanguage;
    public String preferredTextLanguage;
    // Whether a track over the limits, or one the device can't play, may be selected when nothing else fits.
    public boolean exceedVideoConstraints = true;
    public boolean exceedRendererCapabilities = true;
    public HashSet<Integer> disabledTypes = new HashSet<>();
    // Track group -> the track index chosen for it.
    public HashMap<TrackGroupSet, Integer> overrides = new HashMap<>();

    TrackSelectionParameters() {
    }

    TrackSelectionParameters(TrackSelectionParameters p) {
        maxVideoHeight = p.maxVideoHeight;
        selectionFlags = p.selectionFlags;
        preferredAudioLanguage = p.preferredAudioLanguage;
        preferredTextLanguage = p.preferredTextLanguage;
        exceedVideoConstraints = p.exceedVideoConstraints;
        exceedRendererCapabilities = p.exceedRendererCapabilities;
        disabledTypes = new HashSet<>(p.disabledTypes);
        overrides = new HashMap<>(p.overrides);
    }
}
