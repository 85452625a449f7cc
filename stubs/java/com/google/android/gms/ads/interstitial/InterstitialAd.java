package com.google.android.gms.ads.interstitial;

import android.app.Activity;

// Stand-in for the Google Mobile Ads SDK (legacy API): no ad network is reached here; setup
// completes at once and no ad is ever available.
public abstract class InterstitialAd {
    public abstract String getAdUnitId();

    public abstract void show(Activity activity);
}
