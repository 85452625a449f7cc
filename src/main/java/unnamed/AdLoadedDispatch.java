package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

/**
 * A rewarded ad that loaded for a slot (kind 0, from HoloGridController kind 9: data is the slot,
 * holder the controller), handled on the controller's handler: the ad is kept until its expiry and
 * shown at once when the user is waiting on the loading dialog.
 */
public final class AdLoadedDispatch implements Runnable {
    /** How long a loaded rewarded ad may be shown. */
    public static final long AD_LIFETIME_MS = 3600000L;

    public final int kind;
    public final HoloGridController source;
    public final RewardedAd ad;

    public AdLoadedDispatch(int kind, HoloGridController source, RewardedAd ad) {
        this.kind = kind;
        this.source = source;
        this.ad = ad;
    }

    @Override
    public void run() {
        RewardedAccessController controller = (RewardedAccessController) source.holder;
        FeatureInfo slot = (FeatureInfo) source.data;
        if (controller.destroyed || controller.currentSlot != slot) {
            ad.destroy();
            return;
        }
        controller.releaseAd();
        controller.currentSlot = null;
        controller.requestedSlotIds.clear();
        controller.rewardedAd = ad;
        controller.loadedSlot = slot;
        controller.expiryTime = System.currentTimeMillis() + AD_LIFETIME_MS;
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
