package unnamed;

import android.content.Context;

/**
 * Runnable over a context. Kind 3 is the upgrade button of the drawer-folder paywall and opens the
 * billing screen. Kind 4 runs the pending Play services check, which caches the result and runs the
 * queued callbacks.
 */
public final class CheckRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public CheckRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                BillingNavigator.openBillingManager(this.context);
                return;
            case 4:
            default:
                PlayServicesCheck.isPlayServicesAvailable(this.context);
                return;
        }
    }
}
