package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Kind 0 reports the dismissal unless the controller is busy. Other kinds also ignore it while
 * showing, and report it only when not loading and no rewarded ad is left after expiry.
 * The (owner, dialog, kind) form is told that an owner's own dialog closed: the owner drops it
 * (kind 0: DnaLauncher's default-launcher prompt of ActionTask3 6, which then goes on with the
 * start dialogs; kind 3: SurfaceEffectsFragment's requirement dialog).
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final RewardedAccessController controller;
    public final int kind;
    public final Object owner;
    public final Dialog dialog;

    public DialogDismissListener(RewardedAccessController rewardedAccessController, int n) {
        this.kind = n;
        this.controller = rewardedAccessController;
        this.owner = null;
        this.dialog = null;
    }

    public DialogDismissListener(Object owner, Dialog dialog, int kind) {
        this.kind = kind;
        this.controller = null;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.controller == null) {
            onOwnDialogDismissed();
            return;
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

    /** Only the dialog the owner still holds is dropped; a replaced one is ignored. */
    public final void onOwnDialogDismissed() {
        switch (this.kind) {
            case 3: {
                SurfaceEffectsFragment fragment = (SurfaceEffectsFragment) this.owner;
                if (fragment.dialog == this.dialog) {
                    fragment.dialog = null;
                    fragment.pendingReason = null;
                }
                return;
            }
            default: {
                WeatherCache prompt = (WeatherCache) ((ActionTask3) this.owner).target;
                if (prompt.source == this.dialog) {
                    prompt.source = null;
                    ((Runnable) prompt.state).run();
                }
                return;
            }
        }
    }
}
