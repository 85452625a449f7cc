package unnamed;

import com.lanravik.revenue.page.RevenueActivity;

/**
 * Two roles of the membership restore (the billing and entitlement sources are stand-ins, so a
 * restore never finds a purchase):
 * <ul>
 * <li>(RevenueActivity, kind): the small jobs of the billing page that its restore dialog and
 * views run. 0: the restore dialog was closed, a pending dismissal is dropped (a restore that
 * still runs shows the dialog again when asked for). 1: retry after a local save failure, 2:
 * continue after the device-limit notice, 6: the restore the start intent asks for; each starts
 * a restore. 3: the action after a failed purchase confirmation, back to the product list. 5: fits
 * the footer's scroll padding to the bottom container after layout.</li>
 * <li>(SkinManager, Callback4): the completion of one SkinManager.startRestore. The result (or
 * the watchdog's timeout) is delivered once: the timeout is taken off the manager's handler and
 * the callback gets the state; later results are dropped.</li>
 * </ul>
 */
public final class RestoreCallback implements Runnable, java.util.function.Consumer {
    public final Object owner;
    public final int kind;
    public final Callback4 callback;
    public Runnable timeoutTask;
    public boolean delivered;

    public RestoreCallback(RevenueActivity activity, int kind) {
        this.owner = activity;
        this.kind = kind;
        this.callback = null;
    }

    public RestoreCallback(SkinManager manager, Callback4 callback) {
        this.owner = manager;
        this.kind = -1;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!(owner instanceof RevenueActivity)) {
            return;
        }
        RevenueActivity activity = (RevenueActivity) owner;
        switch (kind) {
            case 0:
                activity.cancelDismissTask();
                return;
            case 1:
            case 2:
            case 6:
                activity.startRestore(false, false);
                return;
            case 3:
                activity.showProductsState();
                return;
            case 5:
                RevenueActivity.adjustScrollPadding(activity);
                return;
            default:
                return;
        }
    }

    /** The restore query's answer, as its ItemFilter hands it on. */
    @Override
    public void accept(Object state) {
        onResult((EntitlementState) state);
    }

    /** The restore's result, or the watchdog's timeout state. */
    public void onResult(EntitlementState state) {
        deliver(state);
    }

    public void deliver(EntitlementState state) {
        synchronized (this) {
            if (delivered) {
                return;
            }
            delivered = true;
        }
        Runnable timeout = timeoutTask;
        if (timeout != null) {
            ((SkinManager) owner).handler.removeCallbacks(timeout);
            timeoutTask = null;
        }
        if (callback != null) {
            callback.accept(state);
        }
    }
}
