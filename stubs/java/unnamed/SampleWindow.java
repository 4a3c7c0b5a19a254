// Stand-in for Media3 FixedFrameRateEstimator.Matcher: frame-duration matcher of the frame-rate estimator; times in ns.
package unnamed;

import java.util.Arrays;

public final class SampleWindow {
    // Durations within 1 ms of the first one match; ready after 15 frames with no recent outlier.
    static final long MAX_DIFFERENCE_NS = 1_000_000L;
    static final int RECENT = 15;
    public long frameCount;
    public long matchingFrameCount;
    public long matchingDuration;
    public final boolean[] outlierFlags = new boolean[RECENT];
    int outlierCount;
    long firstTime;
    long firstDuration;
    long lastTime;

    public void addSample(long timeNs) {
        if (frameCount == 0) {
            firstTime = timeNs;
        } else if (frameCount == 1) {
            firstDuration = timeNs - firstTime;
            matchingDuration = firstDuration;
            matchingFrameCount = 1;
        } else {
            long duration = timeNs - lastTime;
            int index = (int) (frameCount % RECENT);
            if (Math.abs(duration - firstDuration) <= MAX_DIFFERENCE_NS) {
                matchingFrameCount++;
                matchingDuration += duration;
                if (outlierFlags[index]) {
                    outlierFlags[index] = false;
                    outlierCount--;
                }
            } else if (!outlierFlags[index]) {
                outlierFlags[index] = true;
                outlierCount++;
            }
        }
        frameCount++;
        lastTime = timeNs;
    }

    public boolean isReady() {
        return frameCount > RECENT && outlierCount == 0;
    }

    public void reset() {
        frameCount = 0;
        matchingFrameCount = 0;
        matchingDuration = 0;
        outlierCount = 0;
        Arrays.fill(outlierFlags, false);
    }
}
