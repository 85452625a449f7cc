package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public class BannerAd implements Ad {
    private final ResponseInfo responseInfo;
    private final boolean collapsible;
    private BannerAdEventCallback adEventCallback;
    private boolean destroyed;

    public BannerAd(ResponseInfo responseInfo, boolean collapsible) {
        this.responseInfo = responseInfo;
        this.collapsible = collapsible;
    }

    @Override
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public boolean isCollapsible() {
        return collapsible;
    }

    public void setAdEventCallback(BannerAdEventCallback callback) {
        this.adEventCallback = callback;
    }

    public BannerAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        adEventCallback = null;
    }
}
