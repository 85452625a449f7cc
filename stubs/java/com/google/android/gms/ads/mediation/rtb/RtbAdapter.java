package com.google.android.gms.ads.mediation.rtb;

// Stand-in for the Google Mobile Ads SDK (legacy API): no ad network is reached here; setup
// completes at once and no ad is ever available.
public abstract class RtbAdapter {
    public abstract String getVersionInfo();

    public abstract String getSDKVersionInfo();
}
