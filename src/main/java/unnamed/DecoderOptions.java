// Output options of a subtitle decoder (Media3 SubtitleParser.OutputOptions).
package unnamed;

public class DecoderOptions {
}
