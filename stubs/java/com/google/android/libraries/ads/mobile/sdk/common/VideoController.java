package com.google.android.libraries.ads.mobile.sdk.common;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public class VideoController {
    public interface VideoLifecycleCallbacks {
        default void onVideoStart() {
        }

        default void onVideoPlay() {
        }

        default void onVideoPause() {
        }

        default void onVideoEnd() {
        }

        default void onVideoMute(boolean muted) {
        }
    }

    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        return callbacks;
    }
}
