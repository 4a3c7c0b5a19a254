// Receiver of decoded cues with timing (Media3 Consumer<CuesWithTiming>).
package unnamed;

public interface CueOutput {
    void accept(TimedCues cues);
}
