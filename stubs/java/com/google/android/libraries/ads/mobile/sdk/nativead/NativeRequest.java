package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions;

import java.util.List;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public interface NativeRequest {
    List<NativeAd.NativeAdType> getNativeAdTypes();

    NativeAd.NativeMediaAspectRatio getMediaAspectRatio();

    AdChoicesPlacement getAdChoicesPlacement();

    NativeAd.SwipeGestureDirection getCustomClickGestureDirection();

    boolean getCustomClickGestureAllowTaps();

    boolean getCustomMuteThisAdRequested();

    VideoOptions getVideoOptions();
}
