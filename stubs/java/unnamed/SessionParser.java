// Stand-in for AndroidX ResourcesCompat.FontCallback.
package unnamed;

import android.graphics.Typeface;

public abstract class SessionParser {
    public abstract void onFontRetrieved(Typeface typeface);

    public abstract void onFontRetrievalFailed(int reason);

    // -3 = font load error
    public void notifyFailed() {
        onFontRetrievalFailed(-3);
    }
}
