/*
 * Passes the given rp0 to the pp0 constructor and adds no behavior of its own.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdSdkHandler extends pp0 {
    public AdSdkHandler(rp0 sdkContext) {
        super(sdkContext);
    }
}
