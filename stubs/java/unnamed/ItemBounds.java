// Stand-in for AndroidX RecyclerView's ItemAnimator.ItemHolderInfo.
package unnamed;

public final class ItemBounds {
    public int left;
    public int top;
}
