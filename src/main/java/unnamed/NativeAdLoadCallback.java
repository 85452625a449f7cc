/*
 * Handles the result of one native ad load attempt and reconciles it with the shared AdCache,
 * which also serves as the lock. A failure is logged and recorded as a no-fill. It is then retried
 * on the main thread with the next candidate index, if the cache generation still matches, the
 * placement has a fallback and a candidate remains; otherwise the pending marker is cleared. A
 * success is logged and passed to the main thread, where store() either caches the ad and notifies
 * listeners or destroys it as stale.
 */
package unnamed;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class NativeAdLoadCallback implements NativeAdLoaderCallback {
    /**
     * The shared AdCache, also used as the monitor for every read and write of its state in this
     * class.
     */
    public final AdCache lock;
    public final AdPlacement placement;
    public final AdSlot slot;
    public final Context context;
    public final GroupKey request;
    /**
     * Generation the load started under; once the cache's generation has moved on, the result is
     * treated as stale.
     */
    public final long requestTime;
    /**
     * Position of this attempt in candidates; a retry passes index + 1 with the same list.
     */
    public final int index;
    public final List candidates;

    public NativeAdLoadCallback(AdCache lock, AdPlacement placement, AdSlot slot, Context context, GroupKey request, long requestTime, int index, List candidates) {
        this.lock = lock;
        this.placement = placement;
        this.slot = slot;
        this.context = context;
        this.request = request;
        this.requestTime = requestTime;
        this.index = index;
        this.candidates = candidates;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AnalyticsParam action = BackupUtils.createLogParam("failed", "action");
        AnalyticsParam format = BackupUtils.createLogParam("native", "format");
        AnalyticsParam placementParam = BackupUtils.createLogParam(this.placement.name(), "placement");
        AnalyticsParam slotParam = BackupUtils.createLogParam(this.slot.slot, "slot");
        AnalyticsParam errorCode = BackupUtils.createLogParam(error.getCode(), "error_code");
        BackupUtils.logEvent("dna_ad_event", action, format, placementParam, slotParam, errorCode);
        this.placement.name();
        Objects.toString(error.getCode());
        boolean retry;
        // The no-fill record and the retry decision are made in one locked section, so both see
        // the same generation.
        synchronized (this.lock) {
            AdCache cache = this.lock;
            AdPlacement key = this.request.key;
            AdSlot slot = this.slot;
            List items = this.request.items;
            LoadAdError.ErrorCode code = error.getCode();
            long now = System.currentTimeMillis();
            cache.recordNoFill(key, slot, items, code, now);
            // Retry with the next candidate only if this request is still current.
            if (this.requestTime == this.lock.generation && this.placement.hasFallback() && this.index + 1 < this.candidates.size()) {
                retry = true;
            } else {
                retry = false;
            }

            // The pending marker stays set while a retry follows, so the request stays pending
            // across the chain. Example: with three candidates, index 0 and 1 retry, while index 2
            // gives 3 < 3, false, and clears it.
            if (!retry) {
                this.lock.clearPendingNative(this.request, this.requestTime);
            }
        }

        if (retry) {
            // The retry is posted after the lock is released, so loadNative never runs inside this
            // callback's locked section.
            ThreadUtils.runOnMainThread(() -> lock.loadNative(context, request, requestTime, candidates, index + 1));
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        AnalyticsParam action = BackupUtils.createLogParam("loaded", "action");
        AnalyticsParam format = BackupUtils.createLogParam("native", "format");
        AnalyticsParam placementParam = BackupUtils.createLogParam(this.placement.name(), "placement");
        AnalyticsParam slotParam = BackupUtils.createLogParam(this.slot.slot, "slot");
        BackupUtils.logEvent("dna_ad_event", action, format, placementParam, slotParam);
        // The ad is stored on the main thread, the same thread that runs retries.
        ThreadUtils.runOnMainThread(() -> store(ad));
    }

    /**
     * Caches the loaded ad for the request (destroying the one it replaces) and tells the key's
     * listeners.
     */
    private void store(NativeAd ad) {
        CachedNativeAd previous = null;
        ArrayList<AdLoadListener> listeners = null;
        synchronized (lock) {
            // The pending marker is cleared whether or not the ad is kept.
            lock.clearPendingNative(request, requestTime);
            // A stale generation or a disabled placement destroys the new ad; nothing is cached or
            // announced.
            if (requestTime != lock.generation || !placement.isEnabled()) {
                ad.destroy();
            } else {
                previous = lock.nativeAds.put(request, new CachedNativeAd(ad, System.currentTimeMillis(), slot.adUnitId, slot.slot));
                Set<AdLoadListener> registered = lock.callbacks.get(request);
                if (registered != null && !registered.isEmpty()) {
                    // The listeners are copied into a list so they can be called after the lock is
                    // released.
                    listeners = new ArrayList<>(registered);
                }
            }
        }
        // The replaced ad is destroyed outside the lock, and only if it is a different instance
        // from the one just stored.
        if (previous != null && previous.ad != ad) {
            previous.ad.destroy();
        }
        if (listeners != null) {
            for (AdLoadListener listener : listeners) {
                listener.onAdAvailable(placement);
            }
        }
    }
}
