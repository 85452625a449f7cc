package unnamed;

import java.util.List;

/**
 * Told the result of a purchases query: the billing result and the purchases found (none from the
 * billing stand-in). PurchaseQueryListener names the hand-over queryPurchases and StateHolder
 * onQueryResult; the default routes the billing client's queryPurchases call to the latter.
 */
public interface PurchaseQueryCallback {
    default void queryPurchases(BillingSetupResult result, List purchases) {
        onQueryResult(result, purchases);
    }

    default void onQueryResult(BillingSetupResult result, List purchases) {
    }
}
