package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The (owner, dialog, kind) form is told that an owner's own dialog closed: the owner drops it
 * (kind 0: DnaLauncher's default-launcher prompt of ActionTask3 6, which then goes on with the
 * start dialogs; kind 3: SurfaceEffectsFragment's requirement dialog).
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object owner;
    public final Dialog dialog;
    public final RewardedAccessController controller;

    public DialogDismissListener(Object owner, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.controller = null;
    }

    /**
     * The RewardedAccessController form. Kind 0 reports the dismissal unless the controller is
     * busy. Other kinds also ignore it while showing, and report it only when not loading and no
     * rewarded ad is left after expiry.
     */
    public DialogDismissListener(RewardedAccessController rewardedAccessController, int n) {
        this.kind = n;
        this.controller = rewardedAccessController;
        this.owner = null;
        this.dialog = null;
    }

    /** Kind 1: ConfigFactory's widget-stack paywall (an AppController of variant 4) closed. */
    public DialogDismissListener(int kind, Object owner) {
        this(owner, null, kind);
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
            case 1: {
                // Unless suppressed, the waiting stack request is dropped and the paywall's
                // loader runs, as when no paywall dialog could be shown.
                AppController controller = (AppController) this.owner;
                if (!controller.suppressed) {
                    MiscUtils.cachedService = null;
                    ActionDispatcher.cachedReference = null;
                    Context context = (Context) controller.view;
                    if (!PaywallLoader.loading) {
                        PaywallLoader.load(context);
                    }
                }
                return;
            }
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
