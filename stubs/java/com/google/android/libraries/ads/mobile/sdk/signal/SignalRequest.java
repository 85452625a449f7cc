package com.google.android.libraries.ads.mobile.sdk.signal;

import android.os.Bundle;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public class SignalRequest {
    private final String adUnitId;
    private final Bundle googleExtras;

    public SignalRequest(String adUnitId, Bundle googleExtras) {
        this.adUnitId = adUnitId;
        this.googleExtras = googleExtras;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Bundle getGoogleExtras() {
        return googleExtras;
    }
}
