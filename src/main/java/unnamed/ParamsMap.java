/*
 * Subclass of dramerex.nd1 whose constructor only passes the map on.
 */
package unnamed;

import java.util.Map;

public final class ParamsMap extends dramerex.nd1 {

    public ParamsMap(Map map) {
        super(map);
    }
}
