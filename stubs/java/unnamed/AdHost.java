// Stand-in for the media engine's ad view provider (Media3 AdViewProvider).
package unnamed;

import android.view.ViewGroup;

public interface AdHost {
    ViewGroup getOverlayFrameLayout();
}
