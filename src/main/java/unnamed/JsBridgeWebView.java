/*
 * WebView that runs each script call on the given handler's thread, written as a single function
 * call.
 */
package unnamed;

import android.os.Handler;
import android.webkit.WebView;

public final class JsBridgeWebView extends WebView {

    public static final int NONE = 0;

    public final Handler handler;
    public final HandlerSet bridge;
    public boolean loaded = false;

    public JsBridgeWebView(WebViewContext context, Handler handler, HandlerSet bridge) {
        super(context);
        this.handler = handler;
        this.bridge = bridge;
    }

    public final void evaluateScript(final String functionName, final String jsonArg) {
        // jsonArg is pasted in verbatim and must already be a valid script expression: "apply"
        // with {"a":1} yields apply({"a":1}); and the result is discarded.
        final String js = functionName + "(" + jsonArg + ");";
        handler.post(() -> evaluateJavascript(js, null));
    }
}
