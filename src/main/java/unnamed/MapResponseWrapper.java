/*
 * Wraps a map by passing it straight to the superclass constructor.
 */
package unnamed;

import java.util.Map;

public final class MapResponseWrapper extends dramerex.nd1 {
    public MapResponseWrapper(Map map) {
        super(map);
    }
}
