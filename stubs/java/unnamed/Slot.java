// Stand-in for two merged engine pieces: kind 5 the placeholder media DRM used when the device has none for
// a scheme (Media3 DummyExoMediaDrm, it opens no sessions), kind 13 the ads SDK factory given to the ads loader.
package unnamed;

public final class Slot extends DrmSession {
    public final int kind;
    public final boolean flag;

    public Slot(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public byte[] openSession() {
        throw new IllegalStateException("Attempting to open a session using a placeholder media DRM");
    }
}
