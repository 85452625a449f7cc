package unnamed;

import android.content.Context;

/**
 * Billing stand-in: the connection runs through the purchases listener's own BillingClient (the
 * stand-in client, which holds no purchases, so every query answers unpaid).
 */
public final class BillingConnectionImpl extends BillingConnection {
    public final Context context;
    public final Object pendingOption;
    public final boolean extended;
    public final Object cache;
    public final PurchaseProcessor listener;

    public BillingConnectionImpl(Context context, BillingSetup setup, Object pendingOption, boolean extended, Object cache,
                                 PurchaseProcessor listener) {
        this.context = context;
        this.setup = setup;
        this.pendingOption = pendingOption;
        this.extended = extended;
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public void ensureConnected() {
        if (listener.billingClient.isReady()) {
            listener.onBillingReady(listener);
        } else {
            listener.connectBilling();
        }
    }
}
