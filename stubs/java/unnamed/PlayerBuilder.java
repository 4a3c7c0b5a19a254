// Stand-in for the media engine's player builder (Media3 ExoPlayer.Builder).
package unnamed;

import android.content.Context;

public final class PlayerBuilder {
    public final Context context;
    public boolean built;
    public boolean buildCalled;
    public ConstantSupplier trackSelectorSupplier;
    public ConstantSupplier mediaSourceFactorySupplier;

    public PlayerBuilder(Context context) {
        this.context = context;
    }
}
