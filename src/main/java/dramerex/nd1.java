package dramerex;

import java.util.Map;

/**
 * Base of the map wrappers (AdParamsMap, MapParams, MapHolder ...): each hands its map to this
 * constructor, and the map is kept here.
 */
public class nd1 {
    public final Map map;

    public nd1(Map map) {
        this.map = map;
    }
}
