// Stand-in for Media3 Consumer<CuesWithTiming>: receiver of decoded cues with timing.
package unnamed;

public interface OutputConsumer {
    void accept(TimedCues cues);
}
