/*
 * Receives the events of one interstitial ad. Show, dismissal and show failure are each logged
 * with format, placement and scene, and a failure also logs its error code. A show also stamps the
 * time in the shared AdCache, and a paid event reports revenue with the request's ids. Dismissal
 * and show failure both destroy the ad and then post an InterstitialCallbackRunnable to the main
 * thread, with 0 or 1 respectively. The destroyed flag is shared with the code that created this
 * callback, so the ad is destroyed at most once whoever gets there first.
 */
package unnamed;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InterstitialAdCallback implements InterstitialAdEventCallback {

    public final AdCache state;
    public final AdPlacement placement;
    public final AdCategory scene;
    public final InterstitialAd ad;
    /**
     * Shared with the creator; true once the ad has been destroyed by anyone holding this flag.
     */
    public final AtomicBoolean destroyed;
    public final Activity activity;
    public final Runnable onDismiss;
    public final AdRequestInfo requestInfo;
    public final ResponseInfo responseInfo;

    public InterstitialAdCallback(
        AdCache state, AdPlacement placement, AdCategory scene,
        InterstitialAd ad, AtomicBoolean destroyed, Activity activity,
        Runnable onDismiss, AdRequestInfo requestInfo,
        ResponseInfo responseInfo) {
        this.state = state;
        this.placement = placement;
        this.scene = scene;
        this.ad = ad;
        this.destroyed = destroyed;
        this.activity = activity;
        this.onDismiss = onDismiss;
        this.requestInfo = requestInfo;
        this.responseInfo = responseInfo;
    }

    private void cleanup() {
        // compareAndSet lets only the first caller that sees false call destroy, so repeated or
        // racing calls never destroy twice.
        if (destroyed.compareAndSet(false, true)) ad.destroy();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        BackupUtils.logEvent("dna_ad_event", BackupUtils.createLogParam("dismissed", "action"),
            BackupUtils.createLogParam("interstitial", "format"),
            BackupUtils.createLogParam(placement.name(), "placement"),
            BackupUtils.createLogParam(scene.name(), "scene"));
        cleanup();
        // The ad is already destroyed by the time the main-thread work runs.
        ThreadUtils.runOnMainThread(new InterstitialCallbackRunnable(this, 0));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(FullScreenContentError adError) {
        BackupUtils.logEvent("dna_ad_event", BackupUtils.createLogParam("failed_to_show", "action"),
            BackupUtils.createLogParam("interstitial", "format"),
            BackupUtils.createLogParam(placement.name(), "placement"),
            BackupUtils.createLogParam(scene.name(), "scene"),
            BackupUtils.createLogParam(adError.getCode(), "error_code"));
        scene.name();
        placement.name();
        Objects.toString(adError.getCode());
        cleanup();
        ThreadUtils.runOnMainThread(new InterstitialCallbackRunnable(this, 1));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Locks on the shared AdCache, so code holding the same lock sees the show time and the
        // first-install flag change together.
        synchronized (state) {
            state.lastShowTime = System.currentTimeMillis();
            // The first-install flag is set only for the first-install placement; other placements
            // update just the time.
            if (placement == AdPlacement.INTERSTITIAL_FIRST_INSTALL)
                state.firstInstallShown = true;
        }
        BackupUtils.logEvent("dna_ad_event", BackupUtils.createLogParam("show", "action"),
            BackupUtils.createLogParam("interstitial", "format"),
            BackupUtils.createLogParam(placement.name(), "placement"),
            BackupUtils.createLogParam(scene.name(), "scene"));
    }

    @Override
    public void onAdPaid(AdValue adValue) {
        // Revenue is tied to this request through the ad unit and request ids and to the response
        // that served the ad.
        AppUtils2.reportAdRevenue("interstitial", placement.name(), scene.name(),
            requestInfo.adUnitId, requestInfo.requestId, adValue, responseInfo);
    }

}
