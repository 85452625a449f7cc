package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.libraries.ads.mobile.sdk.common.VideoController;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public class MediaContent {
    private final Drawable mainImage;
    private final boolean hasVideoContent;
    private final float aspectRatio;
    private final VideoController videoController = new VideoController();

    public MediaContent(Drawable mainImage, boolean hasVideoContent, float aspectRatio) {
        this.mainImage = mainImage;
        this.hasVideoContent = hasVideoContent;
        this.aspectRatio = aspectRatio;
    }

    public Drawable getMainImage() {
        return mainImage;
    }

    public boolean getHasVideoContent() {
        return hasVideoContent;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
