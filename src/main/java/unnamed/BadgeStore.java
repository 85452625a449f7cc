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
        dispatchBadge(count, key);
    }

    /**
     * Tells every listener the count of the app; the caller has stored it already.
     */
    public void dispatchBadge(int count, String key) {
        for (BadgeCountListener listener : listeners) {
            listener.onCountChanged(count, key);
        }
    }

    /**
     * Replaces every count with the given ones (none when null) and reports each app whose count
     * changed, with 0 for apps that lost their badge.
     */
    public void restoreBadges(HashMap<String, Integer> active) {
        HashMap<String, Integer> changed = new HashMap<>();
        synchronized (this) {
            for (String key : counts.keySet()) {
                if (active == null || !active.containsKey(key)) {
                    changed.put(key, 0);
                }
            }
            if (active != null) {
                for (java.util.Map.Entry<String, Integer> entry : active.entrySet()) {
                    Integer value = entry.getValue();
                    int count = value == null ? 0 : value;
                    if (!Integer.valueOf(count).equals(counts.get(entry.getKey()))) {
                        changed.put(entry.getKey(), count);
                    }
                }
            }
            counts.clear();
            if (active != null) {
                for (java.util.Map.Entry<String, Integer> entry : active.entrySet()) {
                    if (entry.getValue() != null && entry.getValue() > 0) {
                        counts.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        for (java.util.Map.Entry<String, Integer> entry : changed.entrySet()) {
            dispatchBadge(entry.getValue(), entry.getKey());
        }
    }
}
