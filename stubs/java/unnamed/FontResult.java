// Stand-in for AndroidX FontRequestWorker.TypefaceResult; a null typeface is a failure.
package unnamed;

import android.graphics.Typeface;

public final class FontResult {
    public final Typeface typeface;

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
    }
}
