/*
 * Receives the outcome of one interstitial ad load attempt for a placement and slot, and logs a
 * dna_ad_event analytics event either way. On failure it records the failure with AdManager under
 * the manager's lock, then decides whether to retry. A retry posts ActionTask3 kind 13 to the main
 * thread; otherwise it tells the manager the load is finished. On success the ad is handed to the
 * main thread in a TaskRunnable.
 */
package unnamed;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class InterstitialLoadCallback implements AdLoadCallback {

    public final List candidates;
    /**
     * Zero-based index of this attempt in candidates. With 3 candidates, attempts 0 and 1 may
     * retry, and attempt 2 can't because 2 + 1 is not below 3.
     */
    public final int attempt;
    public final Context context;
    /**
     * Compared with manager.generation; a mismatch means a newer load has begun, and this callback
     * then never retries.
     */
    public final long requestId;
    public final AdPlacement placement;
    public final AdManager manager;
    public final AdSlot slot;

    public InterstitialLoadCallback(AdManager manager, AdPlacement placement, AdSlot slot, Context context, long requestId, int attempt, List candidates) {
        this.manager = manager;
        this.placement = placement;
        this.slot = slot;
        this.context = context;
        this.requestId = requestId;
        this.attempt = attempt;
        this.candidates = candidates;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        InterstitialLoadCallback callback = this;
        LoadAdError errorValue = error;
        EventLogger.logEvent("dna_ad_event", EventLogger.param("failed", "action"), EventLogger.param("interstitial", "format"),
                EventLogger.param(callback.placement.name(), "placement"),
                EventLogger.param(callback.slot.slot, "slot"),
                EventLogger.param(errorValue.getCode(), "error_code"));

        callback.placement.name();
        Objects.toString(errorValue.getCode());
        boolean retry = false;

        AdManager manager = callback.manager;
        // Recording the failure, deciding on a retry and finishing the load all happen under the
        // manager's monitor, so they can't interleave with other code that synchronizes on it.
        synchronized (manager) {
            AdManager manager2 = callback.manager;
            AdPlacement placement = callback.placement;
            AdSlot slot = callback.slot;
            // recordLoadFailure receives an empty list, not this callback's candidates.
            List candidates = Collections.EMPTY_LIST;
            // Passes the current wall-clock time in milliseconds.
            long retryBackoff = System.currentTimeMillis();
            manager2.recordLoadFailure(placement, slot, candidates, errorValue.getCode(), retryBackoff);

            long requestId = callback.requestId;
            long generation = callback.manager.generation;
            // Retry only for the current request while more candidates remain.
            if (requestId == generation && callback.placement.isRetryable()) {
                int attempt = callback.attempt;
                attempt = attempt + 1;
                List list = callback.candidates;
                int size = list.size();
                if (attempt < size) {
                    retry = true;
                }
            }
            // With no retry the manager is told this request is over, and a stale request also
            // ends here under its own requestId.
            if (!retry) {
                AdManager manager3 = callback.manager;
                manager3.finishInterstitialLoad(placement, callback.requestId);
            }
        }

        // The retry is posted only after the lock has been released.
        if (retry) {
            ThreadUtils.runOnMain(new ActionTask3(13, this));
        }
    }

    @Override
    public final void onAdLoaded(Object ad) {
        InterstitialAd adValue = (InterstitialAd) ad;
        EventLogger.logEvent("dna_ad_event", EventLogger.param("loaded", "action"), EventLogger.param("interstitial", "format"),
                EventLogger.param(placement.name(), "placement"), EventLogger.param(slot.slot, "slot"));

        // The loaded ad isn't handled here; it goes to the main thread inside TaskRunnable kind 5.
        ThreadUtils.runOnMain(new TaskRunnable(5, this, adValue));
    }
}
