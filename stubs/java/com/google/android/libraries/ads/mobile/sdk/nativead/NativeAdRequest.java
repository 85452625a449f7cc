package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public final class NativeAdRequest extends BaseRequest implements NativeRequest {
    private final List<NativeAd.NativeAdType> nativeAdTypes;
    private final NativeAd.NativeMediaAspectRatio mediaAspectRatio;
    private final AdChoicesPlacement adChoicesPlacement;
    private final NativeAd.SwipeGestureDirection customClickGestureDirection;
    private final boolean customClickGestureAllowTaps;
    private final boolean customMuteThisAdRequested;
    private final VideoOptions videoOptions;

    private NativeAdRequest(Builder b) {
        super(b.adUnitId, b.googleExtrasBundle, b.adSourceExtrasBundles, b.keywords);
        this.nativeAdTypes = b.nativeAdTypes;
        this.mediaAspectRatio = b.mediaAspectRatio;
        this.adChoicesPlacement = b.adChoicesPlacement;
        this.customClickGestureDirection = b.customClickGestureDirection;
        this.customClickGestureAllowTaps = b.customClickGestureAllowTaps;
        this.customMuteThisAdRequested = b.customMuteThisAdRequested;
        this.videoOptions = b.videoOptions;
    }

    @Override
    public List<NativeAd.NativeAdType> getNativeAdTypes() {
        return nativeAdTypes;
    }

    @Override
    public NativeAd.NativeMediaAspectRatio getMediaAspectRatio() {
        return mediaAspectRatio;
    }

    @Override
    public AdChoicesPlacement getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    @Override
    public NativeAd.SwipeGestureDirection getCustomClickGestureDirection() {
        return customClickGestureDirection;
    }

    @Override
    public boolean getCustomClickGestureAllowTaps() {
        return customClickGestureAllowTaps;
    }

    @Override
    public boolean getCustomMuteThisAdRequested() {
        return customMuteThisAdRequested;
    }

    @Override
    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public static final class Builder extends BaseBuilder<Builder> {
        final List<NativeAd.NativeAdType> nativeAdTypes;
        NativeAd.NativeMediaAspectRatio mediaAspectRatio = NativeAd.NativeMediaAspectRatio.ANY;
        AdChoicesPlacement adChoicesPlacement = AdChoicesPlacement.TOP_RIGHT;
        NativeAd.SwipeGestureDirection customClickGestureDirection;
        boolean customClickGestureAllowTaps;
        boolean customMuteThisAdRequested;
        VideoOptions videoOptions;

        public Builder(String adUnitId, List<NativeAd.NativeAdType> nativeAdTypes) {
            super(adUnitId);
            this.nativeAdTypes = new ArrayList<>(nativeAdTypes);
        }

        public Builder setMediaAspectRatio(NativeAd.NativeMediaAspectRatio ratio) {
            this.mediaAspectRatio = ratio;
            return this;
        }

        public Builder setAdChoicesPlacement(AdChoicesPlacement placement) {
            this.adChoicesPlacement = placement;
            return this;
        }

        public Builder setVideoOptions(VideoOptions options) {
            this.videoOptions = options;
            return this;
        }

        public Builder setCustomClickGestureDirection(NativeAd.SwipeGestureDirection direction, boolean allowTaps) {
            this.customClickGestureDirection = direction;
            this.customClickGestureAllowTaps = allowTaps;
            return this;
        }

        public Builder setCustomMuteThisAdRequested(boolean requested) {
            this.customMuteThisAdRequested = requested;
            return this;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest(this);
        }
    }
}
