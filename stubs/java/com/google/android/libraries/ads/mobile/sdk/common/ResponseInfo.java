package com.google.android.libraries.ads.mobile.sdk.common;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public final class ResponseInfo {
    /** What is known about the ad source that served a response. */
    public static final class AdSourceResponseInfo {
        private final String id;
        private final String name;

        public AdSourceResponseInfo(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    private final String responseId;
    private final String adapterClassName;
    private final AdSourceResponseInfo loadedAdSourceResponseInfo;

    public ResponseInfo(String responseId, String adapterClassName, AdSourceResponseInfo loadedAdSourceResponseInfo) {
        this.responseId = responseId;
        this.adapterClassName = adapterClassName;
        this.loadedAdSourceResponseInfo = loadedAdSourceResponseInfo;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public AdSourceResponseInfo getLoadedAdSourceResponseInfo() {
        return loadedAdSourceResponseInfo;
    }
}
