/*
 * Passes the given map unchanged to the superclass constructor.
 */
package unnamed;

import java.util.Map;

public final class MapParamsWrapper extends dramerex.nd1 {

    public MapParamsWrapper(Map sharedMap) {
        super(sharedMap);
    }
}
