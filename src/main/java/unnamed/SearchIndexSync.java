package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The search keys that at least one listed app uses; the search index only offers these.
 */
public final class SearchIndexSync {
    public final Set<String> enabledKeys = ConcurrentHashMap.newKeySet();

    /**
     * The enabled keys in their natural order (ObfuscatedTaskRunner 6's search page lists the apps
     * of each, through fc7 6 and MultiCallback 11).
     */
    public ArrayList<String> getAll() {
        ArrayList<String> keys = new ArrayList<>(enabledKeys);
        Collections.sort(keys);
        return keys;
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
