/*
 * Passes all sixteen constructor arguments, in the order received, straight to the superclass
 * constructor. The class adds no fields and no methods of its own, so all of its behavior comes
 * from the superclass.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public final class AdLoaderRequest extends dramerex.xk {
   public AdLoaderRequest(AdLoaderContext loaderContext, dramerex.y40 adLoader, dramerex.wb3 adConfiguration,
         AdLoaderDependencies dependencies, dramerex.nv0 networkClient, dramerex.vg adapterFactory,
         dramerex.z43 signalProvider, BaseRequest request, dramerex.ij2 eventListener, long startTimeMs,
         int adFormat, dramerex.h1 valueListener, dramerex.ft tracker, dramerex.tp2 reporter,
         String adUnitId, dramerex.s42 callback) {
      super(loaderContext, adLoader, adConfiguration, dependencies, networkClient, adapterFactory, signalProvider, request,
            eventListener, startTimeMs, adFormat, valueListener, tracker, reporter, adUnitId, callback);
   }
}
