// Stand-in for Media3 SubtitleParser.OutputOptions: output options of a subtitle decoder.
package unnamed;

public class DecodeOptions {
}
