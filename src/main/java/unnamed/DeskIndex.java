package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Notification badge counts per app. A notification key is either active (it counts toward its
 * app's badge) or hidden (its ranking forbids a badge for now). Apps are keyed "serial|package".
 * Each change returns the new counts to broadcast.
 */
public final class DeskIndex {
    public final int kind;
    /**
     * Notification key to app key, for keys that count.
     */
    public final HashMap<String, String> activeKeys = new HashMap<>();
    /**
     * Notification key to app key, for keys whose badge is hidden.
     */
    public final HashMap<String, String> hiddenKeys = new HashMap<>();
    /**
     * App key to the number of its active keys; apps with none are absent.
     */
    public final HashMap<String, Integer> badgeCounts = new HashMap<>();

    public DeskIndex(int kind) {
        this.kind = kind;
    }

    /**
     * Counts the key for its app. A key already counted for the same app changes nothing.
     */
    public synchronized List<NamedCount> addBadge(String key, String appKey) {
        hiddenKeys.remove(key);
        String previous = activeKeys.put(key, appKey);
        if (appKey.equals(previous)) {
            return Collections.emptyList();
        }
        ArrayList<NamedCount> changes = new ArrayList<>(2);
        if (previous != null) {
            changes.add(decrement(previous));
        }
        Integer count = badgeCounts.get(appKey);
        int newCount = count == null ? 1 : count + 1;
        badgeCounts.put(appKey, newCount);
        changes.add(new NamedCount(appKey, newCount));
        return changes;
    }

    /**
     * Forgets the key, active or hidden. Only an active key changes a count.
     */
    public synchronized List<NamedCount> removeBadge(String key) {
        hiddenKeys.remove(key);
        String appKey = activeKeys.remove(key);
        if (appKey == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(decrement(appKey));
    }

    /**
     * Keeps the key aside until its ranking allows a badge again.
     */
    public synchronized void hideBadge(String key, String appKey) {
        hiddenKeys.put(key, appKey);
    }

    /**
     * Forgets every key of the app; its count, if any, drops to 0.
     */
    public synchronized List<NamedCount> removePackage(String appKey) {
        activeKeys.values().removeIf(appKey::equals);
        hiddenKeys.values().removeIf(appKey::equals);
        Integer count = badgeCounts.remove(appKey);
        if (count == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(new NamedCount(appKey, 0));
    }

    private NamedCount decrement(String appKey) {
        Integer count = badgeCounts.get(appKey);
        int newCount = count == null ? 0 : Math.max(0, count - 1);
        if (newCount == 0) {
            badgeCounts.remove(appKey);
        } else {
            badgeCounts.put(appKey, newCount);
        }
        return new NamedCount(appKey, newCount);
    }
}
