package unnamed;

/**
 * A purchase query of one product type ("inapp" or "subs") on the billing stand-in: the user owns
 * nothing, so a connected client answers OK with an empty list. The answer is posted to the main
 * thread.
 */
public final class BillingTask implements Runnable {
    public final BillingClient client;
    public final QueryListener2 callback;
    public final String productType;

    public BillingTask(BillingClient client, QueryListener2 callback, String productType) {
        this.client = client;
        this.callback = callback;
        this.productType = productType;
    }

    @Override
    public void run() {
        final BillingResult result = client.isReady()
                ? BillingResult.fromResponseCode(0, productType)
                : client.buildErrorResult();
        client.getHandler().post(() -> callback.onPurchasesLoaded(result, ImmutableObjectList.EMPTY));
    }
}
