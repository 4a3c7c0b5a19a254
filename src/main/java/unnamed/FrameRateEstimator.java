/*
 * Estimates a stream's frame rate from timestamps in nanoseconds and pushes noticeable changes to
 * the PlaybackDispatcher's target. addSample feeds each new timestamp to the current SampleWindow.
 * While that window is not ready, it also builds a candidate window, and the candidate swaps in
 * once it becomes ready. reportIfChanged then turns the current window's mean interval into frames
 * per second, filters out small changes, and updates an Indicator through either a PlayerFragment
 * or a HolderView.
 */
package unnamed;

public final class FrameRateEstimator
{
    public SampleWindow currentWindow;
    public float estimatedFps;
    public int framesSinceReset;
    public long lastSample;
    public final PlaybackDispatcher listener;
    public SampleWindow nextWindow;
    public float reportedFps;
    public long updateCount;
    public boolean usingSecondWindow;

    public FrameRateEstimator(final PlaybackDispatcher listener) {
        this.listener = listener;
        this.currentWindow = new SampleWindow();
        this.nextWindow = new SampleWindow();
        // Long.MIN_VALUE + 1 marks that no sample has been seen. An fps of -1 marks an unknown
        // rate.
        this.lastSample = -9223372036854775807L;
        this.estimatedFps = -1.0f;
        this.reportedFps = -1.0f;
    }

    public final void addSample(final long timestamp) {
        // A timestamp equal to the previous one is ignored completely, so repeated frames count
        // only once.
        if (timestamp == this.lastSample) {
            return;
        }
        ++updateCount;
        this.currentWindow.addSample(timestamp);
        // A ready current window makes the candidate unnecessary, so any candidate is dropped.
        if (currentWindow.isReady()) {
            usingSecondWindow = false;
        }
        else if (this.lastSample != -9223372036854775807L) {
            if (usingSecondWindow) {
                final SampleWindow nextWindow = this.nextWindow;
                final long count = nextWindow.frameCount;
                boolean lastWasOutlier = false;
                if (count != 0L) {
                    // outlierFlags is a ring of 15 entries. For example, frameCount 17 reads index
                    // (17-1)%15 = 1, the flag of the newest frame.
                    lastWasOutlier = nextWindow.outlierFlags[(int)((count - 1L) % 15L)];
                }
                if (lastWasOutlier) {
                    // The candidate restarts from the previous timestamp when its newest frame was
                    // an outlier. A fresh candidate is seeded the same way, so the new sample
                    // always forms an interval inside the window.
                    nextWindow.reset();
                    nextWindow.addSample(this.lastSample);
                }
            }
            else {
                final SampleWindow nextWindow2 = this.nextWindow;
                nextWindow2.reset();
                nextWindow2.addSample(this.lastSample);
            }
            usingSecondWindow = true;
            nextWindow.addSample(timestamp);
        }
        // the candidate window replaces the current one once it is ready
        if (usingSecondWindow && nextWindow.isReady()) {
            final SampleWindow currentWindow = this.currentWindow;
            this.currentWindow = nextWindow;
            // The old current window is kept as the next candidate, so no new SampleWindow is
            // allocated.
            this.nextWindow = currentWindow;
            usingSecondWindow = false;
        }
        this.lastSample = timestamp;
        int framesSinceReset;
        // framesSinceReset counts consecutive samples without a ready window. reportIfChanged uses
        // it to delay reporting an unknown rate.
        if (currentWindow.isReady()) {
            framesSinceReset = 0;
        }
        else {
            framesSinceReset = this.framesSinceReset + 1;
        }
        this.framesSinceReset = framesSinceReset;
        reportIfChanged();
    }

    /**
     * Mean of matchingDuration over matchingFrameCount in nanoseconds, or 0 when no frames
     * matched. Returns the no-value sentinel when the window is not ready.
     */
    public final long getAverageInterval() {
        if (this.currentWindow.isReady()) {
            final long count = this.currentWindow.matchingFrameCount;
            long interval;
            if (count == 0L) {
                interval = 0L;
            }
            else {
                interval = this.currentWindow.matchingDuration / count;
            }
            return interval;
        }
        return -9223372036854775807L;
    }

    public final void reportIfChanged() {
        final boolean ready = this.currentWindow.isReady();
        float fps;
        if (ready) {
            final long count = this.currentWindow.matchingFrameCount;
            long interval;
            if (count == 0L) {
                interval = 0L;
            }
            else {
                interval = this.currentWindow.matchingDuration / count;
            }
            // For example, an interval of 33,366,667 ns gives about 29.97 fps.
            fps = (float)(1.0E9 / interval);
        }
        else {
            fps = this.estimatedFps;
        }
        if (fps == this.reportedFps) {
            return;
        }
        if (fps != -1.0f && this.reportedFps != -1.0f) {
            // When both old and new rates are known, a change must be at least 1.0 fps. Once the
            // window covers 5 s or more of matching frames, 0.1 fps is enough. For example, a move
            // from 29.97 to 30.0 is ignored.
            float threshold = 1.0f;
            if (ready && this.currentWindow.matchingDuration >= 5_000_000_000L) {
                threshold = 0.1f;
            }
            if (!(Math.abs(fps - this.reportedFps) >= threshold)) {
                return;
            }
        }
        else if (fps == -1.0f && this.framesSinceReset < 30) {
            return;
        }
        this.reportedFps = fps;
        // hand the new frame rate to the target the dispatcher was built for
        final PlaybackDispatcher dispatcher = this.listener;
        final Object target = dispatcher.target;
        final int kind = dispatcher.kind;
        switch (kind) {
            default: {
                final PlayerFragment playerFragment = (PlayerFragment)target;
                final Indicator indicator = playerFragment.frameRateHolder.indicator;
                if (indicator.frameRate != fps) {
                    indicator.frameRate = fps;
                    indicator.refresh(false);
                }
                playerFragment.refreshOutput(playerFragment.currentOutput);
                break;
            }
            // Kind 9 targets a HolderView and only updates its indicator. Every other kind is
            // treated as a PlayerFragment, which also refreshes its current output even when the
            // indicator already held this rate.
            case 9: {
                final Indicator indicator2 = ((HolderView)target).indicator;
                if (indicator2.frameRate != fps) {
                    indicator2.frameRate = fps;
                    indicator2.refresh(false);
                    break;
                }
                break;
            }
        }
    }
}
