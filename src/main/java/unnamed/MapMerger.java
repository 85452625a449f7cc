/*
 * Copies the second oo3 map's entries into the first and returns the result; an empty second map
 * returns the first untouched.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapMerger {
    public static oo3 merge(Object obj, Object obj2) {
        oo3 map = (oo3) obj;
        AbstractMap map2 = (oo3) obj2;

        if (!map2.isEmpty()) {
            // When flag a is false the map is replaced by map.b() first, so the returned map may
            // not be obj itself.
            if (!map.a) {
                map = map.b();
            }
            map.a();
            if (!map2.isEmpty()) {
                map.putAll(map2);
            }
        }

        return map;
    }
}
