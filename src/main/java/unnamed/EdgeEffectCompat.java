/*
 * Passes both the pull distance and the touch displacement straight to EdgeEffect.onPull, with no
 * API-level branch.
 */
package unnamed;

import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {

    public static void pull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
