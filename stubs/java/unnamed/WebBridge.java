// Stand-in for the Open Measurement SDK's session state publisher (the session's web view and id).
package unnamed;

import android.webkit.WebView;

public final class WebBridge {
    public final WebView view;
    public final String adSessionId;

    public WebBridge(WebView view, String adSessionId) {
        this.view = view;
        this.adSessionId = adSessionId;
    }

    public WebView webView() {
        return view;
    }
}
