/*
 * Supplies a process-wide RegistryHolder, resolved once and cached in a volatile field with
 * double-checked locking.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RegistryHolder {
    public static volatile RegistryHolder cachedRegistry;
    public static final RegistryHolder emptyRegistry;
    /** Config entries by package name (SystemEventReceiver mode 0 refreshes one on a phenotype update). */
    public final ConcurrentHashMap entries = new ConcurrentHashMap();

    static {
        RegistryHolder holder = new RegistryHolder();
        Map map = Collections.EMPTY_MAP;
        emptyRegistry = holder;
    }

    public static RegistryHolder getInstance() {
        AdapterCache schemaRegistry = AdapterCache.INSTANCE;
        RegistryHolder holder = cachedRegistry;
        // The second read inside the lock keeps two threads that both saw null from resolving
        // twice; volatile makes the published holder visible to other threads.
        if (holder == null) {
            synchronized (RegistryHolder.class) {
                holder = cachedRegistry;
                if (holder == null) {
                    Class cls = ExtensionRegistryLoader.extensionRegistryClass;
                    RegistryHolder r1 = null;
                    if (cls != null) {
                        try {
                            // When a registry class is known, its static getEmptyRegistry is
                            // called reflectively; any exception or a null result falls back to
                            // the built-in empty registry.
                            r1 = (RegistryHolder) cls.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
                        } catch (Exception e) {
                        }
                    }
                    holder = r1 != null ? r1 : emptyRegistry;
                    cachedRegistry = holder;
                }
            }
        }
        return holder;
    }
}
