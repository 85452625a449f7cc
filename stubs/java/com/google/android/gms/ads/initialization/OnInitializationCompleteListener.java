package com.google.android.gms.ads.initialization;

// Stand-in for the Google Mobile Ads SDK (legacy API): no ad network is reached here; setup
// completes at once and no ad is ever available.
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
