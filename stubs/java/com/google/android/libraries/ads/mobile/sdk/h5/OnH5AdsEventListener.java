package com.google.android.libraries.ads.mobile.sdk.h5;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public interface OnH5AdsEventListener {
    void onH5AdsEvent(String event);
}
