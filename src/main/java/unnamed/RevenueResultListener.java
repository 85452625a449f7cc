/*
 * Receives purchase state changes for a RevenueActivity and hands each one to
 * ThreadUtils.runOnMain. The change is wrapped, together with this listener, in a
 * DispatchRunnable3 of kind 8.
 */
package unnamed;

import com.lanravik.revenue.page.RevenueActivity;

public final class RevenueResultListener implements PurchaseStateListener {

    public final RevenueActivity activity;

    @Override
    public final void onStateChanged(TaskRecord task) {
        // Both overloads build the same kind-8 runnable and differ only in the payload type passed
        // along.
        ThreadUtils.runOnMain(new DispatchRunnable3(8, this, task));
    }

    /** The revenue page's stored attempt changed (PurchaseConfirmationState): handled on main. */
    @Override
    public final void onStateChanged(ShareResult result) {
        ThreadUtils.runOnMain(new DispatchRunnable3(8, this, result));
    }

    public RevenueResultListener(RevenueActivity activity) {
        this.activity = activity;
    }

}
