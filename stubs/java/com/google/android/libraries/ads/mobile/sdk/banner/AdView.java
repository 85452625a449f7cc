package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public class AdView extends FrameLayout {
    private AdSize adSize;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        if (adSize == null) {
            adSize = request.getAdSize();
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!destroyed) {
                    callback.onAdFailedToLoad(LoadAdError.noFill());
                }
            });
        }
    }

    public void resize(AdSize size) {
        this.adSize = size;
        requestLayout();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
