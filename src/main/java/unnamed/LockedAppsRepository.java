package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The Metro layout store: the home_metadata rows of the tile page, by id (byId, also itemsById and
 * items), the children of each folder by parent id (byContainer, also childrenByParent) and the
 * tiles of each page (itemsByPage). Writes go to the home_metadata DAO off the main thread; a failed
 * write reaches queue (also store and listener), which reloads the layout. The settings screens use
 * instances of their own to load the tile grid (load/reload) and the locked-profile state
 * (lockedApps, pendingApps, primaryMap, secondaryMap).
 */
public final class LockedAppsRepository {
    // the tile page's container; a loaded layout places new tiles on it
    public static final long METRO_CONTAINER = 208L;

    private static LockedAppsRepository instance;

    public final HashMap byId = new HashMap();
    public final HashMap byContainer = new HashMap();
    public final HashMap itemsByPage = new HashMap();
    public final ResultQueue queue;
    public final ResultQueue store;
    // 0 until the layout has loaded
    public long pageId;
    public long defaultContainerId = METRO_CONTAINER;
    public int columns;

    // locked-profile state
    public final HashSet lockedApps = new HashSet();
    public final HashSet pendingApps = new HashSet();
    public long lastUpdated;
    public final HashMap primaryMap = new HashMap();
    public final HashMap secondaryMap = new HashMap();
    public long lastTime;
    public final HashMap lockedProfiles = new HashMap();
    public int mode;
    public LauncherHost3 host;
    // ids of items whose rows wait to be sent; a send takes its id out
    public final HashSet pendingIds = new HashSet();
    // The writes of DragController run on it, in order with this store's own.

    public LockedAppsRepository() {
        this.queue = new ResultQueue(this);
        this.store = queue;
    }

    public static synchronized LockedAppsRepository getInstance() {
        if (instance == null) {
            instance = new LockedAppsRepository();
            instance.process(1, instance.queue);
        }
        return instance;
    }

    public static HomeMetadataRepository getDao() {
        return LauncherDatabase.getRepository(HomeMetadataRepository.class);
    }

    /** Gives the item the cell and size of the free slot. */
    public static void applySlot(LauncherItemEntity item, GridItem slot) {
        if (slot == null) {
            return;
        }
        item.cellH = slot.column;
        item.cellV = slot.row;
        item.column = slot.column;
        item.row = slot.row;
        item.spanH = slot.span;
        item.spanV = slot.rowSpan;
    }

    // ---- reading the layout ----

    private void fill(List<LauncherItemEntity> rows) {
        synchronized (this) {
            byId.clear();
            byContainer.clear();
            itemsByPage.clear();
            HashSet folderIds = new HashSet();
            for (LauncherItemEntity item : rows) {
                if (item.itemType == 209) {
                    folderIds.add(item.id);
                } else if (item.itemType == 208) {
                    defaultContainerId = item.id;
                }
            }
            for (LauncherItemEntity item : rows) {
                if (folderIds.contains(item.containerId)) {
                    List children = (List) byContainer.get(item.containerId);
                    if (children == null) {
                        children = new ArrayList();
                        byContainer.put(item.containerId, children);
                    }
                    children.add(item);
                    continue;
                }
                if (item.containerType != (int) METRO_CONTAINER) {
                    continue;
                }
                byId.put(item.id, item);
                List page = (List) itemsByPage.get(item.containerId);
                if (page == null) {
                    page = new ArrayList();
                    itemsByPage.put(item.containerId, page);
                }
                page.add(item);
            }
            pageId = defaultContainerId;
        }
    }

    private static List<LauncherItemEntity> readRows() {
        return LauncherDatabase.getInstance(false).getHomeMetadataDao().getAll();
    }

