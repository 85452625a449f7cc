/*
 * A Runnable that performs one RevenueActivity step, chosen by action, so the one class can be
 * posted for each step. Action 0 starts a background purchase restore guarded by a timeout.
 * Actions 1, 2 and any unlisted code end the flow with different flags. Action 3 clears busy, 4
 * marks a confirmed purchase consumed, and 5 refreshes the UI.
 */
package unnamed;

import android.content.Context;

import com.lanravik.revenue.page.RevenueActivity;

public final class RevenueTask implements Runnable {
    public final int action;
    public final RevenueActivity activity;

    public RevenueTask(RevenueActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        int action = this.action;
        RevenueActivity activity = this.activity;
        switch (action) {
            case 0:
                {
                    activity.restoreFinished = true;
                    activity.showRestoreLoading();
                    // The current restoreAttempt is captured and handed to the new timeout task.
                    int generation = activity.restoreAttempt;
                    // Any pending timeout is cancelled before the new one is stored and posted, so
                    // this path leaves only one armed.
                    activity.cancelRestoreTimeout();
                    RestoreTimeoutTask timeout = activity.restoreTimeoutTask = new RestoreTimeoutTask(activity, generation, 0);
                    // give the background restore query 90 seconds
                    activity.mainHandler.postDelayed(timeout, 90000L);
                    activity.queryPurchases();
                    RevenueActivity.logBillingEvent("restore_background_query", null);
                    return;
                }
            case 1:
                {
                    int count = RevenueActivity.launchCount;
                    // The flags passed to completeFlow are (false, false) here, (false, true) for
                    // action 2 and (true, false) for any unlisted action.
                    activity.completeFlow(false, false);
                    return;
                }
            case 2:
                {
                    int count = RevenueActivity.launchCount;
                    activity.completeFlow(false, true);
                    return;
                }
            case 3:
                activity.busy = false;
                return;
            case 4:
                // Needs both a tracker and a current request. The stored record must also match
                // that request and be a success before its name is marked consumed.
                if (activity.purchaseTracker != null && activity.request != null) {
                    ShareResult record = PurchaseConfirmationState.readState(activity);
                    if (record != null && record.matches(activity.request) && record.isSuccess()) {
                        PurchaseNotifier session = activity.purchaseTracker;
                        String key = record.name;
                        // The record's name is the key, marked through the tracker's context.
                        PurchaseConfirmationState.markConsumed((Context) session.context, key);
                    }
                }
                return;
            case 5:
                // Static helper called with the activity.
                RevenueActivity.updateUi(activity);
                return;
            default:
                {
                    int count = RevenueActivity.launchCount;
                    activity.completeFlow(true, false);
                    return;
                }
        }
    }
}
