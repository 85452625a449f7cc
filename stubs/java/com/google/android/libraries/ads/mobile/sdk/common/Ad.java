package com.google.android.libraries.ads.mobile.sdk.common;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public interface Ad {
    ResponseInfo getResponseInfo();

    void destroy();
}
