// Stand-in for the media engine's timeline base (Media3 Timeline).
package unnamed;

public abstract class MediaTimeline extends Timeline {
}
