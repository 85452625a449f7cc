/*
 * Passes the given map straight to the superclass constructor and adds nothing.
 */
package unnamed;

import java.util.Map;

public final class MapWrapperAdapter extends dramerex.nd1 {
    public MapWrapperAdapter(Map actual) {
        super(actual);
    }
}
