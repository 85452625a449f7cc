/*
 * Final subclass that passes its Map straight to the dramerex.nd1 constructor.
 */
package unnamed;

import java.util.Map;

public final class AdMapWrapper extends dramerex.nd1 {
    public AdMapWrapper(Map map) {
        super(map);
    }
}
