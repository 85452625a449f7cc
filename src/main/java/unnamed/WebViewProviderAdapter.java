/*
 * Keeps the WebViewProviderBoundaryInterface it is given in a final field; it has no other state
 * or behavior.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class WebViewProviderAdapter {

    public final WebViewProviderBoundaryInterface boundaryInterface;

    public WebViewProviderAdapter(WebViewProviderBoundaryInterface webViewProviderBoundaryInterface) {
        this.boundaryInterface = webViewProviderBoundaryInterface;
    }
}
