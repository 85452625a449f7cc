package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the app-store billing client that PurchaseProcessor drives (billing services are
 * not rebuilt), as BillingClientDelegate is for BillingController. It connects but holds no
 * purchases: purchase queries (BillingTask) answer OK with an empty list (unpaid), no billing flow
 * can be launched and no token can be acknowledged. Replies are posted to the main thread.
 */
public class BillingClient {
    public final Object lock = new Object();
    // 0 disconnected, 2 connected (RevenueActivity starts a connection unless it is 2).
    public int state;
    public final LegacyRebuildHelper pendingOption;
    public final Context context;
    public final PurchaseProcessor purchasesListener;
    public final BillingClientBuilder builder;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ExecutorService executor;

    public BillingClient(LegacyRebuildHelper pendingOption, Context context, PurchaseProcessor purchasesListener, BillingClientBuilder builder) {
        this.pendingOption = pendingOption;
        this.context = context;
        this.purchasesListener = purchasesListener;
        this.builder = builder;
    }

    public BillingClient(LegacyRebuildHelper pendingOption, Context context, BillingClientBuilder builder) {
        this(pendingOption, context, null, builder);
    }

    public boolean isReady() {
        synchronized (lock) {
            return state == 2;
        }
    }

    public void startConnection(final PurchaseProcessor listener) {
        synchronized (lock) {
            state = 2;
        }
        handler.post(() -> listener.onSetupFinished(new BillingSetupResult(0, "")));
    }

    public void endConnection() {
        synchronized (lock) {
            state = 0;
        }
    }

    /** No purchase is held, so there is nothing to acknowledge: answers item not owned (8). */
    public void acknowledgePurchase(Object params, final PurchaseProcessor listener) {
        final BillingSetupResult result = isReady()
                ? new BillingSetupResult(8, "Item not owned")
                : new BillingSetupResult(-1, "Service disconnected");
        handler.post(() -> listener.onAcknowledgeResponse(result));
    }

    /** The store sells nothing here: a product details query answers billing unavailable (3), no products. */
    public void execute(InteractionPayload params, final ProductDetailsListener listener) {
        final BillingSetupResult result = isReady()
                ? new BillingSetupResult(3, "Billing unavailable")
                : new BillingSetupResult(-1, "Service disconnected");
        handler.post(() -> listener.onPurchaseResult(result, DetailsQueryResult.empty()));
    }

    /** No purchase can be made: answers billing unavailable (3). */
    public BillingSetupResult launchBillingFlow(Activity activity, Object flowParams) {
        return isReady() ? new BillingSetupResult(3, "Billing unavailable") : new BillingSetupResult(-1, "Service disconnected");
    }

    public ExecutorService getExecutor() {
        synchronized (lock) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            return executor;
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /** What a query gets when it cannot be started: service disconnected (-1). */
    public BillingResult buildErrorResult() {
        return BillingResult.failure(-1, "Service disconnected");
    }

    public void reportFailure(int reason, int operation, BillingResult result) {
        AppLogger.warn("Billing operation " + operation + " failed (" + reason + "): " + result.responseCode);
    }

    /**
     * Runs the task on the executor; onTimeout runs on the handler if the task has not finished
     * after timeoutMillis. Null when the task could not be scheduled.
     */
    public static Future<?> executeWithTimeout(Runnable task, long timeoutMillis, final Runnable onTimeout, ExecutorService executor, Handler handler) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RuntimeException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }
}
