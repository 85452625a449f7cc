package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

/**
 * A native ad handed out by the ad manager, with when it loaded.
 */
public final class ParamProvider {
    public final int status;
    public final long loadedAt;
    public final NativeAd ad;

    public ParamProvider(int status, long loadedAt, NativeAd ad) {
        this.status = status;
        this.loadedAt = loadedAt;
        this.ad = ad;
    }
}
