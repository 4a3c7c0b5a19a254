// Stand-in for Media3 ParsableByteArray: sample bytes handed to an SEI consumer.
package unnamed;

public class SampleSink extends ParsableBuffer {
}
