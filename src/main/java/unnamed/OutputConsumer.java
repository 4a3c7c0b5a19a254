// Receiver of decoded cues with timing (Media3 Consumer<CuesWithTiming>).
package unnamed;

public interface OutputConsumer {
    void accept(TimedCues cues);
}
