package unnamed;

import android.content.DialogInterface;

/**
 * Kind 0 reports the dismissal unless the controller is busy. Other kinds also ignore it while
 * showing, and report it only when not loading and no rewarded ad is left after expiry.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final RewardedAccessController controller;
    public final int kind;

    public DialogDismissListener(RewardedAccessController rewardedAccessController, int n) {
        this.kind = n;
        this.controller = rewardedAccessController;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                if (!this.controller.busy) {
                    TypedHolder flowEvent = this.controller.flowController;
                    RewardedAccessController rewardedAccessController = this.controller;

                    flowEvent.onDialogDismissed(rewardedAccessController);
                }
                return;

            }
            default: {
                if (this.controller.busy || this.controller.showing) {
                    return;
                }
                if (!this.controller.loading) {
                    // Expiry runs first, so the null check below sees the ad as it stands after
                    // any expiry.
                    this.controller.expireAdIfDue();
                    if (this.controller.rewardedAd == null) {
                        TypedHolder flowEvent = this.controller.flowController;
                        RewardedAccessController rewardedAccessController = this.controller;

                        flowEvent.onDialogDismissed(rewardedAccessController);
                        return;
                    }
                }
                // Reached while loading, or while an ad is still held: only the dialog reference
                // is dropped.
                this.controller.dialogHolder = null;

                return;
            }
        }
    }
}
