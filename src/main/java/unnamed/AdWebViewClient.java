/*
 * Intercepts each resource the WebView loads: URLs that AdUriMatcher accepts go to an et0 task
 * passed to runBlockingDefault, and all other URLs go to an rt0 task started through
 * launchCoroutineDefaults.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

public final class AdWebViewClient extends dramerex.lt0 {

    public AdWebViewClient(AdSession session, dramerex.ct0 ct0, BuilderProvider builderProvider, dramerex.es0 es0, dramerex.m6 m6, dramerex.cn0 cn0) {
        super(session, ct0, builderProvider, es0, m6, cn0);
    }

    @Override
    public final void onLoadResource(final WebView view, final String str) {
        Uri uri = Uri.parse(str);
        if (AdUriMatcher.matches(uri)) {
            CliSetupUtils.runBlockingDefault(new dramerex.et0(this, uri, null));
        } else {
            CliSetupUtils.launchCoroutineDefaults(c, null, null, new dramerex.rt0(this, str, null), 3);
        }
    }
}
