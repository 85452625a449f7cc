/*
 * Gives access to a WebView provider's support-library boundary objects: a provider for each
 * WebView, the statics, the profile store and the supported features as strings. It also has a
 * startup call that takes an AppController and an InputHolder.
 */
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewProviderFactory {
    public WebViewProviderBoundaryInterface createWebView(WebView webView);

    public StaticsBoundaryInterface getStatics();

    public String[] getFeatures();

    public ProfileStoreBoundaryInterface getProfileStore();

    public void startup(AppController controller, InputHolder inputHolder);
}
