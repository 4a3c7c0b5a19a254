// Sample bytes handed to an SEI consumer (Media3 ParsableByteArray).
package unnamed;

public class SampleSink extends ParsableBuffer {
}
