// Stand-in for the Open Measurement SDK's JavaScript bridge into a session's web view.
package unnamed;

import android.webkit.WebView;

public final class JsExecutor {
    public static final JsExecutor INSTANCE = new JsExecutor();

    public void exec(WebView view, String method, float value, String adSessionId) {
        if (view != null) {
            view.evaluateJavascript(method + "(" + value + ",'" + adSessionId + "')", null);
        }
    }
}
