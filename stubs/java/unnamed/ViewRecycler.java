// Stand-in for AndroidX RecyclerView.Recycler.
package unnamed;

import java.util.ArrayList;

public final class ViewRecycler {
    public final ArrayList cachedViews = new ArrayList();
    public final ArrayList scrap = new ArrayList();

    public void recycleCachedViewAt(int index) {
        // Dropped here; AndroidX pools the view.
        cachedViews.remove(index);
    }

    public void unscrapView(ItemHolder holder) {
        scrap.remove(holder);
    }
}
