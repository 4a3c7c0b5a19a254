// Small classes merged by kind: a regex match (matcher, input), analytics events (flags, times),
// a font reply target (callback, handler), the ads configuration (uri, tag), and kind 21, a list-mapping
// function whose rule is not known (it throws).
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;

import java.util.function.Function;
import java.util.regex.Matcher;

public class Owner implements Function {
    public final int kind;
    public Object first;
    public Object second;
    public CallbackHolder callback;
    public Handler handler;
    public Uri uri;
    public Object tag;

    public Owner(int kind) {
        this.kind = kind;
    }

    public Owner(int kind, boolean unused) {
        this(kind);
    }

    public Owner(Matcher matcher, String input) {
        this(0);
        first = matcher;
        second = input;
    }

    public Owner(EventFlags flags, SparseArray eventTimes) {
        this(0);
        first = flags;
        second = eventTimes;
    }

    public Owner(SessionConfig config, Object argument, int kind, boolean unused) {
        this(kind);
        first = config;
        second = argument;
    }

    public Owner(CallbackHolder callback, Handler handler, int kind, boolean unused) {
        this(kind);
        this.callback = callback;
        this.handler = handler;
    }

    public GroupValueList groupValues() {
        return new GroupValueList((Matcher) first);
    }

    // Whether the event happened in this batch (it has an event time).
    public boolean contains(int event) {
        return ((SparseArray) second).indexOfKey(event) >= 0;
    }

    // Posts the typeface, or a load failure (-3) when there is none, to the callback's handler.
    public void deliverResult(FontResult result) {
        if (result.typeface != null) handler.post(new ResultRunnable(callback, 1, result.typeface));
        else handler.post(new FailureRunnable(callback, -3));
    }

    @Override
    public Object apply(Object item) {
        throw new UnsupportedOperationException("no mapping for kind " + kind);
    }
}
