/*
 * Native-ad event callback. It keeps the placement, category, cached ad unit and ad given at
 * construction, and passes each paid event with those details to AppUtils2.reportAdRevenue.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback;

/**
 * Reports paid events of a native ad.
 */
public final class AdPaidListener
        implements NativeAdEventCallback {
    public final AdPlacement adFormatType;
    public final AdCategory adUnitType;
    public final CachedNativeAd adUnitInfo;
    public final NativeAd nativeAd;

    public AdPaidListener(
            AdPlacement adFormatTypePassed,
            AdCategory adUnitTypeIn,
            CachedNativeAd adUnitInfoPassed,
            NativeAd nativeAdIn) {
        adFormatType = adFormatTypePassed;
        adUnitType = adUnitTypeIn;
        adUnitInfo = adUnitInfoPassed;
        nativeAd = nativeAdIn;
    }

    @Override
    public final void onAdPaid(AdValue adValue) {
        // Enum constant names are sent, not display labels. The format argument is fixed to
        // "native". The response info is read from the ad when the event fires, not when the
        // listener is built.
        String adType = adFormatType.name();
        String adUnitTypeName = adUnitType.name();
        String adUid = adUnitInfo.uid;
        String adUnitId = adUnitInfo.adUnitId;
        AppUtils2.reportAdRevenue(
                "native",
                adType,
                adUnitTypeName,
                adUid,
                adUnitId,
                adValue,
                nativeAd.getResponseInfo());
    }
}
