package unnamed;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

/**
 * A loaded interstitial waiting to be shown: the ad, when it loaded, the ad unit and slot it
 * came from, and the number of the request that loaded it.
 */
public final class AdRequestInfo {
    public final InterstitialAd ad;
    public final long loadedAt;
    public final String adUnitId;
    public final String slot;
    public final long requestId;

    public AdRequestInfo(InterstitialAd ad, long loadedAt, String adUnitId, String slot, long requestId) {
        this.ad = ad;
        this.loadedAt = loadedAt;
        this.adUnitId = adUnitId;
        this.slot = slot;
        this.requestId = requestId;
    }
}
