// DialogDismissListener's RewardedAccessController form, moved out of it: the controller field, the (RewardedAccessController, int) constructor and onDismiss's kind switch (kind 0 releases the controller unless busy; other kinds after expiry) - the first commit's whole DialogDismissListener, the rewarded prompt's dismiss listener. Built only by RewardedAccessController:306/340 (`grep -rn "new DialogDismissListener(" src` and .kt: the others use the (owner, dialog, kind) form), and nothing constructs a RewardedAccessController (another version's rewarded pro gate, left out whole), so it stays out of the build (left-out.txt).
package unnamed;

/**
 * Kind 0 reports the dismissal unless the controller is busy. Other kinds also ignore it while
 * showing, and report it only when not loading and no rewarded ad is left after expiry.
 */
final class DialogDismissListenerRewardCopy {
    public final RewardedAccessController controller;

    public DialogDismissListener(RewardedAccessController rewardedAccessController, int n) {
        this.kind = n;
        this.controller = rewardedAccessController;
        this.owner = null;
        this.dialog = null;
    }

        switch (this.kind) {
            case 0: {
                if (!this.controller.busy) {
                    TypedHolder flowEvent = this.controller.flowController;
                    RewardedAccessController rewardedAccessController = this.controller;

                    flowEvent.unregister(rewardedAccessController);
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

                        flowEvent.unregister(rewardedAccessController);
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
