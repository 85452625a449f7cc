/*
 * A WebView that runs JavaScript calls by posting them through a Handler.
 */
package unnamed;

import android.os.Handler;
import android.webkit.WebView;

public final class JsWebView extends WebView {
     public static final int DEFAULT_FLAGS;
     public final Handler mainHandler;
     public final InfoDao callback;
     public boolean pageLoaded;

    static {
        DEFAULT_FLAGS = 0;
    }

   public JsWebView(WebViewContext context, Handler mainHandler, InfoDao onJsResult) {
        super(context);
        this.pageLoaded = false;
        this.mainHandler = mainHandler;
        this.callback = onJsResult;
    }

    // Builds "name(argument);" and posts it to the handler
    public final void callJavascript(String functionName, String stringifiedJsonParameter) {
        // The parameter is inserted unchanged, so it must already be valid script text: ("show",
        // "[1,2]") builds show([1,2]);.
        String command = functionName + "(" + stringifiedJsonParameter + ");";
        this.mainHandler.post(new DispatchTask4(this, command, false, 14));
    }
}
