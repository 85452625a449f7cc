/*
 * Pairs a map of values with a list of items, keeping the given references as they are; EMPTY uses
 * the JDK's empty map and list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ConfigSnapshot2 {
    public static final ConfigSnapshot2 EMPTY = new ConfigSnapshot2(Collections.EMPTY_MAP, Collections.EMPTY_LIST);
    public final Map values;
    public final List items;

    public ConfigSnapshot2(Map map, List list) {
        values = map;
        items = list;
    }
}
