// Stand-in for the AndroidX callable that loads a font through FontFetcher.
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FontLoadTask implements Callable {
    public final String key;
    public final Context context;
    public final FontQuery request;
    public final int style;

    public FontLoadTask(String key, Context context, FontQuery request, int style, int kind) {
        this.key = key;
        this.context = context;
        this.request = request;
        this.style = style;
    }

    @Override
    public Object call() {
        return FontFetcher.getFontSync(key, context, request, style);
    }
}
