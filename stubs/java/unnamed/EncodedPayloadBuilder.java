// Stand-in for the ads signals payload builder (protobuf-lite).
package unnamed;

public final class EncodedPayloadBuilder {
    public EncodedPayload instance = new EncodedPayload();
    public boolean built;

    // A built message stays unchanged: later setters work on a copy.
    public void copyOnWrite() {
        if (built) {
            EncodedPayload copy = new EncodedPayload();
            copy.type = instance.type;
            copy.data = instance.data;
            instance = copy;
            built = false;
        }
    }

    public EncodedPayload build() {
        built = true;
        return instance;
    }
}
