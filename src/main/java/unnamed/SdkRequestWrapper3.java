/*
 * Adds nothing to pp0; it only passes the given rp0 to its constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class SdkRequestWrapper3 extends pp0 {
    public SdkRequestWrapper3(rp0 sdkContext) {
        super(sdkContext);
    }
}
