package org.chromium.support_lib_boundary;

import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;

// Stand-in for androidx.webkit's boundary interface (androidx.webkit is not served here): the
// interface between androidx.webkit and a WebView provider, which this device does not have.
public interface StaticsBoundaryInterface {
    void initSafeBrowsing(Context context, ValueCallback<Boolean> callback);

    Uri getSafeBrowsingPrivacyPolicyUrl();

    String getVariationsHeader();

    boolean isMultiProcessEnabled();
}
