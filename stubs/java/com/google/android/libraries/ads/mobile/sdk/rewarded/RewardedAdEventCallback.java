package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public interface RewardedAdEventCallback {
    default void onAdShowedFullScreenContent() {
    }

    default void onAdDismissedFullScreenContent() {
    }

    default void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
    }

    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdPaid(AdValue adValue) {
    }
}
