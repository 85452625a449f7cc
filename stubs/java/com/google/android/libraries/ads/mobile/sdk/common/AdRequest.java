package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public class AdRequest extends BaseRequest {
    protected AdRequest(String adUnitId, Bundle googleExtras, Map<String, Bundle> sourceExtras, List<String> keywords) {
        super(adUnitId, googleExtras, sourceExtras, keywords);
    }

    public static class Builder extends BaseBuilder<Builder> {
        public Builder(String adUnitId) {
            super(adUnitId);
        }

        public AdRequest build() {
            return new AdRequest(adUnitId, googleExtrasBundle, adSourceExtrasBundles, keywords);
        }
    }
}
