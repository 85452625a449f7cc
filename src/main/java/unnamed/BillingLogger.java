package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the billing client's helper: its warnings go to the log, and a billing activity's
 * result intent is read for the store's response code and debug message.
 */
public final class BillingLogger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, Throwable t, String message) {
        Log.w(tag, message, t);
    }

    /** A missing intent or response code counts as an error (code 6). */
    public static BillingResult parseResult(Intent data, String tag) {
        Bundle extras = data == null ? null : data.getExtras();
        Object code = extras == null ? null : extras.get("RESPONSE_CODE");
        if (!(code instanceof Integer)) {
            warn(tag, "No response code in the billing result.");
            return BillingResult.failure(6, tag);
        }
        BillingResult result = new BillingResult((Integer) code, tag);
        result.debugMessage = extras.getString("DEBUG_MESSAGE");
        return result;
    }
}
