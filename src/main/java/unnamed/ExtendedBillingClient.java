package unnamed;

import android.content.Context;

/** The billing client with the builder's extended support (alternative billing choices); the stand-in answers as BillingClient. */
public class ExtendedBillingClient extends BillingClient {
    public ExtendedBillingClient(LegacyRebuildHelper pendingOption, Context context, PurchaseProcessor purchasesListener, BillingClientBuilder builder) {
        super(pendingOption, context, purchasesListener, builder);
    }

    public ExtendedBillingClient(LegacyRebuildHelper pendingOption, Context context, BillingClientBuilder builder) {
        super(pendingOption, context, builder);
    }
}
