package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

/**
 * A native ad kept in the ad manager's cache: the ad, when it loaded (for the expiry sweep), the
 * label and summary of the config that asked for it, and its request sequence number.
 */
public final class LoadedAd {
    public final NativeAd nativeAd;
    public final long loadedAt;
    public final String label;
    public final String summary;
    public final long sequence;

    public LoadedAd(NativeAd nativeAd, long loadedAt, String label, String summary, long sequence) {
        this.nativeAd = nativeAd;
        this.loadedAt = loadedAt;
        this.label = label;
        this.summary = summary;
        this.sequence = sequence;
    }
}
