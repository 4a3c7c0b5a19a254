// Input buffer type held by ProtoReader.
package unnamed;

public class ByteSource {
}
