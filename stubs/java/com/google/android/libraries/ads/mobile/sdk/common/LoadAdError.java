package com.google.android.libraries.ads.mobile.sdk.common;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public class LoadAdError {
    public enum ErrorCode {
        INTERNAL_ERROR, INVALID_REQUEST, NETWORK_ERROR, NO_FILL, APP_ID_MISSING, REQUEST_ID_MISMATCH,
        INVALID_AD_RESPONSE, TIMEOUT, CANCELLED, NOT_FOUND, MEDIATION_NO_FILL
    }

    private final ErrorCode code;
    private final String message;
    private final ResponseInfo responseInfo;

    public LoadAdError(ErrorCode code, String message, ResponseInfo responseInfo) {
        this.code = code;
        this.message = message;
        this.responseInfo = responseInfo;
    }

    /** The error every load gets here: there is no ad network to fill a request. */
    public static LoadAdError noFill() {
        return new LoadAdError(ErrorCode.NO_FILL, "No ad available", null);
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
