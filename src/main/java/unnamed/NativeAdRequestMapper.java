/*
 * Static helpers that turn ad request and JSON settings into SDK-side values. getAdSourceExtras
 * finds the extras bundle for an ad source. toBundle copies the JSON object's string members into
 * a Bundle but leaves out max_ad_content_rating. getMaxAdContentRating reads that key separately
 * and falls back to the request configuration. buildNativeOptions accepts a native request only
 * when its aspect ratio and AdChoices placement are among the listed constants.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;
import com.google.android.libraries.ads.mobile.sdk.common.RequestConfiguration;
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeRequest;

public abstract class NativeAdRequestMapper {

    public static Bundle getAdSourceExtras(BaseRequest adRequest, AdSource adSource) {
        // Each bare getClass() call throws NullPointerException on a null argument before any work
        // is done.
        adRequest.getClass();
        adSource.getClass();
        // The bundle map is keyed by the ad source's class name, so all instances of one class
        // share one bundle. When none is found, a fresh empty Bundle is returned and is not put
        // back into the request.
        Bundle bundle = (Bundle) adRequest.getAdSourceExtrasBundles().get(adSource.getClass().getName());
        return bundle == null ? new Bundle() : bundle;
    }

    public static Bundle toBundle(JsonObjectWrapper jsonObject) {
        jsonObject.getClass();
        final Bundle bundle = new Bundle();
        for (final String str : jsonObject.members.keySet()) {
            try {
                str.getClass();
                // A member whose getAsString throws IllegalStateException is skipped and the loop
                // goes on, so the bundle holds only members that convert to strings.
                String value = jsonObject.getElement(str).getAsString();
                value.getClass();
                bundle.putString(str, value);
            } catch (IllegalStateException e2) {

            }
        }
        // Dropped here because getMaxAdContentRating handles this key on its own. For example,
        // {"a":"1","max_ad_content_rating":"G"} gives a bundle holding only a="1".
        bundle.remove("max_ad_content_rating");
        return bundle;
    }

    public static String getMaxAdContentRating(JsonObjectWrapper jsonObject, RequestConfiguration requestConfiguration) {
        jsonObject.getClass();
        // A value in the JSON wins over the request configuration. The configuration's rating is
        // read only when the key is absent.
        if (jsonObject.members.containsKey("max_ad_content_rating")) {
            String as_ = jsonObject.getElement("max_ad_content_rating").getAsString();
            as_.getClass();
            return as_;
        } else {
            return requestConfiguration.getMaxAdContentRating().getValue();
        }
    }

    public static NativeAdOptions buildNativeOptions(NativeRequest adRequest) {
        adRequest.getClass();
        NativeAd.NativeMediaAspectRatio mediaAspectRatio = adRequest.getMediaAspectRatio();
        // Each of the five listed ratios goes on to the placement check; any other value logs and
        // returns null. A null ratio makes the switch throw NullPointerException.
        switch (mediaAspectRatio) {
            case PORTRAIT:
            case SQUARE:
            case LANDSCAPE:
            case UNKNOWN:
            case ANY:
                AdChoicesPlacement adChoicesPlacement = adRequest.getAdChoicesPlacement();
                switch (adChoicesPlacement) {
                    case TOP_LEFT:
                    case TOP_RIGHT:
                    case BOTTOM_RIGHT:
                    case BOTTOM_LEFT:
                        NativeAd.SwipeGestureDirection customClickGestureDirection = adRequest.getCustomClickGestureDirection();
                        if (customClickGestureDirection != null) {
                            customClickGestureDirection.ordinal();
                        }
                        adRequest.getCustomClickGestureAllowTaps();
                        adRequest.getCustomMuteThisAdRequested();
                        VideoOptions videoOptions = adRequest.getVideoOptions();
                        if (videoOptions != null) {
                            videoOptions.getStartMuted();
                            videoOptions.getClickToExpandRequested();
                            videoOptions.getCustomControlsRequested();
                        }
                        // Reached only when both the aspect ratio and the AdChoices placement
                        // matched a listed constant.
                        return new NativeAdOptions();
                    default:
                        // An unlisted placement logs and returns null, the same as an unlisted
                        // ratio.
                        LogUtil.logUnsupported();
                        return null;
                }
            default:
                LogUtil.logUnsupported();
                return null;
        }
    }
}
