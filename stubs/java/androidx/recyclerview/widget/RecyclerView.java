// Stand-in for AndroidX RecyclerView, with the obfuscated member names ItemChangeDispatcher uses.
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
        public void S(int positionStart, int itemCount) {
        }

        public void V(int positionStart, int itemCount) {
        }

        public void W(int positionStart, int itemCount) {
        }

        public void U(int from, int to) {
        }
    }

    public static class State {
        // structure changed
        public boolean e;
    }

    public LayoutManager t = new LayoutManager();
    public final CompositeHelper m = new CompositeHelper(this);
    public final ViewRecycler j = new ViewRecycler();
    public final State k0 = new State();
    public ItemAnimations Q = new ItemAnimations();
    // items added or removed / items changed
    public boolean n0;
    public boolean o0;

    public RecyclerView(Context context) {
        super(context);
    }

    public static ItemHolder F(View child) {
        return child.getLayoutParams() instanceof ItemLayoutParams ? ((ItemLayoutParams) child.getLayoutParams()).holder : null;
    }

    // Runs the animator's pending work on the next frame.
    public void O() {
        if (Q != null) {
            postOnAnimation(Q::runPendingAnimations);
        }
    }

    // Keeps a disappearing holder's view attached but hidden.
    public void e(ItemHolder holder) {
        View view = holder.itemView;
        if (view.getParent() == null) {
            addView(view);
        }
        if (!m.hiddenViews.contains(view)) {
            m.hiddenViews.add(view);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
