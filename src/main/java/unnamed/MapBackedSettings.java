/*
 * Passes the given map straight to its dramerex.nd1 superclass and adds nothing.
 */
package unnamed;

import java.util.Map;

public final class MapBackedSettings extends dramerex.nd1 {
    public MapBackedSettings(Map map) {
        super(map);
    }
}
