package unnamed;

import android.app.Activity;

/**
 * The purchases listener of the start-up premium check (NetworkSyncController.checkPremiumSync):
 * once billing is ready it queries the app's pro products, and the answer goes on as an
 * entitlement event to the check's ManagerImpl (26).
 */
public final class PremiumCallback extends PurchaseProcessor {
    public final Activity activity;
    public final ManagerImpl listener;
    public final boolean notifyProUpdated;
    public final int kind;

    public PremiumCallback(Activity activity, ManagerImpl listener, boolean notifyProUpdated, int kind) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.notifyProUpdated = notifyProUpdated;
        this.kind = kind;
    }

    @Override
    public void onBillingReady(PurchaseProcessor processor) {
        AppConfig config = AppConfig.getInstance();
        processor.queryPurchases(new ConsentKey(config.subsProductId, config.inAppProductId, "pro_feature"), null, notifyProUpdated,
                null, false);
    }

    @Override
    public void onPurchaseResult(EntitlementState result) {
        AppUiHelper.sendEntitlementEvent(activity, result, listener);
    }
}
