package dramerex;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadResult;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import unnamed.AdResponseLoader;
import unnamed.Continuation;

/**
 * Stand-in for the ads SDK's loader around an RTB (real-time bidding) mediation adapter (the ads
 * SDK is not served): no ad network is reached here, so every fetch answers that no ad is
 * available.
 */
public final class sm2 implements AdResponseLoader {
    public final com.google.android.gms.ads.mediation.rtb.RtbAdapter adapter;

    public sm2(com.google.android.gms.ads.mediation.rtb.RtbAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object fetchAdResponse(Context context, q8 adRequest, Continuation continuation) {
        return new AdLoadResult.Failure(LoadAdError.noFill());
    }
}
