package unnamed;

import android.content.DialogInterface;

/**
 * Closing the dock tuning paywall. A request whose upgrade page was opened (blurDisabled) stays
 * parked so onResume can replay it once access is granted; one closed any other way is dropped,
 * and the spinner keeps the value it snapped back to.
 */
public final class PaywallDismissListener implements DialogInterface.OnDismissListener {
    public final DockSettingsFragment fragment;
    public final BlurBackgroundController pending;

    public PaywallDismissListener(DockSettingsFragment fragment, BlurBackgroundController pending) {
        this.fragment = fragment;
        this.pending = pending;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.pending.blurView == dialog) {
            this.pending.blurView = null;
        }
        if (!this.pending.blurDisabled && this.fragment.pendingDialog == this.pending) {
            this.fragment.pendingDialog = null;
        }
    }
}
