/*
 * Lazily creates one process-wide LazyInstance with double-checked locking. The first caller
 * builds it through CommonUtils3.loadExtensionRegistry, later callers read the volatile field, and
 * EMPTY is a separate fixed instance.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LazyInstance {

    public static volatile LazyInstance instance;

    public static final LazyInstance EMPTY;

    static {
        LazyInstance empty = new LazyInstance();
        Map map = Collections.EMPTY_MAP;
        EMPTY = empty;
    }

    public static LazyInstance getInstance() {
        LazyInstance result = instance;
        if (result != null) return result;

        // The second read inside the lock keeps two racing first callers from both running the
        // loader.
        synchronized (LazyInstance.class) {
            result = instance;
            if (result == null) {
                result = CommonUtils3.loadExtensionRegistry();
                instance = result;
            }
        }

        return result;
    }
}
