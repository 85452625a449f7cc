package unnamed;

import java.util.ArrayList;
import java.util.List;

// Kind 16: the "subs" query's listener, given the "inapp" result and records of the first query;
// both go on to the query's entitlement decision. Kind 10: MultiTypeHolder's selection worker
// (MultiTask 6) hands back the selection it kept. Kind 19: the
// paywall's purchases query (MultiTypeHolder 20), given the products found; the page shows them.
public final class CompositeCallback implements QueryListener2 {
    public final int kind;
    public final Object owner;
    public final Object list;
    public final BillingResult firstResult;

    public CompositeCallback(int kind, Object owner, Object list) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
        this.firstResult = null;
    }

    public CompositeCallback(BillingSubsQuery query, BillingResult inAppResult, ArrayList inApp, int kind) {
        this.kind = kind;
        this.owner = query;
        this.list = inApp;
        this.firstResult = inAppResult;
    }

    /** Kind 10: the selection worker's kept entries become the holder's selection (its primary). */
    public void onLoaded(List kept) {
        ((MultiTypeHolder) owner).primary = kept;
    }

    @Override
    public void onPurchasesLoaded(BillingResult result, List purchases) {
        if (kind == 19) {
            RevenueActivityCallback callback = ((RevenuePage) ((MultiTypeHolder) owner).secondary).callback;
            if (callback != null) {
                ThreadUtils.runOnMain(callback.activity::showProductsState);
            }
            return;
        }
        // Both answers go to the query's entitlement decision (Dispatcher.h).
        new Dispatcher(owner, firstResult, list, 16).h(result, purchases);
    }
}
