package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public class NativeAd implements Ad {
    public enum NativeAdType {
        NATIVE, CUSTOM_NATIVE
    }

    public enum NativeMediaAspectRatio {
        UNKNOWN, ANY, LANDSCAPE, PORTRAIT, SQUARE
    }

    public enum SwipeGestureDirection {
        RIGHT, LEFT, UP, DOWN
    }

    /** An image asset of an ad. */
    public static class Image {
        private final Drawable drawable;
        private final Uri uri;
        private final double scale;

        public Image(Drawable drawable, Uri uri, double scale) {
            this.drawable = drawable;
            this.uri = uri;
            this.scale = scale;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }

        public double getScale() {
            return scale;
        }
    }

    private final ResponseInfo responseInfo;
    private final String headline;
    private final String body;
    private final String callToAction;
    private final String advertiser;
    private final Image icon;
    private final Image image;
    private final Double starRating;
    private final MediaContent mediaContent;
    private NativeAdEventCallback adEventCallback;
    private boolean destroyed;

    public NativeAd(ResponseInfo responseInfo, String headline, String body, String callToAction, String advertiser,
            Image icon, Image image, Double starRating, MediaContent mediaContent) {
        this.responseInfo = responseInfo;
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.icon = icon;
        this.image = image;
        this.starRating = starRating;
        this.mediaContent = mediaContent;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Image getIcon() {
        return icon;
    }

    public Image getImage() {
        return image;
    }

    public Double getStarRating() {
        return starRating;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setAdEventCallback(NativeAdEventCallback callback) {
        this.adEventCallback = callback;
    }

    public NativeAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public void destroy() {
        destroyed = true;
        adEventCallback = null;
    }
}
