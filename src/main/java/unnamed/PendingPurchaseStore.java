package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Billing stand-in part: the purchase token and product kept in the "pending_purchase"
 * preferences file while a purchase waits to be confirmed.
 */
public final class PendingPurchaseStore {

    private static SharedPreferences prefs(Context c) {
        return c.getApplicationContext().getSharedPreferences("pending_purchase", Context.MODE_PRIVATE);
    }

    public static PendingPurchase loadStored(Context c) {
        SharedPreferences prefs = prefs(c);
        String token = prefs.getString("token", "");
        return TextUtils.isEmpty(token) ? null : new PendingPurchase(token, prefs.getString("product_name", ""));
    }

    public static PendingPurchase loadPending(Context c) {
        return loadStored(c);
    }

    /** Clears the stored purchase only when it has the given token. */
    public static void clear(Context c, String token) {
        PendingPurchase stored = loadStored(c);
        if (stored != null && TextUtils.equals(stored.token, token)) {
            prefs(c).edit().clear().apply();
        }
    }
}
