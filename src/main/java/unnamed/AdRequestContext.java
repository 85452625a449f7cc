/*
 * Request context that adds no fields or behaviour of its own. It forwards all sixteen constructor
 * arguments unchanged, in the same order, to the xk superclass.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public final class AdRequestContext extends dramerex.xk {

  /**
   * None of the arguments is checked or stored here. Each goes straight to the superclass
   * constructor, whose parameter order this call must follow exactly.
   */
  public AdRequestContext(
      ApplicationInfoSource applicationInfo,
      dramerex.y40 adUnitConfiguration,
      dramerex.wb3 adManagerAdRequest,
      RequestContextSource requestContext,
      dramerex.nv0 commonAdRequest,
      dramerex.vg adRequestMetadata,
      dramerex.z43 loadAdCallback,
      BaseRequest request,
      dramerex.ij2 appOpenAdLoadConfiguration,
      long adRequestTimestamp,
      int adBatchId,
      dramerex.h1 appOpenAdPrefs,
      dramerex.ft appOpenNativeAdProcessor,
      dramerex.tp2 adPlayerExtrasHolder,
      String sessionId,
      dramerex.s42 eventLogger) {
    super(
        applicationInfo,
        adUnitConfiguration,
        adManagerAdRequest,
        requestContext,
        commonAdRequest,
        adRequestMetadata,
        loadAdCallback,
        request,
        appOpenAdLoadConfiguration,
        adRequestTimestamp,
        adBatchId,
        appOpenAdPrefs,
        appOpenNativeAdProcessor,
        adPlayerExtrasHolder,
        sessionId,
        eventLogger);
  }
}
