package unnamed;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Follows one interstitial shown by the ad manager: records when it showed and closed, destroys
 * the ad once, and runs the follow-up on the main thread when it is dismissed or fails to show.
 */
public final class InterstitialEventCallback implements InterstitialAdEventCallback {
    public final AdManager manager;
    public final AdPlacement placement;
    public final AdCategory scene;
    public final InterstitialAd ad;
    public final AtomicBoolean destroyed;
    public final Activity activity;
    public final Runnable onFinished;
    public final AdRequestInfo entry;
    public final ResponseInfo responseInfo;

    public InterstitialEventCallback(AdManager manager, AdPlacement placement, AdCategory scene, InterstitialAd ad, AtomicBoolean destroyed, Activity activity, Runnable onFinished, AdRequestInfo entry, ResponseInfo responseInfo) {
        this.manager = manager;
        this.placement = placement;
        this.scene = scene;
        this.ad = ad;
        this.destroyed = destroyed;
        this.activity = activity;
        this.onFinished = onFinished;
        this.entry = entry;
        this.responseInfo = responseInfo;
    }

    private void finish() {
        if (destroyed.compareAndSet(false, true)) {
            ad.destroy();
        }
        if (onFinished != null) {
            ThreadUtils.runOnMain(onFinished);
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        synchronized (manager) {
            manager.lastInterstitialShownAt = System.currentTimeMillis();
            if (placement == AdPlacement.INTERSTITIAL_FIRST_INSTALL) {
                manager.firstInstallInterstitialConsumed = true;
            }
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        synchronized (manager) {
            manager.lastInterstitialClosedAt = System.currentTimeMillis();
        }
        finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
        finish();
    }

    @Override
    public void onAdPaid(AdValue adValue) {
        GridUtils.logRevenueEvent("interstitial", placement.name(), scene.name(),
                entry.slot, entry.adUnitId, adValue, responseInfo);
    }
}
