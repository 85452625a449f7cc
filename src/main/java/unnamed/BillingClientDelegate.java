package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the app-store billing client (billing services are not rebuilt). It connects, but
 * holds no purchases: every purchase query answers OK with an empty list (unpaid), product details
 * are unavailable, a billing flow cannot be launched and no token can be acknowledged. Replies are
 * posted to the main thread, as the store client delivers them.
 */
public class BillingClientDelegate {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int CLOSED = 3;

    public final Object lock = new Object();
    public final ObjectPool pendingPurchases;
    public final Context context;
    public final BillingController purchasesListener;
    public final BillingClientBuilder builder;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int connectionState;

    public BillingClientDelegate(ObjectPool pendingPurchases, Context context, BillingController purchasesListener, BillingClientBuilder builder) {
        this.pendingPurchases = pendingPurchases;
        this.context = context;
        this.purchasesListener = purchasesListener;
        this.builder = builder;
        this.connectionState = DISCONNECTED;
    }

    public BillingClientDelegate(ObjectPool pendingPurchases, Context context, BillingClientBuilder builder) {
        this(pendingPurchases, context, null, builder);
    }

    public boolean isReady() {
        synchronized (lock) {
            return connectionState == CONNECTED;
        }
    }

    public void startConnection(final BillingController listener) {
        synchronized (lock) {
            if (connectionState == CONNECTED) {
                post(() -> listener.onSetupFinished(new BillingSetupResult(0, "")));
                return;
            }
            connectionState = CONNECTED;
        }
        post(() -> listener.onSetupFinished(new BillingSetupResult(0, "")));
    }

    public void endConnection() {
        synchronized (lock) {
            connectionState = DISCONNECTED;
        }
    }

    /** No purchase is held, so there is nothing to acknowledge: answers item not owned (8). */
    public void acknowledgePurchase(TokenRequest request, final BillingController listener) {
        final BillingSetupResult result = isReady()
                ? new BillingSetupResult(8, "Item not owned: " + request.purchaseToken)
                : new BillingSetupResult(-1, "Service disconnected");
        post(() -> listener.onAcknowledgeResponse(result));
    }

    /** Answers OK with no purchases: the user has bought nothing. */
    public void queryPurchasesAsync(Object request, final PurchaseQueryCallback listener) {
        final BillingSetupResult result = isReady()
                ? new BillingSetupResult(0, "")
                : new BillingSetupResult(-1, "Service disconnected");
        post(() -> listener.queryPurchases(result, new ArrayList<>()));
    }

    /** No product can be offered: answers item unavailable (4) with no details. */
    public void queryProductDetailsAsync(Object params, final ResultCallback11 callback) {
        final BillingSetupResult result = isReady()
                ? new BillingSetupResult(4, "Product details unavailable")
                : new BillingSetupResult(-1, "Service disconnected");
        post(() -> callback.onConnectionResolved(result, null));
    }

    /** No purchase can be made: answers billing unavailable (3). */
    public BillingSetupResult launchBillingFlow(Activity activity, Object flowParams) {
        if (!isReady()) {
            return new BillingSetupResult(-1, "Service disconnected");
        }
        return new BillingSetupResult(3, "Billing unavailable");
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
