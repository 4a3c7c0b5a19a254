// The contract's track policy: maximum height and the licensed track types.
package unnamed;

import java.util.List;

import org.json.JSONObject;

public final class TrackConfig {
    public final int maxHeight;
    public final List formats;

    public TrackConfig(int maxHeight, SealedList<String> allowedTrackTypes) {
        this.maxHeight = maxHeight;
        this.formats = allowedTrackTypes;
    }

    // Every licensed track type must be one TrackUtils knows, so no licence is misread.
    public void applyPolicy(JSONObject policy) {
        for (Object type : formats) {
            if (TrackUtils.typeIndex((String) type) < 0) {
                throw new IllegalArgumentException("Invalid policy.allowedTrackTypes.");
            }
        }
    }
}
