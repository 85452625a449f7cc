package com.google.android.libraries.ads.mobile.sdk.common;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public class RequestConfiguration {
    public enum MaxAdContentRating {
        G("G"), PG("PG"), T("T"), MA("MA"), UNSPECIFIED("");

        private final String value;

        MaxAdContentRating(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final MaxAdContentRating maxAdContentRating;

    public RequestConfiguration(MaxAdContentRating maxAdContentRating) {
        this.maxAdContentRating = maxAdContentRating;
    }

    public MaxAdContentRating getMaxAdContentRating() {
        return maxAdContentRating;
    }
}
