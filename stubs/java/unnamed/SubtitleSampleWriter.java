// Stand-in for Media3 SubtitleExtractor: subtitle sample output: all samples kept for seeking, the written ones in
// order.
package unnamed;

import java.util.ArrayList;

public final class SubtitleSampleWriter {
    public final ArrayList samples = new ArrayList();
    public final ArrayList written = new ArrayList();
    public long seekTimeUs = -9223372036854775807L;

    public void writeSample(SubtitleSample sample) {
        written.add(sample);
    }
}
