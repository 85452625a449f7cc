/*
 * Builds ResourceHolders, each with a new SimplePool of capacity i (which must be positive), and
 * all sharing the single static DEFAULT_CACHE.
 */
package unnamed;

import androidx.core.util.Pools;

public abstract class LoaderFactory {
    public static final AppBridge DEFAULT_CACHE = new AppBridge(23);
    
    public static ResourceHolder create(int i, ValueSupplier3 supplier) {
        return new ResourceHolder(new Pools.SimplePool(i), supplier,
                DEFAULT_CACHE, 15);
    }
}
