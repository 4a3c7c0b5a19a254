// Stand-in for AndroidX DefaultItemAnimator: pending work jumps to its end state when run.
package unnamed;

import java.util.ArrayList;

public final class ItemAnimations {
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();

    public void resetAnimation(ItemHolder holder) {
        holder.itemView.animate().cancel();
        pendingAdditions.remove(holder);
        pendingRemovals.remove(holder);
        pendingMoves.remove(holder);
    }

    // The view is drawn at its old place by translation; false when it did not move.
    public boolean animateMove(ItemHolder holder, int fromX, int fromY, int toX, int toY) {
        fromX += (int) holder.itemView.getTranslationX();
        fromY += (int) holder.itemView.getTranslationY();
        resetAnimation(holder);
        if (fromX == toX && fromY == toY) {
            // Unlike DefaultItemAnimator, which reports the move finished before returning false,
            // this stub reports nothing.
            return false;
        }
        holder.itemView.setTranslationX(fromX - toX);
        holder.itemView.setTranslationY(fromY - toY);
        pendingMoves.add(holder);
        return true;
    }

    public void runPendingAnimations() {
        for (Object holder : pendingMoves) {
            ((ItemHolder) holder).itemView.setTranslationX(0);
            ((ItemHolder) holder).itemView.setTranslationY(0);
        }
        for (Object holder : pendingAdditions) {
            ((ItemHolder) holder).itemView.setAlpha(1);
        }
        for (Object holder : pendingRemovals) {
            ((ItemHolder) holder).itemView.setAlpha(0);
        }
        pendingMoves.clear();
        pendingAdditions.clear();
        pendingRemovals.clear();
    }
}
