// Stand-in for AndroidX RecyclerView.LayoutParams.
package unnamed;

import android.view.ViewGroup;

public final class ItemLayoutParams extends ViewGroup.LayoutParams {
    public ItemHolder holder;
    /**
     * insetsDirty starts false here; RecyclerView's starts true.
     */
    public boolean insetsDirty;

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
