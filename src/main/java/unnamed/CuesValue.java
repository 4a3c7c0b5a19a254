// Cues of the current playback position (Media3 CueGroup), passed to onCuesChanged.
package unnamed;

public class CuesValue {
}
