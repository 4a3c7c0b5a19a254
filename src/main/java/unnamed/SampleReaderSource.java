// Source of sample readers.
package unnamed;

public interface SampleReaderSource {
    SampleReader createSampleReader();
}
