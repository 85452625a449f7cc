/*
 * Subclass that only passes its single argument on to the superclass constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class ProxyWrapper2 extends pp0 {
    public ProxyWrapper2(rp0 requestOptions) {
        super(requestOptions);
    }
}
