package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * An in-memory index of the desk's items (home_metadata rows): the children of each container
 * (by parent id) and the items of each type (byId is keyed by the item's type id). Writers lock
 * the map they change; readers get the live lists.
 */
public final class DeskItemsSnapshot {
    /** Parent id -> its items, in insertion order. */
    public final HashMap byContainer = new HashMap();
    /** Type id -> the items of that type. */
    public final HashMap byId = new HashMap();
    /** Item id -> parent id, for paths. */
    public final HashMap parentOf = new HashMap();

    /** Adds the item under this parent (and under its type). */
    public final void put(long parentId, LauncherItemEntity item) {
        synchronized (byContainer) {
            List list = (List) byContainer.get(parentId);
            if (list == null) {
                list = new ArrayList();
                byContainer.put(parentId, list);
            }
            list.add(item);
            parentOf.put(item.id, parentId);
        }
        synchronized (byId) {
            List list = (List) byId.get(item.type);
            if (list == null) {
                list = new ArrayList();
                byId.put(item.type, list);
            }
            list.add(item);
        }
    }

    public final void remove(long parentId, LauncherItemEntity item) {
        synchronized (byContainer) {
            List list = (List) byContainer.get(parentId);
            if (list != null) {
                list.remove(item);
                if (list.isEmpty()) {
                    byContainer.remove(parentId);
                }
            }
            parentOf.remove(item.id);
        }
        synchronized (byId) {
            List list = (List) byId.get(item.type);
            if (list != null) {
                list.remove(item);
            }
        }
    }

    /** The items of this container, or null when it has none. */
    public final ArrayList getChildren(long parentId) {
        synchronized (byContainer) {
            return (ArrayList) byContainer.get(parentId);
        }
    }

    /** The indexed item with this id, or null. */
    public final LauncherItemEntity findItem(long id) {
        synchronized (byContainer) {
            Long parent = (Long) parentOf.get(id);
            List list = parent == null ? null : (List) byContainer.get(parent);
            if (list != null) {
                for (Object item : list) {
                    if (((LauncherItemEntity) item).id == id) {
                        return (LauncherItemEntity) item;
                    }
                }
            }
            return null;
        }
    }

    /** The items of this container; empty when it has none. */
    public final List childrenOf(long parentId) {
        List list = getChildren(parentId);
        return list == null ? new ArrayList() : list;
    }

    /** A copy of the items of this type. */
    public final ArrayList getItemsByType(int type) {
        synchronized (byId) {
            List list = (List) byId.get(type);
            return list == null ? new ArrayList() : new ArrayList(list);
        }
    }

    /** The chain of container ids from the top down to this one, e.g. "-100/12/40". */
    public final String getPath(Long containerId) {
        StringBuilder path = new StringBuilder(String.valueOf(containerId));
        Long current = containerId;
        synchronized (byContainer) {
            // Bounded, in case a broken tree loops.
            for (int depth = 0; depth < 64; depth++) {
                Long parent = (Long) parentOf.get(current);
                if (parent == null) {
                    break;
                }
                path.insert(0, parent + "/");
                current = parent;
            }
        }
        return path.toString();
    }
}
