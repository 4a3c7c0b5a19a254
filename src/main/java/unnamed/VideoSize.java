// Video size payload (Media3 VideoSize), passed to onVideoSizeChanged.
package unnamed;

public class VideoSize {
}
