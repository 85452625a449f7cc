/*
 * Holds one shared instance created at class load; the instance has no state.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE;
    static {
        final EmptyHolder instance = new EmptyHolder();
        Map map = Collections.EMPTY_MAP;
        INSTANCE = instance;
    }
}
