package dramerex;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadResult;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import unnamed.AdResponseLoader;
import unnamed.Continuation;

/**
 * Stand-in for the ads SDK's loader around an SDK mediation adapter (the ads SDK is not
 * served): no ad network is reached here, so every fetch answers that no ad is available.
 */
public final class dh1 implements AdResponseLoader {
    public final unnamed.SdkAdapter adapter;

    public dh1(unnamed.SdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object fetchAdResponse(Context context, q8 adRequest, Continuation continuation) {
        return new AdLoadResult.Failure(LoadAdError.noFill());
    }
}
