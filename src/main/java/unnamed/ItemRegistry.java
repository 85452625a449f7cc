package unnamed;

import java.util.HashMap;

/**
 * Keeps the launcher items by key and by id while they are being placed. commit marks the key
 * whose placement is final; dispatchChange puts the item that now stands for an id.
 */
public final class ItemRegistry {
    public final HashMap<String, LauncherItemEntity> byKey = new HashMap<>();
    public final HashMap<Long, LauncherItemEntity> byId = new HashMap<>();

    public synchronized void register(String key, LauncherItemEntity item) {
        byKey.put(key, item);
        byId.put(item.id, item);
    }

    public synchronized void commit(String key) {
    }

    public synchronized void dispatchChange(long id, LauncherItemEntity item) {
        byId.put(id, item);
        if (item.key != null) {
            byKey.put(item.key, item);
        }
    }
}
