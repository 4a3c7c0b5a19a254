// Stand-in for AndroidX RecyclerView.ViewHolder.
package unnamed;

import android.view.View;

public final class ItemHolder {
    public final View itemView;
    public int position = -1;
    public int flags;
    public boolean recyclable = true;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public boolean isRemoved() {
        return (flags & 8) != 0;
    }

    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    public void addFlags(int flag) {
        flags |= flag;
    }

    /**
     * applyToPreLayout is ignored here; RecyclerView also offsets the pre-layout position with it.
     */
    public void offsetPosition(int offset, boolean applyToPreLayout) {
        position += offset;
        if (itemView.getLayoutParams() instanceof ItemLayoutParams) {
            ((ItemLayoutParams) itemView.getLayoutParams()).insetsDirty = true;
        }
    }

    public void setIsRecyclable(boolean recyclable) {
        this.recyclable = recyclable;
    }
}
