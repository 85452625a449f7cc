package unnamed;

import com.lanravik.revenue.page.RevenueActivity;

/**
 * The paywall's listener: a product card that is chosen asks the paywall to select it, and a
 * purchase result that leaves the membership inactive shows why (a verified active purchase goes
 * on through the verification path). With the billing stand-in no purchase is ever active.
 */
public final class PurchaseCallback implements CheckStatusListener {
    public final RevenueActivity activity;

    public PurchaseCallback(RevenueActivity activity) {
        this.activity = activity;
    }

    public void onPurchaseResult(EntitlementState state) {
        if (state != null && !state.active) {
            activity.runOnUiThread(() -> activity.showRestoreFailure(state));
        }
    }
}
