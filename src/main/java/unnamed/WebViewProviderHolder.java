/*
 * Holds a WebView support-library provider boundary interface in a final field, so it can be
 * passed around as a single object.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewProviderHolder {
    public final WebViewProviderBoundaryInterface mBoundaryInterface;

    public WebViewProviderHolder(WebViewProviderBoundaryInterface webViewProviderBoundaryInterface) {
        this.mBoundaryInterface = webViewProviderBoundaryInterface;
    }
}
