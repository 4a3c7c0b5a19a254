// Stand-in for the ads signals message builder (protobuf-lite).
package unnamed;

public final class MessageBuilder {
    public final SignalsMessage instance = new SignalsMessage();

    // Nothing is ever built from it, so the message is never shared.
    public void copyOnWrite() {
    }
}