    /**
     * Reads the layout again off the main thread. Mode 0 only hides the host's screen (see
     * LoadRunnable); other modes reload the rows, and a failed read goes to failure.
     */
    public final void process(int mode, FailureCallback3 failure) {
        ThreadUtils.executeSerial(() -> {
            try {
                fill(readRows());
            } catch (RuntimeException e) {
                Logger5.logMessage("MetroLayoutStore", "load failed: " + e, true);
                if (failure != null && failure != queue) {
                    failure.onFailure();
                }
            }
        });
    }

    /**
     * Loads the tile grid, columns cells wide, off the main thread and hands the listener the
     * placements and the tiles they stand for.
     */
    public final void load(int columns, ForecastLoadListener loadListener) {
        this.columns = columns;
        ThreadUtils.executeSerial(() -> {
            ArrayList tiles = new ArrayList();
            ArrayList placements = new ArrayList();
            try {
                fill(readRows());
                synchronized (this) {
                    for (Object o : byId.values()) {
                        MetroTile tile = GlanceUtils.buildWidgetModel((LauncherItemEntity) o);
                        if (tile != null) {
                            tiles.add(tile);
                            placements.add(tile.toPlacement());
                        }
                    }
                }
            } catch (RuntimeException e) {
                Logger5.logMessage("MetroLayoutStore", "load failed: " + e, true);
            }
            lastUpdated = System.currentTimeMillis();
            loadListener.onDataLoaded(new ForecastSchedule(columns, placements), tiles);
        });
    }

    /** Forgets what was loaded, then loads again. */
    public final void reload(int columns, ForecastLoadListener loadListener) {
        lockedApps.clear();
        pendingApps.clear();
        lastUpdated = 0L;
        load(columns, loadListener);
    }

    public final synchronized LauncherItemEntity findItem(long id) {
        LauncherItemEntity item = (LauncherItemEntity) byId.get(id);
        if (item != null) {
            return item;
        }
        for (Object list : byContainer.values()) {
            for (Object o : (List) list) {
                if (((LauncherItemEntity) o).id == id) {
                    return (LauncherItemEntity) o;
                }
            }
        }
        return null;
    }

    /** Keeps the profiles an item is locked for, with their extras, under the item's identifier. */
    public final synchronized void setLockedProfiles(String identifier, List profiles, ArrayList extras) {
        lockedProfiles.put(identifier, new android.util.Pair(profiles, extras));
    }

    /** Whether the stored row of this id has its locked column set (false for an unknown id). */
    public final synchronized boolean isLocked(long id) {
        LauncherItemEntity item = findItem(id);
        return item != null && item.locked;
    }

    /** The tile of this user's package on the page, if one is pinned. */
    public final synchronized LauncherItemEntity findEntry(long userId, String packageName) {
        for (Object o : byId.values()) {
            LauncherItemEntity item = (LauncherItemEntity) o;
            if (item.userId == userId && packageName != null && item.componentName != null && packageName.equals(item.getPackageName())) {
                return item;
            }
        }
        return null;
    }

    public final synchronized ArrayList<LauncherItemEntity> getItems(long page) {
        List list = (List) itemsByPage.get(page);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public final synchronized ArrayList<LauncherItemEntity> getChildren(long parentId) {
        ArrayList<LauncherItemEntity> out = new ArrayList<>();
        collectChildren(parentId, out);
        return out;
    }

    /** Ranks the folder's children 0, 1, ... in list order; those whose rank changed go to changed. */
    public final synchronized void renumberChildren(long folderId, ArrayList changed) {
        List children = (List) byContainer.get(folderId);
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            LauncherItemEntity child = (LauncherItemEntity) children.get(i);
            if (child.metaIndex != i) {
                child.metaIndex = i;
                if (!changed.contains(child)) {
                    changed.add(child);
                }
            }
        }
    }

    /** The items as children of parentId, ranked from firstRank on. */
    public static ArrayList buildChildren(int firstRank, long parentId, List items) {
        ArrayList out = new ArrayList(items.size());
        for (Object o : items) {
            LauncherItemEntity item = (LauncherItemEntity) o;
            item.containerId = parentId;
            item.containerType = 209;
            item.metaIndex = firstRank++;
            out.add(item);
        }
        return out;
    }

