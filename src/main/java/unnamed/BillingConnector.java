package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app-store billing connection of a billing session (billing services are not
 * rebuilt), as BillingClient is for PurchaseProcessor: connect marks it connected (state 2) and a
 * purchase query answers OK with no purchases (unpaid), posted to the main thread.
 */
public final class BillingConnector {
    public final Object lock = new Object();
    // 0 disconnected, 2 connected.
    public int state;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void connect(Object session) {
        synchronized (lock) {
            state = 2;
        }
    }

    public final void queryPurchases(List productIds, QueryListener2 listener) {
        handler.post(() -> listener.onPurchasesLoaded(BillingResult.fromResponseCode(0, "queryPurchases"), new ArrayList()));
    }
}
