/*
 * Turns an icon ad response from the ads SDK into an AdLoadResult by checking its concrete
 * subtype. An il1 response, or a jl1 without an icon, becomes a Failure carrying the ad's
 * ResponseInfo. A jl1 with an icon becomes a Success, and any other subtype is reported and
 * returns null, so callers must accept null.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadResult;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class AdLoadResults {
    public static AdLoadResult toAdLoadResult(AppIconSource nativeResponse) {
        AdLoadResult success;
        boolean isBanner = nativeResponse instanceof dramerex.il1;
        if (isBanner) {
            LoadAdError failure = new LoadAdError(LoadAdError.ErrorCode.INTERNAL_ERROR, "Invalid native ad response, icon ad requests should never return a banner ad.", ((dramerex.il1) nativeResponse).a.getResponseInfo());
            AdLoadResult.Failure anchor = new AdLoadResult.Failure(failure);
            return anchor;
        }
        boolean isIcon = nativeResponse instanceof dramerex.jl1;
        if (isIcon) {
            dramerex.jl1 iconResponse = (dramerex.jl1) nativeResponse;
            // The icon is read from the ad's m().g; null means the response carried no icon, and
            // it is rejected as INVALID_AD_RESPONSE.
            dramerex.c91 icon = iconResponse.a.m().g;
            if (icon == null) {
                dramerex.s51 ad = iconResponse.a;
                LoadAdError failure2 = new LoadAdError(LoadAdError.ErrorCode.INVALID_AD_RESPONSE, "Icon ad response does not contain icon", ad.getResponseInfo());
                AdLoadResult.Failure anchor2 = new AdLoadResult.Failure(failure2);
                return anchor2;
            }
            // Success wraps the ad in ym1, paired with the icon's a() value inside zx0.
            success = new AdLoadResult.Success(new dramerex.zx0(new dramerex.ym1(iconResponse.a), icon.a()));
        } else {
            ErrorReporter3.report();
            success = null;
        }
        return success;
    }
}