    /** The tile as it is, in the given display mode (its span is the mode's). */
    public static MetroTile mergeDisplayMode(MetroTile tile, DisplayMode mode) {
        return new MetroTile(tile.id, tile.type, tile.groupId, tile.target, mode, tile.column, tile.row, tile.locked,
                tile.iconTint, tile.badgeCount, tile.label, tile.position, tile.packageName, tile.activityName,
                mode.columns, mode.rows, tile.hidden);
    }

    /** Gives the item the entry's cell and size; false when it had them already. */
    public static boolean applyPlacement(LauncherItemEntity item, ForecastEntry entry) {
        if (item.cellH == entry.x && item.cellV == entry.y && item.spanH == entry.width
                && item.spanV == entry.height) {
            return false;
        }
        item.cellH = entry.x;
        item.cellV = entry.y;
        item.column = entry.x;
        item.row = entry.y;
        item.spanH = entry.width;
        item.spanV = entry.height;
        return true;
    }

    public final synchronized void collectChildren(Long parentId, ArrayList out) {
        List children = (List) byContainer.get(parentId);
        if (children != null) {
            out.addAll(children);
        }
    }

    /** The children of containerId changed: items are its new members to write. */
    public final synchronized void notifyContainerChanged(long containerId, ArrayList changed) {
        for (Object o : changed) {
            LauncherItemEntity item = (LauncherItemEntity) o;
            if (item.containerId == containerId) {
                List children = (List) byContainer.get(containerId);
                if (children == null) {
                    children = new ArrayList();
                    byContainer.put(containerId, children);
                }
                if (!children.contains(item)) {
                    children.add(item);
                }
            }
        }
    }

    // ---- writing ----

    /** Inserts the item as a spanX by spanY tile with the tint; the callback gets its new id. */
    public final void addEntry(LauncherItemEntity item, int spanX, int spanY, Integer tint, LauncherHost3 callback) {
        item.spanH = spanX;
        item.spanV = spanY;
        MetroTile tile = tint == null ? null : GlanceUtils.buildWidgetModel(item);
        if (tile != null) {
            item.core = GlanceUtils.buildMetroJson(item.core, new MetroTile(tile.id,
                    tile.type, tile.groupId, tile.target, tile.shape, tile.column, tile.row, tile.locked,
                    tint, tile.badgeCount, tile.label, tile.position, tile.packageName, tile.activityName,
                    tile.columnSpan, tile.rowSpan, tile.hidden));
        }
        HomeMetadataRepository dao = getDao();
        ThreadUtils.executeSerial(() -> {
            boolean added;
            try {
                dao.insertItem(item, null);
                added = item.id > 0;
            } catch (RuntimeException e) {
                Logger5.logMessage("MetroLayoutStore", "pin failed: " + e, true);
                added = false;
            }
            if (added) {
                synchronized (this) {
                    byId.put(item.id, item);
                    List page = (List) itemsByPage.get(item.containerId);
                    if (page == null) {
                        page = new ArrayList();
                        itemsByPage.put(item.containerId, page);
                    }
                    page.add(item);
                }
            }
            boolean isNew = added;
            ThreadUtils.runOnMain(() -> callback.onPinned(isNew ? item.id : 0L, isNew));
        });
    }

    /** Writes the item's row; onSaved runs after, failure when the write fails. */
    public final void update(LauncherItemEntity item, Callback2 onSaved, FailureCallback3 failure) {
        HomeMetadataRepository dao = getDao();
        ThreadUtils.executeSerial(() -> {
            try {
                dao.update(item, null);
            } catch (RuntimeException e) {
                Logger5.logMessage("MetroLayoutStore", "update failed: " + e, true);
                if (failure != null) {
                    failure.onFailure();
                }
                return;
            }
            synchronized (this) {
                if (byId.containsKey(item.id)) {
                    byId.put(item.id, item);
                }
            }
            if (onSaved != null) {
                ThreadUtils.runOnMain(onSaved::onEvent);
            }
        });
    }

