package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

/**
 * Runs on a RewardedAccessController's handler when its rewarded ad could not be shown: the ad is
 * released, the failure is logged for the ad's slot, and the failure dialog comes up unless the
 * controller is destroyed.
 */
public final class ShowFailedTask implements Runnable {
    public final RewardedCallback callback;
    public final FullScreenContentError error;

    public ShowFailedTask(RewardedCallback callback, FullScreenContentError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        RewardedAccessController controller = callback.owner;
        controller.showing = false;
        callback.rewardedAd.destroy();
        controller.logAdEvent("show_failed", callback.featureInfo, error == null ? null : error.getCode());
        if (controller.destroyed) {
            return;
        }
        controller.showFailureDialog();
    }
}
