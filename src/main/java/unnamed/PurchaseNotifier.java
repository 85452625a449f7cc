package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Follows the purchase attempt the user came back from checkout with (the pending record in
 * PurchaseConfirmationState) until the billing query settles it or it times out: notifyPurchase
 * queries at once and arms the timeout (PurchaseQueryTask 1, 15 s after the attempt started),
 * scheduleNotify queues a fallback query (PurchaseQueryTask 0), reportFailure ends the attempt as
 * failed and tells the listeners. It never marks a purchase as paid; only the billing side (a
 * stand-in with no purchases) could.
 */
public final class PurchaseNotifier {
    /** How long an attempt may stay pending before it is reported as timed out. */
    public static final long TIMEOUT_MS = 15000L;

    private static PurchaseNotifier instance;

    /** The application context. */
    public final Object context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Whether the activity still follows an open checkout (cleared once the user is back). */
    public boolean active;
    /** Whether a billing query for the pending attempt is running. */
    public boolean querying;
    public PurchaseQueryTask timeoutTask;
    public PurchaseQueryTask fallbackTask;

    public PurchaseNotifier(Context context) {
        this.context = context;
    }

    public static synchronized PurchaseNotifier get(Context context) {
        if (instance == null) {
            instance = new PurchaseNotifier(context.getApplicationContext());
        }
        return instance;
    }

    /** Queries the attempt now, and arms its timeout unless one is armed already. */
    public void notifyPurchase(ShareResult attempt) {
        if (attempt == null) {
            return;
        }
        if (timeoutTask == null) {
            long elapsed = System.currentTimeMillis() - attempt.startTime;
            timeoutTask = new PurchaseQueryTask(this, attempt, 1);
            handler.postDelayed(timeoutTask, Math.max(0L, TIMEOUT_MS - elapsed));
        }
        if (!querying) {
            new PurchaseQueryTask(this, attempt, 0).run();
        }
    }

    /** Queues a fallback query of the attempt after delayMillis, replacing an earlier one. */
    public void scheduleNotify(ShareResult attempt, long delayMillis) {
        if (attempt == null) {
            return;
        }
        if (fallbackTask != null) {
            handler.removeCallbacks(fallbackTask);
        }
        fallbackTask = new PurchaseQueryTask(this, attempt, 0);
        handler.postDelayed(fallbackTask, Math.max(0L, delayMillis));
    }

    /**
     * Ends the stored attempt as failed with the billing response code and reason, when it is the
     * attempt for productId (an empty productId keeps the stored product), and tells the
     * listeners. The pending tasks stop.
     */
    public void reportFailure(int responseCode, String productId, String reason) {
        cancel();
        active = false;
        Context ctx = (Context) context;
        ShareResult stored = PurchaseConfirmationState.readState(ctx);
        if (!PurchaseConfirmationState.matchesAttempt(stored, productId)) {
            return;
        }
        ShareResult failed = ShareResult.copyWithStatus(stored, "failed", reason, responseCode,
                TextUtils.isEmpty(productId) ? stored.label : productId);
        PurchaseConfirmationState.saveState(ctx, failed);
        PurchaseConfirmationState.notifyListeners(failed);
    }

    /** Stops the timeout and the fallback query. */
    public void cancel() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        if (fallbackTask != null) {
            handler.removeCallbacks(fallbackTask);
            fallbackTask = null;
        }
        querying = false;
    }
}
