// Extractor setup passed to a progressive source (Media3 ProgressiveMediaExtractor.Factory role).
package unnamed;

public class ErrorPolicy {
}
