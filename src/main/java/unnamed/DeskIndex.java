package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Two indexes under one name, picked by kind.
 * <p>
 * Kind 0 and 1 index launcher items (ItemInfo of the desk, or LauncherItemEntity of the workspace) by
 * id and by the container they sit in.
 * <p>
 * Kind 2 keeps notification badge counts per app. A notification key is either active (it counts
 * toward its app's badge) or hidden (its ranking forbids a badge for now). Apps are keyed
 * "serial|package". Each change returns the new counts to broadcast.
 */
public final class DeskIndex {
    public final int kind;
    /**
     * Item id to item.
     */
    public final HashMap<Long, Object> byId = new HashMap<>();
    /**
     * Container id to the items in it, in the order they were put.
     */
    public final HashMap<Long, ArrayList<Object>> byContainer = new HashMap<>();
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
     * An index of the desk's items, each under its container.
     */
    public static DeskIndex build(List items) {
        DeskIndex index = new DeskIndex(0);
        if (items != null) {
            for (Object o : items) {
                ItemInfo item = (ItemInfo) o;
                if (item != null) {
                    index.put(item.containerId, item);
                }
            }
        }
        return index;
    }

    private static long idOf(Object item) {
        return item instanceof ItemInfo ? ((ItemInfo) item).id : ((LauncherItemEntity) item).id;
    }

    private static int typeOf(Object item) {
        return item instanceof ItemInfo ? ((ItemInfo) item).itemType : ((LauncherItemEntity) item).itemType;
    }

    private static int rankOf(Object item) {
        return item instanceof ItemInfo ? ((ItemInfo) item).rank : ((LauncherItemEntity) item).rank;
    }

    /**
     * Files the item under containerId, moving it out of the container it was in before.
     */
    public synchronized void put(long containerId, Object item) {
        if (item == null) {
            return;
        }
        long id = idOf(item);
        Object previous = byId.put(id, item);
        if (previous != null) {
            for (ArrayList<Object> list : byContainer.values()) {
                if (list.remove(previous)) {
                    break;
                }
            }
        }
        ArrayList<Object> list = byContainer.get(containerId);
        if (list == null) {
            list = new ArrayList<>();
            byContainer.put(containerId, list);
        }
        list.add(item);
    }

    /**
     * Takes the entry of id out of the index, then files item (when not null) under its
     * container, so an updated item replaces the old one and a null item only removes it.
     */
    public synchronized void remove(long id, LauncherItemEntity item) {
        Object previous = byId.remove(id);
        if (previous != null) {
            for (ArrayList<Object> list : byContainer.values()) {
                if (list.remove(previous)) {
                    break;
                }
            }
        }
        if (item != null) {
            put(item.containerId, item);
        }
    }

    /**
     * The items in the container; empty (never null) when it holds none.
     */
    public synchronized List getChildren(long containerId) {
        ArrayList<Object> list = byContainer.get(containerId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized void clear() {
        byId.clear();
        byContainer.clear();
        activeKeys.clear();
        hiddenKeys.clear();
        badgeCounts.clear();
    }

    public synchronized boolean contains(long id) {
        return byId.containsKey(id);
    }

    /**
     * The id itself when it is indexed, 0 when it is not.
     */
    public synchronized long lookup(long id) {
        return byId.containsKey(id) ? id : 0L;
    }

    public synchronized <T> T get(long id) {
        return (T) byId.get(id);
    }

    public synchronized ItemInfo find(long id) {
        return (ItemInfo) byId.get(id);
    }

    /**
     * The items in the container, or null when it holds none.
     */
    public synchronized List childrenOf(long containerId) {
        return byContainer.get(containerId);
    }

    /**
     * The container's items ordered by rank; empty when it holds none.
     */
    public synchronized ArrayList sortedChildrenOf(long containerId) {
        ArrayList<Object> list = byContainer.get(containerId);
        ArrayList<Object> sorted = list == null ? new ArrayList<>() : new ArrayList<>(list);
        sorted.sort((a, b) -> Integer.compare(rankOf(a), rankOf(b)));
        return sorted;
    }

    public synchronized List<Long> childIds(long containerId) {
        ArrayList<Long> ids = new ArrayList<>();
        ArrayList<Object> list = byContainer.get(containerId);
        if (list != null) {
            for (Object item : list) {
                ids.add(idOf(item));
            }
        }
        return ids;
    }

    /**
     * The container the item is in, or null when it is not indexed.
     */
    public synchronized Long parentOf(long id) {
        for (java.util.Map.Entry<Long, ArrayList<Object>> entry : byContainer.entrySet()) {
            for (Object item : entry.getValue()) {
                if (idOf(item) == id) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * The container and the containers above it, innermost first: the folders a change inside it
     * touches.
     */
    public synchronized ArrayList<Long> getPath(Long containerId) {
        ArrayList<Long> path = new ArrayList<>();
        Long current = containerId;
        // Bounded, in case a broken tree loops.
        while (current != null && path.size() < 64) {
            path.add(current);
            current = parentOf(current);
        }
        return path;
    }

    /**
     * Whether items hold an item of the package tag created no later than cutoff (one whose meta
     * was deleted); when one does, the ids on path go to sink. A null sink only looks.
     */
    public static boolean collectMatching(List items, String tag, long cutoff, List<Long> path, java.util.Set sink) {
        for (Object item : items) {
            if (item instanceof LauncherItemEntity && ((LauncherItemEntity) item).creationTime <= cutoff
                    && tag.equals(((LauncherItemEntity) item).getPackageName())) {
                if (sink != null && path != null) {
                    sink.addAll(path);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Folders are items of type 2.
     */
    public synchronized boolean isFolder(long id) {
        Object item = byId.get(id);
        return item != null && typeOf(item) == 2;
    }

    public synchronized ArrayList itemsOfType(int type) {
        ArrayList<Object> result = new ArrayList<>();
        for (Object item : byId.values()) {
            if (typeOf(item) == type) {
                result.add(item);
            }
        }
        return result;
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
