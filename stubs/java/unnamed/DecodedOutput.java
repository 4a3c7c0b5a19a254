// Stand-in for Media3 Subtitle: result of a subtitle decoder.
package unnamed;

public class DecodedOutput {
}
