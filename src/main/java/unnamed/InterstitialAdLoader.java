/*
 * Builds a cb0 from the request, a shared x80 instance and ij2.INTERSTITIAL, and returns the me2
 * obtained from it.
 */
package unnamed;

import dramerex.aq0;
import dramerex.cb0;
import dramerex.ij2;
import dramerex.me2;
import dramerex.x80;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public final class InterstitialAdLoader {
    public static me2 loadInterstitial(AdRequest adRequest) {
        AdsConstants.INSTANCE.getClass();
        x80 adLoader = ((x80) aq0.c.getValue()).c;
        // Throws NullPointerException for a null request before anything is built.
        adRequest.getClass();
        me2 interstitialAdLoaderFuture = (me2) new cb0(adLoader, adRequest, adRequest, ij2.INTERSTITIAL, false, false).i.get();
        return interstitialAdLoaderFuture;
    }
}
