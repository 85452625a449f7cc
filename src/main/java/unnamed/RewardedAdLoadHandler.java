package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

/**
 * The load callback of one rewarded ad slot that RewardedAccessManager.loadAd requested (kind 13,
 * the only one built). Both answers are handled on the manager's handler: a failure tries the next
 * slot, a loaded ad is kept until it expires and shown at once when the user waits on the loading
 * dialog.
 */
public final class RewardedAdLoadHandler implements AdLoadCallback<RewardedAd> {
    /** A loaded rewarded ad is kept for one hour. */
    public static final long AD_LIFETIME_MS = 3600000L;
    public final int kind;
    public final RewardedAccessManager manager;
    public final TaggedValue2 slot;

    public RewardedAdLoadHandler(int kind, RewardedAccessManager manager, TaggedValue2 slot) {
        this.kind = kind;
        this.manager = manager;
        this.slot = slot;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.handler.post(() -> {
            // A late answer for a slot this attempt no longer waits on changes nothing.
            if (manager.closed || manager.requestSlot != slot) {
                return;
            }
            manager.logEvent("load_failed", slot, error == null ? null : error.getCode());
            manager.loadAd();
        });
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        manager.handler.post(() -> {
            if (manager.closed || manager.requestSlot != slot) {
                ad.destroy();
                return;
            }
            manager.destroyAd();
            manager.requestSlot = null;
            manager.requestedSlots.clear();
            manager.rewardedAd = ad;
            manager.pendingSlot = slot;
            manager.expiryTime = System.currentTimeMillis() + AD_LIFETIME_MS;
            manager.logEvent("loaded", slot, null);
            if (manager.loading) {
                manager.loading = false;
                manager.handler.removeCallbacks(manager.timeoutRunnable);
                manager.handler.removeCallbacks(manager.loadingTickRunnable);
                manager.showRewardedAd();
            } else {
                manager.scheduleExpiry();
            }
        });
    }
}
