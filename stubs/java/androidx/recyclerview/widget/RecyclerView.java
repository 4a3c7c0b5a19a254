// Stand-in for AndroidX RecyclerView: the members ItemChangeDispatcher uses.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import unnamed.CompositeHelper;
import unnamed.ItemAnimations;
import unnamed.ItemHolder;
import unnamed.ItemLayoutParams;
import unnamed.ViewRecycler;

public class RecyclerView extends ViewGroup {
    // Layout manager; its item-change hooks do nothing by default, as in AndroidX.
    public static class LayoutManager {
        public void onItemsAdded(int positionStart, int itemCount) {
        }

        public void onItemsRemoved(int positionStart, int itemCount) {
        }

        public void onItemsUpdated(int positionStart, int itemCount) {
        }

        public void onItemsMoved(int from, int to) {
        }
    }

    public static class State {
        public boolean mStructureChanged;
    }

    public LayoutManager mLayout = new LayoutManager();
    public final CompositeHelper mChildHelper = new CompositeHelper(this);
    public final ViewRecycler mRecycler = new ViewRecycler();
    public final State mState = new State();
    public ItemAnimations mItemAnimator = new ItemAnimations();
    public boolean mItemsAddedOrRemoved;
    public boolean mItemsChanged;

    public RecyclerView(Context context) {
        super(context);
    }

    /**
     * A child with layout params other than ItemLayoutParams gives null here, where AndroidX's
     * cast would throw.
     */
    public static ItemHolder getChildViewHolderInt(View child) {
        return child.getLayoutParams() instanceof ItemLayoutParams ? ((ItemLayoutParams) child.getLayoutParams()).holder : null;
    }

    // Runs the animator's pending work on the next frame.
    public void postAnimationRunner() {
        if (mItemAnimator != null) {
            postOnAnimation(mItemAnimator::runPendingAnimations);
        }
    }

    // Keeps a disappearing holder's view attached but hidden.
    public void addAnimatingView(ItemHolder holder) {
        View view = holder.itemView;
        if (view.getParent() == null) {
            addView(view);
        }
        if (!mChildHelper.hiddenViews.contains(view)) {
            mChildHelper.hiddenViews.add(view);
        }
    }

    /**
     * Nothing is laid out here, while AndroidX's onLayout positions the children through the
     * layout manager.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
