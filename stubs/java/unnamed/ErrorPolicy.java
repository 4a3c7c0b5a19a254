// Stand-in for the Media3 ProgressiveMediaExtractor.Factory role: extractor setup passed to a progressive source.
package unnamed;

public class ErrorPolicy {
}
