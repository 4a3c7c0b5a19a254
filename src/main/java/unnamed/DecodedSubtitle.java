// Decoded subtitle: the cues with timing read from one buffer.
package unnamed;

import java.util.List;

public class DecodedSubtitle extends DecodedOutput {
    public final List cues;

    public DecodedSubtitle(List cues) {
        this.cues = cues;
    }
}
