package unnamed;

import android.content.Context;

// Stand-in for the app-store billing session of EntitlementManager.startBillingRestore (billing
// services are not rebuilt): when its connector connects, the store answers that nothing is
// purchased, so the restore never finds a purchase.
public final class BillingSessionImpl extends BillingSession {
    public final Context context;
    public final BillingRestoreCallback callback;

    public BillingSessionImpl(Context context, BillingSettings settings, IndexedCallback handlerFactory,
            BillingRestoreCallback callback) {
        this.context = context;
        this.settings = settings;
        this.callback = callback;
    }

    /** The connector's setup answer: connected, with no purchase. */
    public final void onSetupFinished() {
        callback.onNoPurchase();
    }
}
