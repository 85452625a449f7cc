package com.google.android.libraries.ads.mobile.sdk.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available. A loaded ad never exists, so no
// reward is ever earned.
public class RewardedAd implements Ad {
    private final ResponseInfo responseInfo;
    private RewardedAdEventCallback adEventCallback;
    private boolean destroyed;

    protected RewardedAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public static void load(AdRequest request, AdLoadCallback<RewardedAd> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    public void setAdEventCallback(RewardedAdEventCallback callback) {
        this.adEventCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (adEventCallback != null) {
            adEventCallback.onAdFailedToShowFullScreenContent(new FullScreenContentError(
                    destroyed ? FullScreenContentError.ErrorCode.AD_REUSED : FullScreenContentError.ErrorCode.NOT_READY,
                    "No ad available"));
        }
    }

    @Override
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public void destroy() {
        destroyed = true;
        adEventCallback = null;
    }
}
