/*
 * Loads a List for a path by running a KeyedOp through IconEditHelper.runCoroutineScoped on the
 * database.
 */
package unnamed;

import java.util.List;

public final class ItemListLoader {
    public final RoomDatabase source;
    public final ItemCache cache;

    public ItemListLoader(RoomDatabase source) {
        this.source = source;
        this.cache = new ItemCache(0);
    }

    public final List loadItems(String path) {
        // A null path throws NullPointerException here.
        path.getClass();
        KeyedOp job = new KeyedOp(path, 1);

        return (List) IconEditHelper.runCoroutineScoped(this.source, true, false, job);
    }
}
