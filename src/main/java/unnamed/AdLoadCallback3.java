/*
 * Abstract callback for an ad load: a ready hook, a loaded hook taking a request and continuation,
 * and a failure hook.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public abstract class AdLoadCallback3 {
    public abstract void onAdReady();

    public abstract Object onAdLoaded(AdRequest2 adRequest2, ContinuationHandle continuation);

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);
}
