package unnamed;

/** Told the answer of a product details query (BillingClient.execute): the result and the products found. */
public interface ProductDetailsListener {
    void onPurchaseResult(BillingSetupResult result, DetailsQueryResult details);
}
