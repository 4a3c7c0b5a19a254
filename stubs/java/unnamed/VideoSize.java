// Stand-in for Media3 VideoSize: video size payload, passed to onVideoSizeChanged.
package unnamed;

public class VideoSize {
}
