package com.google.android.libraries.ads.mobile.sdk.internal.signals;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public final class AdapterVersionData {
    public final String adapterVersion;
    public final String sdkVersion;

    public AdapterVersionData(String adapterVersion, String sdkVersion) {
        this.adapterVersion = adapterVersion;
        this.sdkVersion = sdkVersion;
    }
}
