/*
 * Turns a token, app version and timestamp into a JSON string and reads such strings back into an
 * immutable holder. toJson and fromJson use the same three keys. fromJson also accepts text that
 * is not a JSON object and keeps it whole as the token.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class CachedToken {
    public final String token;
    public final String appVersion;
    public final long timestamp;

    public CachedToken(long timestamp, String token, String appVersion) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    public static String toJson(long timestamp, String token, String appVersion) {
        JSONObject json = new JSONObject();

        try {
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            String encoded = json.toString();
            return encoded;
        } catch (JSONException ex) {
            String error = String.valueOf(ex);
            // The builder's capacity is 24, the length of the message prefix, plus the error text,
            // so appending never has to grow it.
            Log.w("FirebaseInstanceId",
                    new StringBuilder(24 + String.valueOf(error).length())
                            .append("Failed to encode token: ").append(error).toString());
            // Callers get null instead of an exception when encoding fails.
            return null;
        }
    }

    public static CachedToken fromJson(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        // Only text starting with '{' is parsed; a missing key or malformed JSON logs a warning
        // and yields null.
        if (encoded.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(encoded);
                String token = json.getString("token");
                String appVersion = json.getString("appVersion");
                return new CachedToken(
                        json.getLong("timestamp"),
                        token,
                        appVersion
                );
            } catch (JSONException ex) {
                String error = String.valueOf(ex);
                Log.w("FirebaseInstanceId",
                        new StringBuilder(23 + String.valueOf(error).length())
                                .append("Failed to parse token: ").append(error).toString());
                return null;
            }
        }
        // Any other non-empty text is a bare token with timestamp 0 and no app version.
        return new CachedToken(0L, encoded, null);
    }
}
