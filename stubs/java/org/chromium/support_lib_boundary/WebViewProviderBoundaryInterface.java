package org.chromium.support_lib_boundary;

import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import java.lang.reflect.InvocationHandler;

// Stand-in for androidx.webkit's boundary interface (androidx.webkit is not served here): the
// interface between androidx.webkit and a WebView provider, which this device does not have.
public interface WebViewProviderBoundaryInterface {
    void insertVisualStateCallback(long requestId, InvocationHandler callback);

    void postMessageToMainFrame(InvocationHandler message, Uri targetOrigin);

    WebViewClient getWebViewClient();

    WebChromeClient getWebChromeClient();

    InvocationHandler getProfile();

    void setProfile(String profileName);
}
