package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * kind 0 expects a DialogOverlayHost as target, kind 4 a ThemeColorController, kinds 10 and 11 a
 * RewardedAccessManager; any other kind expects a RestoreMembershipDialog.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public final Object target;

    public DismissListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * A RewardedAccessManager's dialog: n 0 is its result dialog (kind 10), n 1 its offer dialog
     * (kind 11), as DialogDismissListener does for RewardedAccessController.
     */
    public DismissListener(RewardedAccessManager manager, int n) {
        this(10 + n, manager);
    }

    /** Kind 4: the theme colour sheet of a ThemeColorController (the dialog is its cache). */
    public DismissListener(Object owner, DialogHandle dialog, int kind) {
        this(kind, owner);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 10:
                // The result dialog: closing it ends the flow, unless the manager swaps it itself.
                if (!((RewardedAccessManager) target).suppressDismiss) {
                    ((RewardedAccessManager) target).entitlement.unregisterListener((RewardedAccessManager) target);
                }
                return;
            case 11: {
                RewardedAccessManager manager = (RewardedAccessManager) target;
                if (manager.suppressDismiss || manager.showingAd) {
                    return;
                }
                if (!manager.loading) {
                    manager.expireIfStale();
                    if (manager.rewardedAd == null) {
                        manager.entitlement.unregisterListener(manager);
                        return;
                    }
                }
                // Still loading, or an ad is held: only the dialog reference is dropped.
                manager.dialogHolder = null;
                return;
            }
            case 4: {
                // The sheet closed: the picker may open again.
                ThemeColorController controller = (ThemeColorController) target;
                controller.pickerOpen = false;
                controller.cache = null;
                controller.container = null;
                return;
            }
            case 0:
                DialogOverlayHost dialogOverlayHost = (DialogOverlayHost) target;
                // The dismissed flag makes the manager notification fire once, even if onDismiss
                // is called again.
                if (!dialogOverlayHost.dismissed) {
                    dialogOverlayHost.dismissed = true;
                    dialogOverlayHost.manager.onBind(dialogOverlayHost);
                }
                return;
            default:
                RestoreMembershipDialog restoreDialog = (RestoreMembershipDialog) target;
                restoreDialog.dismissPending = false;
                Handler handler = restoreDialog.handler;
                // Both pending runnables are removed so neither runs after the dialog has gone.
                handler.removeCallbacks(restoreDialog.hideRunnable);
                handler.removeCallbacks(restoreDialog.closeRunnable);
                PulseView pulseView = restoreDialog.iconRingView;
                if (pulseView != null) {
                    pulseView.reset();
                }
                // restoreCallback is optional; when it is null, dismissal ends after the reset.
                Runnable taskRunnable12 = restoreDialog.restoreCallback;
                if (taskRunnable12 != null) {
                    taskRunnable12.run();
                    return;
                }
                return;
        }
    }
}
