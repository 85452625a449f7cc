package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

/**
 * A native ad taken from the cache for showing, with when it loaded.
 */
public final class NativeAdResult {
    public final int status;
    public final long loadedAt;
    public final NativeAd ad;

    public NativeAdResult(int status, long loadedAt, NativeAd ad) {
        this.status = status;
        this.loadedAt = loadedAt;
        this.ad = ad;
    }
}
