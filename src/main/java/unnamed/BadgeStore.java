package unnamed;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Notification badge counts by app, as the notification service broadcasts them. Badge views
 * register in listeners and are told each change; badgeViews holds the lists that track badges
 * without a per-app callback.
 */
public final class BadgeStore {
    public static final BadgeStore instance = new BadgeStore();

    public final HashMap<String, Integer> counts = new HashMap<>();
    public final CopyOnWriteArraySet<BadgeCountListener> listeners = new CopyOnWriteArraySet<>();
    public final Set<Object> badgeViews = new CopyOnWriteArraySet<>();

    /**
     * 0 for an app without a badge.
     */
    public synchronized int countOf(String key) {
        Integer count = counts.get(key);
        return count == null ? 0 : count;
    }

    /**
     * Stores the count (0 removes it) and tells every listener.
     */
    public void setCount(int count, String key) {
        synchronized (this) {
            if (count > 0) {
                counts.put(key, count);
            } else {
                counts.remove(key);
            }
        }
        for (BadgeCountListener listener : listeners) {
            listener.onCountChanged(count, key);
        }
    }
}
