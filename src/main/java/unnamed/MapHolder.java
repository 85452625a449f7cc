/*
 * Passes the given map unchanged to the dramerex.nd1 constructor and adds nothing more.
 */
package unnamed;

import java.util.Map;

public final class MapHolder extends dramerex.nd1 {
    public MapHolder(Map map) {
        super(map);
    }
}
