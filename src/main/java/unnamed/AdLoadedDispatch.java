package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

/**
 * Runs on a RewardedAccessController's handler when the rewarded ad of one slot loaded (kind 0,
 * the only one built; the callback is HoloGridController kind 9): the ad is kept until it
 * expires, and shown at once while the user waits on the loading dialog.
 */
public final class AdLoadedDispatch implements Runnable {
    public final int kind;
    public final HoloGridController callback;
    public final RewardedAd ad;

    public AdLoadedDispatch(int kind, HoloGridController callback, RewardedAd ad) {
        this.kind = kind;
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public final void run() {
        RewardedAccessController controller = (RewardedAccessController) callback.holder;
        FeatureInfo slot = (FeatureInfo) callback.data;
        if (controller.destroyed || controller.currentSlot != slot) {
            ad.destroy();
            return;
        }
        controller.releaseAd();
        controller.currentSlot = null;
        controller.requestedSlotIds.clear();
        controller.rewardedAd = ad;
        controller.loadedSlot = slot;
        controller.expiryTime = System.currentTimeMillis() + RewardedAdLoadHandler.AD_LIFETIME_MS;
        controller.logAdEvent("loaded", slot, null);
        if (controller.loading) {
            controller.loading = false;
            controller.handler.removeCallbacks(controller.failTimeoutTask);
            controller.handler.removeCallbacks(controller.loadingTickTask);
            controller.showRewardedAd();
        } else {
            controller.scheduleExpiry();
        }
    }
}
