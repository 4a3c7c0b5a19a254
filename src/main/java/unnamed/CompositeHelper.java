/*
 * Two roles: a RecyclerView's view of its children, hidden ones included (AndroidX ChildHelper),
 * and the fallback DRM session-manager provider that DrmEventHandler delegates to for items it
 * does not handle itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class CompositeHelper {
    public final ViewGroup parent;
    public final ArrayList hiddenViews = new ArrayList();

    public CompositeHelper() {
        this(null);
    }

    public CompositeHelper(ViewGroup parent) {
        this.parent = parent;
    }

    public int getUnfilteredChildCount() {
        return parent.getChildCount();
    }

    public View getUnfilteredChildAt(int index) {
        return parent.getChildAt(index);
    }

    public SessionManager getSessionManager(MediaItemInfo mediaItem) {
        // TODO
        return null;
    }
}
