package unnamed;

import java.util.Map;

/**
 * The purchases listener of SkinManager's subscription check: once billing is ready it queries
 * the app's subscription; an active answer finishes the check's request as a success, any other
 * goes to the manager's failure handling.
 */
public final class SubscriptionBillingListener extends PurchaseProcessor {
    public final SkinManager manager;
    public final String purchaseToken;
    public final int requestId;
    public final Map params;
    public final int kind;

    public SubscriptionBillingListener(SkinManager manager, String purchaseToken, int requestId, Map params, int kind) {
        super(manager.appContext);
        this.manager = manager;
        this.purchaseToken = purchaseToken;
        this.requestId = requestId;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void onBillingReady(PurchaseProcessor processor) {
        AppConfig config = AppConfig.getInstance();
        processor.queryPurchases(new ConsentKey(config.subsProductId, config.inAppProductId, "pro_feature"), null, false,
                null, false);
    }

    @Override
    public void onPurchaseResult(EntitlementState result) {
        if (result.active) {
            manager.finishRequest(requestId, "", true, false);
        } else {
            manager.handleFailure(requestId, result.detail.isEmpty() ? result.receipt : result.detail);
        }
    }
}
