package dramerex;

import android.net.Uri;

import java.util.List;

import unnamed.JsonObjectWrapper;

/**
 * Stand-in for the ad SDK's parsed ad response (ColorUtils.parseAdResponse): the values read from
 * the response JSON, each under the key it came from.
 */
public final class ft {
    public final String adapterResponseReplacementKey;
    public final String adRequestPostBody;
    public final String adRequestUrl;
    public final String adResponseBody;
    public final JsonObjectWrapper adResponseHeaders;
    public final JsonObjectWrapper biddingData;
    public final mn publicError;
    public final String gwsQueryId;
    public final JsonObjectWrapper inspectorAdTransactionExtras;
    public final boolean isIdless;
    public final long latency;
    public final int maxParallelRenderers;
    public final List<Uri> nofillUrls;
    public final long refreshInterval;
    public final long refreshLoadDelay;
    public final int responseCode;
    public final JsonObjectWrapper responseInfoExtras;
    public final String analyticsQueryAdEventId;

    public ft(String adapterResponseReplacementKey, String adRequestPostBody, String adRequestUrl,
            String adResponseBody, JsonObjectWrapper adResponseHeaders, JsonObjectWrapper biddingData,
            mn publicError, String gwsQueryId, JsonObjectWrapper inspectorAdTransactionExtras,
            boolean isIdless, long latency, int maxParallelRenderers, List<Uri> nofillUrls,
            long refreshInterval, long refreshLoadDelay, int responseCode,
            JsonObjectWrapper responseInfoExtras, String analyticsQueryAdEventId) {
        this.adapterResponseReplacementKey = adapterResponseReplacementKey;
        this.adRequestPostBody = adRequestPostBody;
        this.adRequestUrl = adRequestUrl;
        this.adResponseBody = adResponseBody;
        this.adResponseHeaders = adResponseHeaders;
        this.biddingData = biddingData;
        this.publicError = publicError;
        this.gwsQueryId = gwsQueryId;
        this.inspectorAdTransactionExtras = inspectorAdTransactionExtras;
        this.isIdless = isIdless;
        this.latency = latency;
        this.maxParallelRenderers = maxParallelRenderers;
        this.nofillUrls = nofillUrls;
        this.refreshInterval = refreshInterval;
        this.refreshLoadDelay = refreshLoadDelay;
        this.responseCode = responseCode;
        this.responseInfoExtras = responseInfoExtras;
        this.analyticsQueryAdEventId = analyticsQueryAdEventId;
    }
}
