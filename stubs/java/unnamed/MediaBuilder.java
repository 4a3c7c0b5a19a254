// Stand-in for the media engine's track selection parameters under a second name.
package unnamed;

public class MediaBuilder extends TrackSelectionParameters {
    MediaBuilder() {
    }

    MediaBuilder(TrackSelectionParameters p) {
        super(p);
    }
}
