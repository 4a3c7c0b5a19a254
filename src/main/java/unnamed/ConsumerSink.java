// Consumer of SEI data at a presentation time.
package unnamed;

public interface ConsumerSink {
    void consume(long timeUs, SampleSink buffer);
}
