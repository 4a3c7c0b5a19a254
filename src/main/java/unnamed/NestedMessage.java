// A nested message read by ProtoReader.
package unnamed;

public class NestedMessage {
}
