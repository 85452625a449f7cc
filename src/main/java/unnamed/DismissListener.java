package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * kind 0 expects a DialogOverlayHost as target; any other kind expects a RestoreMembershipDialog.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public final Object target;

    public DismissListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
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