    /** Writes every item's row, in order; onDone runs after the last, failure when a write fails. */
    public final void sendAll(List items, Callback2 onDone, FailureCallback3 failure) {
        if (items.isEmpty() && onDone != null) {
            ThreadUtils.runOnMain(onDone::onEvent);
        }
        for (int i = 0; i < items.size(); i++) {
            update((LauncherItemEntity) items.get(i), i == items.size() - 1 ? onDone : null, failure);
        }
    }

    /** Takes the items out of the layout and deletes their rows. */
    public final void removeItems(ArrayList removed, Callback2 onDone, FailureCallback3 failure) {
        synchronized (this) {
            for (Object o : removed) {
                LauncherItemEntity item = (LauncherItemEntity) o;
                byId.remove(item.id);
                for (Object list : itemsByPage.values()) {
                    ((List) list).remove(item);
                }
                for (Object list : byContainer.values()) {
                    ((List) list).remove(item);
                }
            }
        }
        ArrayList copy = new ArrayList(removed);
        ThreadUtils.executeSerial(() -> {
            try {
                LauncherDatabase.getInstance(false).getHomeMetadataDao().deleteAll(copy);
            } catch (RuntimeException e) {
                Logger5.logMessage("MetroLayoutStore", "remove failed: " + e, true);
                if (failure != null) {
                    failure.onFailure();
                }
                return;
            }
            if (onDone != null) {
                ThreadUtils.runOnMain(onDone::onEvent);
            }
        });
    }

    /** Runs body on the DAO in one transaction. */
    public final void applyTransaction(Consumer body, Callback2 onDone, FailureCallback3 failure) {
        HomeMetadataRepository dao = getDao();
        ThreadUtils.executeSerial(() -> {
            try {
                LauncherDatabase.getInstance(false).runInTransaction(() -> body.accept(new MessageCallback(dao)));
            } catch (RuntimeException e) {
                Logger5.logMessage("MetroLayoutStore", "transaction failed: " + e, true);
                if (failure != null) {
                    failure.onFailure();
                }
                return;
            }
            if (onDone != null) {
                ThreadUtils.runOnMain(onDone::onEvent);
            }
        });
    }

    /**
     * Keeps a layout change (result: the old and new layout and, in source, each changed entry as
     * its old and new place): the changed rows take their new places and are written; done runs
     * after, on the main thread.
     */
    public final void applyPage(WeatherCache result, Runnable done) {
        ArrayList changed = new ArrayList();
        synchronized (this) {
            for (Object o : (List) result.source) {
                ForecastEntry entry = (ForecastEntry) ((TaskDispatcher2) o).secondary;
                LauncherItemEntity item = findItem(entry.id);
                if (item != null && applyPlacement(item, entry)) {
                    changed.add(item);
                }
            }
        }
        getDao().runAsync(new ItemTask(4, changed), done == null ? null : done::run);
    }

    /** Stores json as the tile's data (its activityName) and writes the row; done runs after. */
    public final void saveTileData(MetroTile tile, String json, Runnable done) {
        LauncherItemEntity item = findItem(tile.id);
        if (item == null) {
            return;
        }
        MetroTile updated = new MetroTile(tile.id, tile.type, tile.groupId, tile.target, tile.shape,
                tile.column, tile.row, tile.locked, tile.iconTint, tile.badgeCount, tile.label,
                tile.position, tile.packageName, json, tile.columnSpan, tile.rowSpan, tile.hidden);
        item.core = GlanceUtils.buildMetroJson(item.core, updated);
        update(item, done::run, queue);
    }
}
