package unnamed;

import com.lanravik.revenue.page.RevenueActivity;

public final class RevenueActivityCallback implements Callback4, CallbackSource {

    public final RevenueActivity activity;

    public RevenueActivityCallback(RevenueActivity activity) {
        this.activity = activity;
    }

    /**
     * The product query failed with the store's response code: the failure is logged and the
     * page keeps showing no purchasable product.
     */
    public final void onQueryFailed(int responseCode) {
        RevenueActivity.logBillingEvent("billing_product_query_failed", null,
                new AnalyticsParam("response_code", String.valueOf(responseCode)));
    }

    @Override
    public void accept(EntitlementState event) {
        ThreadUtils.runOnMain(new DispatchRunnable5(9, this, event));
    }
}
