package com.google.android.libraries.ads.mobile.sdk.common;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public abstract class AdLoadResult<T> {
    private AdLoadResult() {
    }

    public static final class Success<T> extends AdLoadResult<T> {
        public final T ad;

        public Success(T ad) {
            this.ad = ad;
        }

        public T getAd() {
            return ad;
        }
    }

    public static final class Failure<T> extends AdLoadResult<T> {
        public final LoadAdError error;

        public Failure(LoadAdError error) {
            this.error = error;
        }

        public LoadAdError getError() {
            return error;
        }
    }
}
