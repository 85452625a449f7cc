/*
 * Static pass-throughs that apply request settings (traffic-stats uid and tag, priority, HTTP
 * method, headers, header-flush delay) to an android.net.http BidirectionalStream.Builder. Each
 * method forwards its arguments unchanged and returns void, so whatever the platform setter
 * returns is dropped and callers keep using their own builder reference.
 */
package unnamed;

import android.net.http.BidirectionalStream;

public abstract class BidirectionalStreamHelper {
    public static void setTrafficStatsUid(BidirectionalStream.Builder builder, int uid) {
        builder.setTrafficStatsUid(uid);
    }

    public static void setPriority(BidirectionalStream.Builder builder, int priority) {
        builder.setPriority(priority);
    }

    public static void setHttpMethod(BidirectionalStream.Builder builder, String method) {
        builder.setHttpMethod(method);
    }

    public static void addHeader(BidirectionalStream.Builder builder, String header, String value) {
        builder.addHeader(header, value);
    }

    public static void setDelayRequestHeadersUntilFirstFlushEnabled(BidirectionalStream.Builder builder, boolean enabled) {
        builder.setDelayRequestHeadersUntilFirstFlushEnabled(enabled);
    }

    public static void setTrafficStatsTag(BidirectionalStream.Builder builder, int tag) {
        builder.setTrafficStatsTag(tag);
    }
}
