/*
 * Wraps the given map by handing it to the superclass constructor.
 */
package unnamed;

import java.util.Map;

public final class AdParamsMap extends dramerex.nd1 {
    public AdParamsMap(Map targetMap) {
        super(targetMap);
    }
}
