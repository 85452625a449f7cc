package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/**
 * A rewarded ad slot that failed to load (HoloGridController kind 9: data is the slot, holder the
 * controller), handled on the controller's handler: the next slot is tried, and with none left the
 * attempt fails.
 */
public final class AdFailureDispatch implements Runnable {
    public final HoloGridController source;
    public final LoadAdError error;

    public AdFailureDispatch(HoloGridController source, LoadAdError error) {
        this.source = source;
        this.error = error;
    }

    @Override
    public void run() {
        RewardedAccessController controller = (RewardedAccessController) source.holder;
        FeatureInfo slot = (FeatureInfo) source.data;
        // A late answer for a slot this attempt no longer waits on changes nothing.
        if (controller.destroyed || controller.currentSlot != slot) {
            return;
        }
        controller.logAdEvent("load_failed", slot, error == null ? null : error.getCode());
        controller.loadNextAd();
    }
}
