// Stand-in for AndroidX TypefaceCompat.ResourcesCallbackAdapter: carries the font callback.
package unnamed;

public final class CallbackHolder {
    public final int kind;
    public final boolean flag;
    public SessionParser callback;

    public CallbackHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
