package unnamed;

import android.content.Context;

/**
 * The billing connection of one pending-purchase check (PurchaseQueryTask): once billing is ready
 * it queries the request's products; a result without an active purchase ends the attempt as
 * failed on the purchase's notifier, an active one stops its pending checks.
 */
public final class QueryPurchaseProcessor extends PurchaseProcessor {
    public final ProductProvider products;
    /** Kind 5 of MultiTypeHelper: secondary the PurchaseNotifier, primary the purchase name. */
    public final MultiTypeHelper listener;

    public QueryPurchaseProcessor(Context context, ProductProvider products, Object transformer, MultiTypeHelper listener) {
        super(context);
        this.products = products;
        this.listener = listener;
    }

    @Override
    public void onBillingReady(PurchaseProcessor processor) {
        processor.queryPurchases(products, null, false, null, false);
    }

    @Override
    public void onPurchaseResult(EntitlementState result) {
        PurchaseNotifier notifier = (PurchaseNotifier) listener.secondary;
        if (result.active) {
            notifier.cancel();
        } else {
            notifier.reportFailure(result.errorCode, "", result.detail.isEmpty() ? result.receipt : result.detail);
        }
    }
}
