/*
 * Keeps a single purchase confirmation attempt in the "purchase_confirmation_state" shared
 * preferences and tells registered listeners when it changes. loadState rebuilds a TaskRecord from
 * those keys, and saveState writes every field back. The update methods load the record, check
 * that the stored attempt id matches, save a new record, and then call each listener synchronously
 * on the calling thread. Only one attempt is kept, so saving a new one replaces the old.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PurchaseConfirmations {

    /**
     * Copy-on-write, so listeners can be added or removed while notifyListeners is iterating
     * without disturbing that pass.
     */
    public static final CopyOnWriteArrayList<PurchaseStateListener> listeners = new CopyOnWriteArrayList<PurchaseStateListener>();

    /**
     * Null or consumed records never match. An empty key, or a record with no product id, matches
     * anything. Otherwise the key must equal the product id, the subs product id or the in-app
     * product id.
     */
    public static boolean matchesAttempt(TaskRecord tk, String attemptKey) {
        if (tk == null) {
            return false;
        }
        String tag = tk.title;
        if ("consumed".equals(tk.status)) {
            return false;
        }
        if (TextUtils.isEmpty(attemptKey)) {
            return true;
        }
        if (TextUtils.isEmpty(tag)) {
            return true;
        }
        return TextUtils.equals(tag, attemptKey) || TextUtils.equals(tk.packageName, attemptKey) || TextUtils.equals(tk.className, attemptKey);
    }

    public static void consumeAttempt(Context c, String attemptKey) {
        TaskRecord tk = loadState(c);
        // A missing record or a different attempt id leaves the stored state untouched.
        if (tk == null || !TextUtils.equals(tk.key, attemptKey)) {
            return;
        }
        TaskRecord next = TaskRecord.withUpdate(tk, "consumed", tk.message, tk.retryCount, tk.title);
        saveState(c, next);
        notifyListeners(next);
    }

    public static TaskRecord loadState(Context c) {
        SharedPreferences prefs = c.getApplicationContext().getSharedPreferences("purchase_confirmation_state", Context.MODE_PRIVATE);
        // An empty attempt id means nothing is stored, so null is returned.
        String key = prefs.getString("attempt_id", "");
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // Absent keys fall back to empty strings, zero times, false, and Integer.MIN_VALUE for the
        // response code.
        return new TaskRecord(
            key,
            prefs.getString("status", ""),
            prefs.getString("subs_product_id", ""),
            prefs.getString("in_app_product_id", ""),
            prefs.getString("feature_key", ""),
            prefs.getString("product_id", ""),
            prefs.getLong("started_at_ms", 0L),
            prefs.getLong("updated_at_ms", 0L),
            prefs.getBoolean("leave_prompt_shown", false),
            prefs.getString("failure_reason", ""),
            prefs.getInt("response_code", Integer.MIN_VALUE),
            prefs.getString("progress_step", "")
        );
    }

    public static TaskRecord loadPendingState(Context c) {
        TaskRecord tk = loadState(c);
        return tk != null && "pending".equals(tk.status) ? tk : null;
    }

    public static void notifyListeners(TaskRecord tk) {
        for (PurchaseStateListener listener : listeners) {
            listener.onStateChanged(tk);
        }
    }

    public static void saveState(Context c, TaskRecord tk) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a loadState right after sees the new values.
        c.getApplicationContext().getSharedPreferences("purchase_confirmation_state", Context.MODE_PRIVATE).edit()
            .putString("attempt_id", tk.key)
            .putString("status", tk.status)
            .putString("subs_product_id", tk.packageName)
            .putString("in_app_product_id", tk.className)
            .putString("feature_key", tk.hostName)
            .putString("product_id", tk.title)
            .putLong("started_at_ms", tk.startTime)
            .putLong("updated_at_ms", tk.updateTime)
            .putBoolean("leave_prompt_shown", tk.enabled)
            .putString("failure_reason", tk.message)
            .putInt("response_code", tk.retryCount)
            .putString("progress_step", tk.label)
            .apply();
    }

    public static void updateProgressStep(Context c, String attemptKey, String progressStep) {
        TaskRecord tk = loadState(c);
        // Only a pending attempt with the same id is updated; an unchanged step returns early so
        // listeners hear nothing.
        if (tk == null || !"pending".equals(tk.status) || !TextUtils.equals(tk.key, attemptKey)) {
            return;
        }
        if (TextUtils.equals(tk.label, progressStep)) {
            return;
        }
        // Every field is kept except the update time, which is set to now, and the step, which is
        // replaced.
        TaskRecord next = new TaskRecord(
            tk.key,
            tk.status,
            tk.packageName,
            tk.className,
            tk.hostName,
            tk.title,
            tk.startTime,
            System.currentTimeMillis(),
            tk.enabled,
            tk.message,
            tk.retryCount,
            progressStep
        );
        saveState(c, next);
        notifyListeners(next);
    }
}
