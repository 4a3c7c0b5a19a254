// Reader of samples made by a sample-reader source.
package unnamed;

public class SampleReader {
}
