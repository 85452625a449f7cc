package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The search keys that at least one listed app uses; the search index only offers these.
 */
public final class SearchIndexSync {
    public final Set<String> enabledKeys = ConcurrentHashMap.newKeySet();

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
