package unnamed;

import android.content.Context;

/**
 * Billing stand-in: the connection runs through the purchases listener's own BillingClient (the
 * stand-in client, which holds no purchases, so every query answers unpaid).
 */
public final class BillingConnectionImpl extends BillingConnection {
    public final PurchaseProcessor listener;

    public BillingConnectionImpl(Context context, BillingSetup setup, Object pendingOption, boolean extended, Object cache,
                                 PurchaseProcessor listener) {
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
