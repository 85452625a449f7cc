/*
 * Subclass of pp0 that adds nothing and only forwards an rp0 to the superclass constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class SdkRequestWrapper extends pp0 {
    public SdkRequestWrapper(rp0 sdkContext) {
        super(sdkContext);
    }
}
