package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide store indexed by key and by group, guarded by its own monitor. Listeners receive
 * the changed group, or null when any group may have changed.
 */
public final class KeyedNotificationStore {
    public static final KeyedNotificationStore INSTANCE = new KeyedNotificationStore();

    // Descending by the extracted long value, then by the secondary key.
    public static final Comparator PRIORITY_ORDER = Comparator
            .comparingLong(new LongExtractor(6))
            .reversed()
            .thenComparing(new KeyExtractor(25));
    public boolean enabled;
    public String currentKey;
    /**
     * Maps key to entry, while entriesByGroup maps group to a LinkedHashMap from key to entry.
     * groupByKey and keysByGroup form a separate key-to-group index that removeKey clears
     * alongside.
     */
    public final HashMap entriesByKey = new HashMap();
    public final HashMap entriesByGroup = new HashMap();
    public final HashMap groupByKey = new HashMap();
    public final HashMap keysByGroup = new HashMap();
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    /**
     * Removes all entries and notifies listeners if anything changed.
     */
    public final synchronized void clearAll() {
        boolean hadContent = !entriesByKey.isEmpty() || !groupByKey.isEmpty() || currentKey != null;
        entriesByKey.clear();
        entriesByGroup.clear();
        groupByKey.clear();
        keysByGroup.clear();
        currentKey = null;
        if (hadContent) notifyListeners(null);
    }

    /**
     * Returns the number of entries tracked for a group. */
    public final synchronized int countInGroup(String group) {
        LinkedHashMap map = (LinkedHashMap) entriesByGroup.get(group);
        return map == null ? 0 : map.size();
    }

    /**
     * Returns the current list of entries for a group, sorted by {@link #PRIORITY_ORDER}. */
    public final synchronized List entriesInGroup(String group) {
        LinkedHashMap map = (LinkedHashMap) entriesByGroup.get(group);
        // Returns the shared immutable empty list when the group has no entries; otherwise it
        // returns a fresh sorted copy.
        if (map == null || map.isEmpty()) return Collections.EMPTY_LIST;
        ArrayList list = new ArrayList(map.values());
        list.sort(PRIORITY_ORDER);
        return list;
    }

    /**
     * Returns whether the store is currently enabled. */
    public final synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * Notifies every listener of a state change.
     */
    public final void notifyListeners(String group) {
        // Most callers run this while holding the monitor, so listeners run under the lock. The
        // copy-on-write set lets listeners be added or removed during the loop.
        for (MessageListener listener : (CopyOnWriteArraySet<MessageListener>) listeners) {
            listener.onMessage(group);
        }
    }

    /**
     * Removes a single key from the store. Notifies listeners if the key existed.
     */
    public final synchronized void removeKey(String key) {
        // Null or empty keys are ignored.
        if (key == null || key.isEmpty()) return;
        NotificationStore entry = (NotificationStore) entriesByKey.remove(key);
        if (entry != null) removeEntry(entry);
        String oldGroup = unlinkKey(key);
        if (entry == null && oldGroup == null) return;
        String changedGroup;
        // When the entry's group and the indexed group differ, two groups changed, so null
        // notifies for everything.
        if (entry != null && oldGroup != null && !entry.group.equals(oldGroup)) {
            changedGroup = null;
        } else {
            changedGroup = entry != null ? entry.group : oldGroup;
        }
        notifyListeners(changedGroup);
    }

    /**
     * Removes a key from the groupByKey and keysByGroup indexes.
     *
     * @return old group, or null if the key was not tracked
     */
    public final String unlinkKey(String key) {
        String oldGroup = (String) groupByKey.remove(key);
        if (oldGroup == null) return null;
        Set groupKeys = (Set) keysByGroup.get(oldGroup);
        if (groupKeys != null) {
            groupKeys.remove(key);
            // Empty key sets are removed, so keysByGroup never holds an empty group.
            if (groupKeys.isEmpty()) keysByGroup.remove(oldGroup);
        }
        return oldGroup;
    }

    /**
     * Removes an entry from the entriesByGroup grouped index. */
    public final void removeEntry(NotificationStore entry) {
        LinkedHashMap map = (LinkedHashMap) entriesByGroup.get(entry.group);
        if (map != null) {
            map.remove(entry.key);
            if (map.isEmpty()) {
                entriesByGroup.remove(entry.group);
                // If the group now has zero entries, it can't be the currentKey
                if (entry.group.equals(currentKey)) currentKey = null;
            }
        }
    }

    /**
     * Sets the current active group. Notifies the old and new groups.
     */
    public final void setCurrentKey(String newKey) {
        synchronized (this) {
            // An empty string is treated as null. Nothing is notified when the value is unchanged.
            String key = (newKey != null && !newKey.isEmpty()) ? newKey : null;
            if ((key != null ? key.equals(currentKey) : currentKey == null)) return;

            String oldKey = currentKey;
            currentKey = key;
            if (oldKey != null) notifyListeners(oldKey);
            if (key != null) notifyListeners(key);
        }
    }

    /**
     * Enables or disables the store. When disabling, clears all data.
     */
    public final synchronized void setEnabled(boolean enabled) {
        // Disabling always clears, even when already disabled, and clearAll notifies only if
        // something was there. Enabling notifies only on an actual change.
        boolean changed = this.enabled != enabled;
        this.enabled = enabled;
        if (!enabled) {
            clearAll();
        } else if (changed) {
            notifyListeners(null);
        }
    }
}
