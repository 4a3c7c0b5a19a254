// Stand-in for the media engine's track selector (Media3 DefaultTrackSelector): holds the parameters.
package unnamed;

import android.content.Context;

public final class AppTrackSelector {
    public TrackParameters parameters = new TrackParameters();

    public AppTrackSelector(Context context) {
    }

    public void setParameters(TrackParameters parameters) {
        this.parameters = parameters;
    }
}
