/*
 * Declares five ad operations that each return an untyped Object. They take an AdRequest, a
 * signal, a BaseRequest, or a boolean consent or debug flag.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public interface AdRequestHandler2 {

   Object loadAd(AdRequest request);

   Object loadFromSignal(dramerex.ij2 signal);

   Object loadRequest(BaseRequest request);

   Object setConsent(boolean consent);

   Object setDebugMode(boolean enabled);
}
