/*
 * Builds, once at class load, an array indexed by NativeAdType ordinal: CUSTOM_NATIVE maps to 1,
 * NATIVE to 2, and any other constant to 0.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

/** Maps the {@link NativeAd.NativeAdType} ordinals to the case numbers used in switches. */
public abstract class NativeAdTypeSwitchMap {
  public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeAdType;

  static {
    int[] indices = new int[NativeAd.NativeAdType.values().length];
    // Each entry has its own try, so a NoSuchFieldError for a missing constant only leaves its
    // slot at 0.
    try {
      indices[NativeAd.NativeAdType.CUSTOM_NATIVE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      indices[NativeAd.NativeAdType.NATIVE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$google$android$libraries$ads$mobile$sdk$nativead$NativeAd$NativeAdType = indices;
  }
}
