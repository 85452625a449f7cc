/*
 * Subclass of dramerex.nd1 that passes its map to the parent constructor.
 */
package unnamed;

import java.util.Map;

public final class MapParams extends dramerex.nd1 {
    public MapParams(Map map) {
        super(map);
    }
}
