package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/**
 * Runs on a RewardedAccessController's handler when the rewarded ad of one slot failed to load
 * (the callback is HoloGridController kind 9: the controller in holder, the slot in data): the
 * attempt goes on with the next slot.
 */
public final class AdFailureDispatch implements Runnable {
    public final HoloGridController callback;
    public final LoadAdError error;

    public AdFailureDispatch(HoloGridController callback, LoadAdError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        RewardedAccessController controller = (RewardedAccessController) callback.holder;
        FeatureInfo slot = (FeatureInfo) callback.data;
        // A late answer for a slot this attempt no longer waits on changes nothing.
        if (controller.destroyed || controller.currentSlot != slot) {
            return;
        }
        controller.logAdEvent("load_failed", slot, error == null ? null : error.getCode());
        controller.loadNextAd();
    }
}
