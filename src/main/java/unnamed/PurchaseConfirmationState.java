package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PurchaseConfirmationState {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    public static boolean matchesAttempt(PurchaseLogEntry entry, String productId) {
        if (entry != null) {
            String entryProductId = entry.productId;
            return ("consumed".equals(entry.status) || (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(entryProductId) && !TextUtils.equals(entryProductId, productId) && !TextUtils.equals(entry.subsProductId, productId) && !TextUtils.equals(entry.inAppProductId, productId))) ? false : true;
        }
        return false;
    }

    public static void markConsumed(Context context, String attemptId) {
        PurchaseLogEntry readState = readState(context);
        if (readState == null || !TextUtils.equals(readState.attemptId, attemptId)) {
            return;
        }
        PurchaseLogEntry copyWithStatus = PurchaseLogEntry.copyWithStatus(readState, "consumed", readState.failureReason, readState.responseCode, readState.productId);
        saveState(context, copyWithStatus);
        notifyListeners(copyWithStatus);
    }

    public static PurchaseLogEntry readState(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("purchase_confirmation_state", 0);
        String string = sharedPreferences.getString("attempt_id", "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        return new PurchaseLogEntry(
                string,
                sharedPreferences.getString("status", ""),
                sharedPreferences.getString("subs_product_id", ""),
                sharedPreferences.getString("in_app_product_id", ""),
                sharedPreferences.getString("feature_key", ""),
                sharedPreferences.getString("product_id", ""),
                sharedPreferences.getLong("started_at_ms", 0L),
                sharedPreferences.getLong("updated_at_ms", 0L),
                sharedPreferences.getBoolean("leave_prompt_shown", false),
                sharedPreferences.getString("failure_reason", ""),
                sharedPreferences.getInt("response_code", Integer.MIN_VALUE),
                sharedPreferences.getString("progress_step", "")
        );
    }

    public static PurchaseLogEntry readPendingState(Context context) {
        PurchaseLogEntry readState = readState(context);
        if (readState == null || !"pending".equals(readState.status)) {
            return null;
        }
        return readState;
    }

    public static void notifyListeners(PurchaseLogEntry purchaseLogEntry) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((PurchaseStateListener) it.next()).onStateChanged(purchaseLogEntry);
        }
    }

    public static void saveState(Context context, PurchaseLogEntry purchaseLogEntry) {
        context.getApplicationContext().getSharedPreferences("purchase_confirmation_state", 0).edit()
                .putString("attempt_id", purchaseLogEntry.attemptId)
                .putString("status", purchaseLogEntry.status)
                .putString("subs_product_id", purchaseLogEntry.subsProductId)
                .putString("in_app_product_id", purchaseLogEntry.inAppProductId)
                .putString("feature_key", purchaseLogEntry.featureKey)
                .putString("product_id", purchaseLogEntry.productId)
                .putLong("started_at_ms", purchaseLogEntry.startedAtMs)
                .putLong("updated_at_ms", purchaseLogEntry.updatedAtMs)
                .putBoolean("leave_prompt_shown", purchaseLogEntry.leavePromptShown)
                .putString("failure_reason", purchaseLogEntry.failureReason)
                .putInt("response_code", purchaseLogEntry.responseCode)
                .putString("progress_step", purchaseLogEntry.progressStep)
                .apply();
    }

    public static void updateProgressStep(Context context, String attemptId, String progressStep) {
        PurchaseLogEntry readState = readState(context);
        if (readState == null || !"pending".equals(readState.status) || !TextUtils.equals(readState.attemptId, attemptId) || TextUtils.equals(readState.progressStep, progressStep)) {
            return;
        }
        PurchaseLogEntry purchaseLogEntry = new PurchaseLogEntry(
                readState.attemptId,
                readState.status,
                readState.subsProductId,
                readState.inAppProductId,
                readState.featureKey,
                readState.productId,
                readState.startedAtMs,
                System.currentTimeMillis(),
                readState.leavePromptShown,
                readState.failureReason,
                readState.responseCode,
                progressStep
        );
        saveState(context, purchaseLogEntry);
        notifyListeners(purchaseLogEntry);
    }
}
