/*
 * Supplies one shared extension registry, created lazily on first use. getInstance uses
 * double-checked locking on generatedRegistry: the first caller invokes a static getEmptyRegistry
 * method on ProtoReflection.extensionRegistryClass through reflection and caches the result,
 * falling back to EMPTY_REGISTRY when that class is null, the call throws, or it returns null.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryLite {
    /**
     * Volatile so a thread taking the unlocked fast path sees a fully published registry.
     */
    public static volatile ExtensionRegistryLite generatedRegistry;
    public static final ExtensionRegistryLite EMPTY_REGISTRY;

    static {
        ExtensionRegistryLite registry = new ExtensionRegistryLite();
        Map emptyMap = Collections.EMPTY_MAP;
        EMPTY_REGISTRY = registry;
    }

    public static ExtensionRegistryLite getInstance() {
        AdapterCache schemaRegistry = AdapterCache.INSTANCE;
        ExtensionRegistryLite extensionRegistryLite = generatedRegistry;
        if (extensionRegistryLite == null) {
            synchronized (ExtensionRegistryLite.class) {
                // Reading again under the lock stops a thread that waited for it from repeating
                // the reflective lookup.
                extensionRegistryLite = generatedRegistry;
                if (extensionRegistryLite == null) {
                    Class registryClass = ProtoReflection.extensionRegistryClass;
                    ExtensionRegistryLite extensionRegistryLite2 = null;
                    if (registryClass != null) {
                        try {
                            extensionRegistryLite2 = (ExtensionRegistryLite) registryClass.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
                        } catch (Exception e) {
                        }
                    }
                    if (extensionRegistryLite2 != null) {
                        extensionRegistryLite = extensionRegistryLite2;
                    } else {
                        extensionRegistryLite = EMPTY_REGISTRY;
                    }
                    generatedRegistry = extensionRegistryLite;
                }
            }
        }
        return extensionRegistryLite;
    }
}
