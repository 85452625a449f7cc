package unnamed;

import android.content.Context;

import com.lanravik.revenue.page.RevenueActivity;

/**
 * The paywall's listener: a product card that is chosen asks the paywall to select it, and a
 * purchase result that leaves the membership inactive shows why (a verified active purchase goes
 * on through the verification path). With the billing stand-in no purchase is ever active.
 */
public final class PurchaseCallback implements CheckStatusListener {
    public final RevenueActivity activity;
    // Kind 27: the billing client a ManagerImpl factory builds over the billing stand-in; it keeps
    // its context, listeners and pending-purchases setting, and nothing is bought through it.
    public final Context context;
    public final Object purchasesListener;
    public final Object stateListener;
    public final boolean pendingPurchases;

    public PurchaseCallback(RevenueActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.purchasesListener = null;
        this.stateListener = null;
        this.pendingPurchases = false;
    }

    public PurchaseCallback(Context context, Object purchasesListener, Object stateListener, boolean pendingPurchases, int kind) {
        this.activity = null;
        this.context = context;
        this.purchasesListener = purchasesListener;
        this.stateListener = stateListener;
        this.pendingPurchases = pendingPurchases;
    }

    public void onPurchaseResult(EntitlementState state) {
        if (state != null && !state.active) {
            activity.runOnUiThread(() -> activity.showRestoreFailure(state));
        }
    }
}
