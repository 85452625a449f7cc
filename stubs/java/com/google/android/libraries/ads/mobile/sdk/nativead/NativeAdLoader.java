package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(NativeAdRequest request, NativeAdLoaderCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
