/*
 * Queries a single subscription product once billing is ready. onBillingReady builds a one-item
 * list for the provider's product id with type "subs", validates it into a request, and executes
 * that request on the client's billing client with a listener bound to this query and the client.
 * Purchase results are forwarded to the callback when one is set.
 */
package unnamed;

import com.lanravik.revenue.page.RevenueActivity;

import java.util.ArrayList;

public final class SubscriptionQuery extends PurchaseProcessor {
    public final ProductProvider productProvider;
    public PurchaseCallback callback;
    public ActionHandler request;

    public SubscriptionQuery(
            RevenueActivity activity,
            ProductProvider productProvider,
            PurchaseCallback callback,
            ActionHandler request) {
        super(activity);
        this.productProvider = productProvider;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onBillingReady(PurchaseProcessor client) {
        String productId = productProvider.getProductId();
        AppLibraryAdapter2 listener = new AppLibraryAdapter2(21, this, client);

        ArrayList products = new ArrayList<>();
        IconSelection product = new IconSelection();
        product.productId = productId;
        product.productType = "subs";
        products.add(product.build());

        // This local shadows the request field, which keeps the value passed to the constructor.
        ActionHandler request = new ActionHandler(20, (byte) 0);
        request.validateProducts(products);

        // validateProducts keeps the checked product list in target.
        if (request.target == null) {
            ErrorReporter.report("Product list must be set to a non empty list.");
            return;
        }

        InteractionPayload requestParams = new InteractionPayload(request);
        client.billingClient.execute(requestParams, listener);
    }

    @Override
    public void onPurchaseResult(EntitlementState state) {
        if (callback != null) callback.onPurchaseResult(state);
    }

}
