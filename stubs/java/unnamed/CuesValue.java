// Stand-in for Media3 CueGroup: cues of the current playback position, passed to onCuesChanged.
package unnamed;

public class CuesValue {
}
