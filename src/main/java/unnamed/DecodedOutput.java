// Result of a subtitle decoder (Media3 Subtitle).
package unnamed;

public class DecodedOutput {
}
