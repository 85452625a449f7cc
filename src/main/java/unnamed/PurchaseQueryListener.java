/*
 * Holds billing settings and collaborators supplied at construction; the constructor only stores
 * its seven arguments. When queryPurchases receives a setup result and a list, it turns the list
 * into "inapp" purchase records through the BillingController. It then starts an asynchronous
 * query for "subs" purchases on the controller's billing client. The in-app records, the setup
 * result and this listener are passed along in a StateHolder callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseQueryListener implements PurchaseQueryCallback {

    public final boolean restoreEnabled;

    public final boolean verified;

    public final Consumer2 executor;

    public final BillingController verifier;

    public final ProductIdProvider productLookup;

    public final long timeoutMs;

    public final EventLogger logger;

    public PurchaseQueryListener(
            final BillingController verifier,
            final ProductIdProvider productLookup,
            final Consumer2 executor,
            final boolean restoreEnabled,
            final EventLogger logger,
            final boolean verified,
            final long timeoutMs
    ) {
        this.restoreEnabled = restoreEnabled;
        this.verifier = verifier;
        this.productLookup = productLookup;
        this.executor = executor;
        this.logger = logger;
        this.verified = verified;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public final void queryPurchases(final BillingSetupResult billingSetupResult, final List list) {
        final BillingController verifier = this.verifier;
        final ArrayList purchaseRecords = verifier.toPurchaseRecords("inapp", list);
        final PurchaseQueryParams builder = new PurchaseQueryParams();
        // Fields are set directly before build(); only the built parameters, not the builder,
        // reach queryPurchasesAsync.
        builder.enabled = false;
        builder.productType = "subs";
        final PurchaseQueryParams a = builder.build();
        // The StateHolder gets this listener, the setup result, the converted in-app records,
        // false and 20, so the in-app results travel with the subscription query.
        verifier.billingClient.queryPurchasesAsync(a, new StateHolder(this, billingSetupResult, purchaseRecords, false, 20));
    }
}
