/*
 * An immutable value object holding a name, a status string, three identifier strings, a label,
 * start and end times, a retry flag, a numeric code and free text. The constructor turns null
 * strings into empty ones. copyWithStatus builds an updated instance stamped with the current
 * time. isSuccess tests the status, and matches compares the three identifiers against a
 * ConsentKey.
 */
package unnamed;

import android.text.TextUtils;

public final class ShareResult {
    public final String name;
    public final String status;
    public final String appId;
    public final String userId;
    public final String deviceId;
    public final String label;
    public final long startTime;
    public final long endTime;
    public final boolean retryable;
    public final String extra;
    public final int code;
    public final String detail;

    public ShareResult(
            String name,
            String status,
            String appId,
            String userId,
            String deviceId,
            String label,
            long startTime,
            long endTime,
            boolean retryable,
            String extra,
            int code,
            String detail
    ) {
        // Every string field becomes "" instead of null, so later comparisons never see null from
        // this side.
        this.name = name != null ? name : "";
        this.status = status != null ? status : "";
        this.appId = appId != null ? appId : "";
        this.userId = userId != null ? userId : "";
        this.deviceId = deviceId != null ? deviceId : "";
        this.label = label != null ? label : "";
        this.startTime = startTime;
        this.endTime = endTime;
        this.retryable = retryable;
        this.extra = extra != null ? extra : "";
        this.code = code;
        this.detail = detail != null ? detail : "";
    }

    /**
     * Keeps the name, the three identifiers, startTime and retryable, and sets endTime to
     * System.currentTimeMillis() at the moment of the copy.
     */
    public static ShareResult copyWithStatus(ShareResult result, String status, String detail, int code, String extra) {
        return new ShareResult(
                result.name,
                status,
                result.appId,
                result.userId,
                result.deviceId,
                extra,
                result.startTime,
                System.currentTimeMillis(),
                result.retryable,
                detail,
                code,
                result.detail
        );
    }

    public final boolean isSuccess() {
        // Case-sensitive: only the exact string "success" counts, so "SUCCESS" or "" returns
        // false.
        return "success".equals(this.status);
    }

    public final boolean matches(ConsentKey key) {
        // All three identifier pairs must be equal. A field that was null at construction only
        // matches an empty key field.
        return TextUtils.equals(this.appId, key.subsId) && TextUtils.equals(this.userId, key.lifetimeId)
                && TextUtils.equals(this.deviceId, key.productKey);
    }
}
