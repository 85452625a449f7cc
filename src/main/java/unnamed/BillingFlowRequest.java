package unnamed;

import java.util.List;

/**
 * What a billing flow is launched with: the products (ResultPair rows) and the flow settings.
 */
public final class BillingFlowRequest {
    public final List<ResultPair> products;
    public final BillingNavigator settings;

    public BillingFlowRequest(List<ResultPair> products, BillingNavigator settings) {
        this.products = products;
        this.settings = settings;
    }
}
