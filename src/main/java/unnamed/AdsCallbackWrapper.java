/*
 * Hands the supplied context object straight to the superclass constructor and adds nothing else.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdsCallbackWrapper extends pp0 {
    public AdsCallbackWrapper(rp0 sdkContext) {
        super(sdkContext);
    }
}
