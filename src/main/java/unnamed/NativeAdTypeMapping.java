/*
 * Lookup table indexed by NativeAdType ordinal: CUSTOM_NATIVE gives 1, NATIVE gives 2, any other
 * constant 0. Each entry sits in its own NoSuchFieldError catch, so a constant missing at runtime
 * leaves its slot 0 instead of failing class initialization.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

public abstract class NativeAdTypeMapping {
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeAdType;

    // Maps native ad type ordinals to switch case indexes.
    static {
        int[] ordinals = new int[NativeAd.NativeAdType.values().length];
        try {
            ordinals[NativeAd.NativeAdType.CUSTOM_NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NativeAd.NativeAdType.NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeAdType = ordinals;
    }
}
