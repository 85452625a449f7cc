package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

/**
 * Runs on the rewarded access manager's handler when its rewarded ad could not be shown: the ad
 * is released, the failure is logged for the ad's slot, and the failure result comes up unless
 * the manager is already closed.
 */
public final class ShowErrorTask implements Runnable {
    public final RewardedAdEventHandler handler;
    public final FullScreenContentError error;

    public ShowErrorTask(RewardedAdEventHandler handler, FullScreenContentError error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public final void run() {
        RewardedAccessManager manager = handler.owner;
        manager.showingAd = false;
        handler.rewardedAd.destroy();
        manager.logEvent("show_failed", handler.placement, error == null ? null : error.getCode());
        if (manager.closed) {
            return;
        }
        manager.showFailure();
    }
}
