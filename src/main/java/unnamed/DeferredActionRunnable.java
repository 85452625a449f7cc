package unnamed;

import android.view.View;

/**
 * Deferred action on a FirstRunHelloView: either hides its view and restores its alpha,
 * or clears its pending state and resets it.
 */
public final class DeferredActionRunnable implements Runnable {
    public final int kind;
    public final FirstRunHelloView target;

    @Override
    public final void run() {
        int kind = this.kind;
        FirstRunHelloView target = this.target;
        switch (kind) {
            case 0:
                View spinner = target.restoreSpinner;
                // Alpha is restored to 1 so the view is opaque when shown again.
                spinner.setVisibility(View.INVISIBLE);
                spinner.setAlpha(1f);
                break;

            default:
                target.pendingAction = null;
                // -1 marks that no time is pending. Both fields are cleared before reset() runs.
                target.pendingTime = -1;
                target.reset();
                break;
        }
    }

    public DeferredActionRunnable(FirstRunHelloView target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
