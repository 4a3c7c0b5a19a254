// Stand-in for the Media3 IMA ads loader builder: load timeout and the two ad listeners.
package unnamed;

public final class AdConfigBuilder {
    public long timeoutMs;
    public AdEventListenerImpl errorListener;
    public ImaAdEventListener eventListener;

    public AdConfigBuilder(int kind) {
    }
}
