/*
 * Drives billing for a paywall activity. When billing setup completes, it queries subscription
 * product details for the repository's product IDs and passes the results to a MultiTypeHolder
 * bound to this page and the controller. Query failures and billing errors are forwarded to the
 * callback, and nothing is reported while the callback is null.
 */
package unnamed;

import com.lanravik.revenue.page.RevenueActivity;

public final class RevenuePage extends BillingController {
    /**
     * Nullable and reassignable; every report checks it for null first.
     */
    public RevenueActivityCallback callback;
    public ImageLoader config;
    public final ProductIdProvider repository;
    /** The paywall screen this page fills. */
    public final RevenueActivity activity;

    public RevenuePage(RevenueActivity activity, ProductIdProvider repository, RevenueActivityCallback callback, ImageLoader config) {
        super(activity);
        this.activity = activity;
        this.repository = repository;
        this.callback = callback;
        this.config = config;
    }

    @Override
    public final void onBillingSetupComplete(BillingController controller) {
        controller.querySubsProductDetails(repository.getProductIds(), new MultiTypeHolder(20, this, controller));
    }

    /** The product query failed: the activity's callback hears it. */
    public final void onQueryFailed(int responseCode) {
        RevenueActivityCallback revenueActivityCallback = this.callback;
        if (revenueActivityCallback != null) {
            revenueActivityCallback.onQueryFailed(responseCode);
        }
    }

    @Override
    public final void onBillingError(BillingResult result) {
        RevenueActivityCallback revenueActivityCallback = this.callback;
        if (revenueActivityCallback != null) {
            // A billing error is reported as an unverified entitlement state that carries the
            // result's response code and null as its second argument.
            revenueActivityCallback.accept(EntitlementState.unverified(result.responseCode, null));
        }
    }
}
