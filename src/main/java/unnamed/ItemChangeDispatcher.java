/*
 * Applies adapter changes to a RecyclerView's attached children and to its list of cached holders.
 * dispatchUpdate sends an update to one of four methods on the view's layout manager, chosen by its
 * command code. The offset methods shift holder positions for inserts and moves.
 * markViewHoldersUpdated flags the holders inside a changed range, and findViewHolder looks up the
 * holder at a position. processAppeared and processDisappeared queue move, add or remove
 * animations on the view's ItemAnimations and call postAnimationRunner whenever something was scheduled.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemChangeDispatcher {

    public final RecyclerView recyclerView;

    public ItemChangeDispatcher(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Only command codes 1, 2, 4 and 8 are acted on, and each passes positionStart and itemCount
     * through unchanged. Any other code is silently ignored.
     */
    public void dispatchUpdate(AdapterUpdate update) {
        switch (update.command) {
            case 1:
                recyclerView.mLayout.onItemsAdded(update.positionStart, update.itemCount);
                return;
            case 2:
                recyclerView.mLayout.onItemsRemoved(update.positionStart, update.itemCount);
                return;
            case 4:
                recyclerView.mLayout.onItemsUpdated(update.positionStart, update.itemCount);
                return;
            case 8:
                recyclerView.mLayout.onItemsMoved(update.positionStart, update.itemCount);
                return;
            default:
                return;
        }
    }

    /**
     * Scans every child, hidden ones included, and removed holders never match. A matching holder
     * whose view is not hidden is returned at once. A match whose view is hidden is remembered,
     * and a later match replaces it.
     */
    public ItemHolder findViewHolder(int position) {
        CompositeHelper childHelper = recyclerView.mChildHelper;
        int childCount = childHelper.getUnfilteredChildCount();
        View view = null;
        ItemHolder hiddenHolder = null;
        for (int index = 0; index < childCount; index++) {
            ItemHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index));
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                ArrayList hiddenViews = recyclerView.mChildHelper.hiddenViews;
                view = holder.itemView;
                if (!hiddenViews.contains(view)) {
                    return holder;
                }
                hiddenHolder = holder;
            }
        }
        if ((hiddenHolder != null) && !recyclerView.mChildHelper.hiddenViews.contains(view)) {
            return hiddenHolder;
        }
        return null;
    }

    /**
     * positionEnd is exclusive, so start 3 with count 2 affects positions 3 and 4. Attached
     * holders that are not ignored get flags 2 and 1024, and their layout params are marked insets
     * dirty.
     */
    public void markViewHoldersUpdated(int positionStart, int itemCount) {
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        int positionEnd = positionStart + itemCount;
        for (int index = 0; index < childCount; index++) {
            View child = recyclerView.mChildHelper.getUnfilteredChildAt(index);
            ItemHolder holder = RecyclerView.getChildViewHolderInt(child);
            if (holder != null && !holder.shouldIgnore()) {
                int position = holder.position;
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2);
                    holder.addFlags(1024);
                    ((ItemLayoutParams) child.getLayoutParams()).insetsDirty = true;
                }
            }
        }
        ViewRecycler recycler = recyclerView.mRecycler;
        ArrayList cachedViews = recycler.cachedViews;
        // Walks the cache from the end, so the indices not yet visited stay valid if
        // recycleCachedViewAt removes the entry at size.
        for (int size = cachedViews.size() - 1; size >= 0; size--) {
            ItemHolder cachedHolder = (ItemHolder) cachedViews.get(size);
            if (cachedHolder != null) {
                int position = cachedHolder.position;
                if (position >= positionStart && position < positionEnd) {
                    cachedHolder.addFlags(2);
                    recycler.recycleCachedViewAt(size);
                }
            }
        }
        recyclerView.mItemsChanged = true;
    }

    /**
     * Every holder at or after positionStart moves up by itemCount: inserting 2 items at 5 turns
     * position 5 into 7 and leaves 4 alone. Attached holders that move also set mState.mStructureChanged. Cached
     * holders are shifted without that flag and without the shouldIgnore check.
     */
    public void offsetPositionsForAdd(int positionStart, int itemCount) {
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        for (int index = 0; index < childCount; index++) {
            ItemHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index));
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false);
                recyclerView.mState.mStructureChanged = true;
            }
        }
        ViewRecycler recycler = recyclerView.mRecycler;
        ArrayList cachedViews = recycler.cachedViews;
        int size = cachedViews.size();
        for (int index = 0; index < size; index++) {
            ItemHolder cachedHolder = (ItemHolder) cachedViews.get(index);
            if (cachedHolder != null && cachedHolder.position >= positionStart) {
                cachedHolder.offsetPosition(itemCount, false);
            }
        }
        // The layout request and mItemsAddedOrRemoved are set even when no holder was shifted.
        recyclerView.requestLayout();
        recyclerView.mItemsAddedOrRemoved = true;
    }

    /**
     * Moving from 2 to 5 gives the holder at 2 an offset of +3 and gives those at 3 to 5 an offset
     * of -1. Moving from 5 to 2 gives the holder at 5 an offset of -3 and gives those at 2 to 4 an
     * offset of +1.
     */
    public void offsetPositionsForMove(int fromPosition, int toPosition) {
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        // Starts at -1 and becomes 1 only in the backward case, so it always matches
        // inBetweenOffset.
        int cachedInBetweenOffset = -1;
        int start;
        int end;
        int inBetweenOffset;
        // items between the two positions shift by one toward the vacated slot
        if (fromPosition < toPosition) {
            start = fromPosition;
            end = toPosition;
            inBetweenOffset = -1;
        } else {
            end = fromPosition;
            start = toPosition;
            inBetweenOffset = 1;
        }
        for (int index = 0; index < childCount; index++) {
            ItemHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index));
            if (holder != null) {
                int position = holder.position;
                if (position >= start && position <= end) {
                    if (position == fromPosition) {
                        holder.offsetPosition(toPosition - fromPosition, false);
                    } else {
                        holder.offsetPosition(inBetweenOffset, false);
                    }
                    recyclerView.mState.mStructureChanged = true;
                }
            }
        }
        // Cached holders get the same offsets as attached ones, but they do not set mState.mStructureChanged.
        ArrayList cachedViews = recyclerView.mRecycler.cachedViews;
        int cachedStart;
        int cachedEnd;
        if (fromPosition < toPosition) {
            cachedStart = fromPosition;
            cachedEnd = toPosition;
        } else {
            cachedEnd = fromPosition;
            cachedStart = toPosition;
            cachedInBetweenOffset = 1;
        }
        int size = cachedViews.size();
        for (int index = 0; index < size; index++) {
            ItemHolder cachedHolder = (ItemHolder) cachedViews.get(index);
            if (cachedHolder != null) {
                int position = cachedHolder.position;
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == fromPosition) {
                        cachedHolder.offsetPosition(toPosition - fromPosition, false);
                    } else {
                        cachedHolder.offsetPosition(cachedInBetweenOffset, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.mItemsAddedOrRemoved = true;
    }

    /**
     * The holder is made non-recyclable before any animation is queued, and postInfo must be
     * non-null because it is always read.
     */
    public void processAppeared(ItemHolder holder, ItemBounds preInfo, ItemBounds postInfo) {
        boolean scheduled;
        holder.setIsRecyclable(false);
        ItemAnimations animations = recyclerView.mItemAnimator;
        // A move is requested only when there is a previous bound and its left or top differs from
        // the new one. Otherwise the view is made fully transparent and queued as a pending
        // addition, which always counts as scheduled.
        if (preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)) {
            scheduled = animations.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
        } else {
            animations.resetAnimation(holder);
            holder.itemView.setAlpha(0.0f);
            animations.pendingAdditions.add(holder);
            scheduled = true;
        }
        if (scheduled) {
            recyclerView.postAnimationRunner();
        }
    }

    /**
     * The holder is unscrapped and passed to addAnimatingView before it is animated. preInfo must be non-null
     * because its left and top are read unconditionally.
     */
    public void processDisappeared(ItemHolder holder, ItemBounds preInfo, ItemBounds postInfo) {
        boolean scheduled;
        recyclerView.mRecycler.unscrapView(holder);
        recyclerView.addAnimatingView(holder);
        holder.setIsRecyclable(false);
        ItemAnimations animations = recyclerView.mItemAnimator;
        int oldLeft = preInfo.left;
        int oldTop = preInfo.top;
        View view = holder.itemView;
        // Without postInfo, the view's current left and top become the target position.
        int left = postInfo == null ? view.getLeft() : postInfo.left;
        int top = postInfo == null ? view.getTop() : postInfo.top;
        // A holder that is still present and has moved is laid out at the target with its current
        // width and height, then animated from the old corner. A removed or unmoved holder is
        // queued as a pending removal instead.
        if (!holder.isRemoved() && (oldLeft != left || oldTop != top)) {
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            scheduled = animations.animateMove(holder, oldLeft, oldTop, left, top);
        } else {
            animations.resetAnimation(holder);
            animations.pendingRemovals.add(holder);
            scheduled = true;
        }
        if (scheduled) {
            recyclerView.postAnimationRunner();
        }
    }
}
