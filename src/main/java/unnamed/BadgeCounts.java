package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Unread-notification counts by item key (component or source id), shared by the icons. */
public final class BadgeCounts {
    public static final BadgeCounts INSTANCE = new BadgeCounts();

    private final ConcurrentHashMap<String, Integer> counts = new ConcurrentHashMap<>();

    public final int getCount(String key) {
        if (key == null) return 0;
        Integer count = counts.get(key);
        return count == null ? 0 : count;
    }

    /** Stores the count for a key; 0 or less removes it. */
    public final void setCount(String key, int count) {
        if (key == null) return;
        if (count > 0) {
            counts.put(key, count);
        } else {
            counts.remove(key);
        }
    }
}
