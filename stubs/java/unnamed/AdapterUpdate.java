// Stand-in for AndroidX RecyclerView's AdapterHelper.UpdateOp.
package unnamed;

public final class AdapterUpdate {
    // 1 add, 2 remove, 4 update, 8 move
    public int command;
    public int positionStart;
    public int itemCount;
}
