package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The search keys that at least one listed app uses; the search index only offers these.
 */
public final class SearchIndexSync {
    public final Set<String> enabledKeys = ConcurrentHashMap.newKeySet();
    /**
     * A full app reload's marks (ObfuscatedTaskRunner 25): each category name starts FALSE, and
     * each app key it lists is set TRUE.
     */
    public final HashMap<String, Boolean> states = new HashMap<>();
    /** The category entries of the index, replaced as a whole by a full reload. */
    public final ArrayList categories = new ArrayList();

    /**
     * The enabled keys in their natural order (ObfuscatedTaskRunner 6's search page lists the apps
     * of each, through fc7 6 and MultiCallback 11).
     */
    public ArrayList<String> getAll() {
        ArrayList<String> keys = new ArrayList<>(enabledKeys);
        Collections.sort(keys);
        return keys;
    }

    /** The index's category entries become items; the callback, when given, is told after. */
    public void replaceAll(List items, Callback2 callback) {
        synchronized (this) {
            categories.clear();
            categories.addAll(items);
        }
        if (callback != null) {
            callback.onEvent();
        }
    }

    public synchronized void setState(String key, boolean state) {
        states.put(key, state);
    }

    public void setSearchKeyEnabled(String key, boolean enabled) {
        if (key == null || key.isEmpty()) {
            return;
        }
        if (enabled) {
            enabledKeys.add(key);
        } else {
            enabledKeys.remove(key);
        }
    }
}
