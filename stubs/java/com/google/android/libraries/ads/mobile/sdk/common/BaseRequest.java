package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the Google Mobile Ads SDK (next-gen): no ad network is reached here, so every
// ad load reports that no ad is available.
public abstract class BaseRequest {
    private final String adUnitId;
    private final Bundle googleExtrasBundle;
    private final Map<String, Bundle> adSourceExtrasBundles;
    private final List<String> keywords;

    protected BaseRequest(String adUnitId, Bundle googleExtrasBundle, Map<String, Bundle> adSourceExtrasBundles, List<String> keywords) {
        this.adUnitId = adUnitId;
        this.googleExtrasBundle = googleExtrasBundle;
        this.adSourceExtrasBundles = adSourceExtrasBundles;
        this.keywords = keywords;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Bundle getGoogleExtrasBundle() {
        return googleExtrasBundle;
    }

    public Map<String, Bundle> getAdSourceExtrasBundles() {
        return adSourceExtrasBundles;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    /** Collects the fields shared by every request builder. */
    @SuppressWarnings("unchecked")
    public abstract static class BaseBuilder<B extends BaseBuilder<B>> {
        public final String adUnitId;
        public Bundle googleExtrasBundle = new Bundle();
        public final Map<String, Bundle> adSourceExtrasBundles = new HashMap<>();
        public final List<String> keywords = new ArrayList<>();

        protected BaseBuilder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public B setGoogleExtrasBundle(Bundle extras) {
            this.googleExtrasBundle = extras;
            return (B) this;
        }

        public B putAdSourceExtrasBundle(String adapterClassName, Bundle extras) {
            adSourceExtrasBundles.put(adapterClassName, extras);
            return (B) this;
        }

        public B addKeyword(String keyword) {
            keywords.add(keyword);
            return (B) this;
        }
    }
}
