package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

/**
 * A loaded native ad waiting to be shown: the ad, when it loaded, and the ad unit and slot it
 * came from. uid tells this load apart from others in the paid-event logs.
 */
public final class CachedNativeAd {
    public final NativeAd ad;
    public final long loadedAt;
    public final String adUnitId;
    public final String slot;
    public final String uid;

    public CachedNativeAd(NativeAd ad, long loadedAt, String adUnitId, String slot) {
        this.ad = ad;
        this.loadedAt = loadedAt;
        this.adUnitId = adUnitId;
        this.slot = slot;
        this.uid = java.util.UUID.randomUUID().toString();
    }
}
