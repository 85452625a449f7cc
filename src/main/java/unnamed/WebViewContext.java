package unnamed;

import android.content.Context;
import android.content.MutableContextWrapper;

/** The context a bridge web view is built on; it can be moved to another base context later. */
public class WebViewContext extends MutableContextWrapper {
    public WebViewContext(Context base) {
        super(base);
    }
}
