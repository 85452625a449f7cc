/*
 * Stores one purchase confirmation attempt in the private shared preferences file
 * "purchase_confirmation_state" and tells registered listeners about changes. readState rebuilds a
 * ShareResult from the stored keys, and saveState writes every field back. markConsumed,
 * updateProgressStep and clear act only when the stored attempt id equals the caller's, so a
 * caller holding an older id cannot change a newer attempt. markConsumed and updateProgressStep
 * save first and then notify, so listeners that read the preferences see the new values.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PurchaseConfirmationState {
    /**
     * Copy-on-write lets listeners be added or removed while notifyListeners iterates. Each pass
     * walks a snapshot, so there is no ConcurrentModificationException.
     */
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    public static boolean matchesAttempt(ShareResult entry, String productId) {
        if (entry != null) {
            String entryProductId = entry.label;
            // True for a non-null entry that is not "consumed", when either id is empty or
            // productId equals the entry's label, appId or userId. Example: label "a", appId "b",
            // productId "b" gives true; productId "c" gives false.
            return ("consumed".equals(entry.status) || (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(entryProductId) && !TextUtils.equals(entryProductId, productId) && !TextUtils.equals(entry.appId, productId) && !TextUtils.equals(entry.userId, productId))) ? false : true;
        }
        return false;
    }

    public static void markConsumed(Context context, String attemptId) {
        ShareResult readState = readState(context);
        if (readState == null || !TextUtils.equals(readState.name, attemptId)) {
            return;
        }
        // Only the status changes to "consumed"; extra, code and label are passed through from the
        // stored entry.
        ShareResult copyWithStatus = ShareResult.copyWithStatus(readState, "consumed", readState.extra, readState.code, readState.label);
        saveState(context, copyWithStatus);
        notifyListeners(copyWithStatus);
    }

    public static ShareResult readState(Context context) {
        // Mode 0 is MODE_PRIVATE. The application context ties the file to the app, not to the
        // caller.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("purchase_confirmation_state", 0);
        String string = sharedPreferences.getString("attempt_id", "");
        // An empty or missing attempt id means nothing is stored. Defaults for the other keys are
        // empty strings, 0 times, false, and Integer.MIN_VALUE for an absent response code.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        // The argument order must match the fields saveState writes. For example, subs_product_id
        // goes to appId, in_app_product_id to userId, feature_key to deviceId, product_id to
        // label, and progress_step to detail.
        return new ShareResult(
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

    public static ShareResult readPendingState(Context context) {
        ShareResult readState = readState(context);
        if (readState == null || !"pending".equals(readState.status)) {
            return null;
        }
        return readState;
    }

    public static void notifyListeners(ShareResult purchaseLogEntry) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((PurchaseStateListener) it.next()).onStateChanged(purchaseLogEntry);
        }
    }

    public static void saveState(Context context, ShareResult purchaseLogEntry) {
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a readState right after sees the new values.
        context.getApplicationContext().getSharedPreferences("purchase_confirmation_state", 0).edit()
                .putString("attempt_id", purchaseLogEntry.name)
                .putString("status", purchaseLogEntry.status)
                .putString("subs_product_id", purchaseLogEntry.appId)
                .putString("in_app_product_id", purchaseLogEntry.userId)
                .putString("feature_key", purchaseLogEntry.deviceId)
                .putString("product_id", purchaseLogEntry.label)
                .putLong("started_at_ms", purchaseLogEntry.startTime)
                .putLong("updated_at_ms", purchaseLogEntry.endTime)
                .putBoolean("leave_prompt_shown", purchaseLogEntry.retryable)
                .putString("failure_reason", purchaseLogEntry.extra)
                .putInt("response_code", purchaseLogEntry.code)
                .putString("progress_step", purchaseLogEntry.detail)
                .apply();
    }

    /** Forgets the stored attempt when it is the one named attemptId. */
    public static void clear(Context context, String attemptId) {
        ShareResult readState = readState(context);
        if (readState == null || !TextUtils.equals(readState.name, attemptId)) {
            return;
        }
        // This clears the whole preferences file, and no listener is notified.
        context.getApplicationContext().getSharedPreferences("purchase_confirmation_state", 0).edit().clear().apply();
    }

    public static void updateProgressStep(Context context, String attemptId, String progressStep) {
        ShareResult readState = readState(context);
        // The update is skipped when there is no attempt, the attempt is not pending, the id
        // differs, or the step is unchanged. This avoids redundant writes and notifications.
        if (readState == null || !"pending".equals(readState.status) || !TextUtils.equals(readState.name, attemptId) || TextUtils.equals(readState.detail, progressStep)) {
            return;
        }
        // Only endTime is refreshed to the current time and detail is replaced; every other field
        // is copied.
        ShareResult purchaseLogEntry = new ShareResult(
                readState.name,
                readState.status,
                readState.appId,
                readState.userId,
                readState.deviceId,
                readState.label,
                readState.startTime,
                System.currentTimeMillis(),
                readState.retryable,
                readState.extra,
                readState.code,
                progressStep
        );
        saveState(context, purchaseLogEntry);
        notifyListeners(purchaseLogEntry);
    }
}
