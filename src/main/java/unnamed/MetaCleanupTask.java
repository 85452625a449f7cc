/*
 * Runs on the main thread to clear deleted launcher items out of the UI and the in-memory
 * workspace model. It first gathers the parent metas of the deleted items and folders and the
 * widget ids that live cards of the given packages still use, and, when notify is set, collects
 * further ids matching the tag and cutoff. It then updates nodes, detaches the package cards,
 * schedules deletion of widget host ids with no live view, refreshes folders and deletes emptied
 * parents of type 1000. Finally it notifies listeners for each affected id and, depending on the
 * inputs, enqueues a widget reload and a serial follow-up task.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MetaCleanupTask implements Runnable {
    public final CleanupContext context;
    public final String tag;
    /**
     * Passed with the tag to DeskIndex.collectMatching during the notify scan; it is read nowhere
     * else.
     */
    public final long cutoff;
    /**
     * Gates both the tag scan over the desk index and the enqueueLoad at the end of run.
     */
    public final boolean notify;
    /**
     * Deleted entities; may be null, in which case the parent collection, node updates and widget
     * host cleanup are skipped.
     */
    public final List items;
    public final LinkedHashSet packageNames;
    public final LinkedHashSet itemIds;
    /**
     * Must be non-null, because it is iterated and tested for emptiness unconditionally.
     */
    public final ArrayList folderIds;
    public final HomeMetadataRepository listener;

    public MetaCleanupTask(CleanupContext context, String tag, long cutoff, boolean notify, List items, LinkedHashSet packageNames, LinkedHashSet itemIds, ArrayList folderIds, HomeMetadataRepository listener) {
        this.context = context;
        this.tag = tag;
        this.cutoff = cutoff;
        this.notify = notify;
        this.items = items;
        this.packageNames = packageNames;
        this.itemIds = itemIds;
        this.folderIds = folderIds;
        this.listener = listener;
    }

    @Override
    public final void run() {
        CleanupContext context = this.context;
        String tag = this.tag;
        long cutoff = this.cutoff;
        boolean notify = this.notify;
        List items = this.items;
        Set packageNames = this.packageNames;
        LinkedHashSet itemIds = this.itemIds;
        ArrayList folderIds = this.folderIds;
        // The workspace model, cards and views are all touched in this method, so it must be
        // called on the main thread.
        ThreadUtils.assertMainThread();
        // May be null; the model steps are then skipped, but the package cards are still detached
        // and their cache keys dropped.
        WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(context.host, "MetaDatabaseListener.cleanupDeletedMetasFromUIAndModel", true);
        LauncherItemFactory launcherItemFactory = ((LauncherHost) context.host).getWorkspace().getLauncherItemFactory();
        Set removedIds = new LinkedHashSet<>();
        // Starts from the given item ids and keeps insertion order, so a duplicate id is notified
        // only once.
        removedIds.addAll(itemIds);
        Map metaMap;
        if (workspace == null) {
            metaMap = new LinkedHashMap<>();
        } else {
            metaMap = new LinkedHashMap<>();
            if (items != null) {
                for (LauncherItemEntity item : (List<LauncherItemEntity>) items) {
                    if (item == null) {
                        continue;
                    }
                    long containerId = item.containerId;
                    LauncherItemEntity meta = workspace.deskIndex.get(containerId);
                    if (meta != null) {
                        // Keyed by id, so two deleted items sharing container 42 produce a single
                        // entry for 42.
                        metaMap.put(meta.id, meta);
                    }
                }
            }
            for (Long folderId : (ArrayList<Long>) folderIds) {
                if (folderId == null) {
                    continue;
                }
                // Folders are resolved through findMeta, and their parent, not the folder itself,
                // is recorded.
                LauncherItemEntity item = CleanupContext.findMeta(workspace, folderId);
                if (item != null) {
                    long containerId = item.containerId;
                    LauncherItemEntity meta = workspace.deskIndex.get(containerId);
                    if (meta != null) {
                        metaMap.put(meta.id, meta);
                    }
                }
            }
        }
        // Widget ids still used by a live card of the given packages; these are excluded from host
        // deletion further down.
        HashSet liveWidgetIds = new HashSet<>();
        if (!packageNames.isEmpty()) {
            for (String pkg : (Set<String>) packageNames) {
                List list = launcherItemFactory.findItems(pkg);
                if (list != null && !list.isEmpty()) {
                    for (Deletable card : (List<Deletable>) new ArrayList<>(list)) {
                        // Only cards whose metadata has itemType 20000 can contribute a widget id.
                        if (card != null && card.getMetaData() != null && card.getMetaData().itemType == 20000) {
                            LauncherItemEntity metaData = card.getMetaData();
                            AppWidgetItem widgetItem;
                            if (metaData != null && !TextUtils.isEmpty(metaData.core)) {
                                try {
                                    // If the stored JSON fails to decode, the card counts as
                                    // having no widget; ids of zero or below are also ignored.
                                    widgetItem = AppContainer.instance.getCodec().fromJson(AppWidgetItem.class, metaData.core);
                                } catch (Exception ex) {
                                    widgetItem = null;
                                }
                            } else {
                                widgetItem = null;
                            }
                            if (widgetItem != null) {
                                int hostId = widgetItem.appWidgetId;
                                if (hostId > 0) {
                                    liveWidgetIds.add(hostId);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (notify && workspace != null) {
            DeskIndex index = workspace.deskIndex;
            HashSet deletedKeys = new HashSet<>();
            // An empty tag skips the scan entirely, even when notify is true.
            if (!tag.isEmpty()) {
                // Iteration holds the map's own monitor, so any other code that locks the same map
                // waits until the scan ends.
                synchronized (index.byContainer) {
                    for (Map.Entry entry : index.byContainer.entrySet()) {
                        List value = (List) entry.getValue();
                        if (value != null) {
                            if (value.isEmpty()) {
                                continue;
                            }
                            // Matching keys are added to deletedKeys, together with the
                            // container's path.
                            DeskIndex.collectMatching(value, tag, cutoff, index.getPath((Long) entry.getKey()), deletedKeys);
                        }
                    }
                }
                synchronized (index.byId) {
                    for (Object item : index.byId.values()) {
                        if (item != null) {
                            // This second pass passes a null path and a null sink, so its matches
                            // never reach removedIds.
                            DeskIndex.collectMatching(Collections.singletonList(item), tag, cutoff, null, null);
                        }
                    }
                }
            }
            removedIds.addAll(deletedKeys);
        }
        if (items != null && workspace != null) {
            for (LauncherItemEntity item : (List<LauncherItemEntity>) items) {
                if (item != null) {
                    // Each deleted item is pushed through updateNode under its own container id.
                    workspace.updateNode(item.containerId, item);
                }
            }
        }
        for (String pkg : (Set<String>) packageNames) {
            List list = launcherItemFactory.findItems(pkg);
            if (list != null) {
                for (Deletable card : (List<Deletable>) new ArrayList<>(list)) {
                    if (card == null) {
                        continue;
                    }
                    // The card's view is detached before the card is unsubscribed under its
                    // metadata's itemType.
                    card.detachView();
                    launcherItemFactory.itemMap.unsubscribe(card.getMetaData().itemType, card);
                }
            }
            // The package key leaves the item index; its alias is dropped too, and the alias's
            // secondary entries only when the alias is non-empty.
            launcherItemFactory.cache.removeKey(pkg);
        }
        ComponentContext adapter = context.host;
        // Host cleanup needs a non-empty items list and a widget host.
        if (items != null && !items.isEmpty() && ((LauncherWidgetManager) ((LauncherHost) adapter).getLauncherModel().widgetHost).appWidgetHost != null) {
            // Shared across all items so that each host id is scheduled at most once.
            HashSet seenWidgetIds = new HashSet<>();
            for (LauncherItemEntity item : (List<LauncherItemEntity>) items) {
                ArrayList list = new ArrayList<>();
                if (item != null) {
                    // An item of type 2001 is not checked itself; instead each of its children of
                    // type 5001 contributes all of its own children.
                    if (item.itemType != 2001) {
                        list.add(item);
                    } else {
                        WorkspaceManager workspace1 = LauncherUtils2.getWorkspaceModel(adapter, "MetaDatabaseListener.deletedWidgetRows", true);
                        if (workspace1 != null) {
                            for (LauncherItemEntity child : (ArrayList<LauncherItemEntity>) workspace1.getChildrenSorted(item.id)) {
                                if (child != null && child.itemType == 5001) {
                                    list.addAll(workspace1.getChildrenSorted(child.id));
                                }
                            }
                        }
                    }
                }
                for (LauncherItemEntity child : (ArrayList<LauncherItemEntity>) list) {
                    int hostId = FutureUtil.getWidgetId(child);
                    // Scheduled only when the id is positive, is not used by a live card, and has
                    // not been seen yet.
                    if (hostId > 0 && !liveWidgetIds.contains(hostId) && seenWidgetIds.add(hostId)) {
                        FutureUtil.scheduleWidgetDelete(FutureUtil.getDeleteQueue(adapter), hostId, "MetaDatabaseListener.deleteWidgetHostIdsWithoutLiveViews");
                    }
                }
            }
        }
        if (!folderIds.isEmpty()) {
            ThreadUtils.assertMainThread();
            ComponentContext folderHost = context.host;
            WorkspaceManager workspace1 = LauncherUtils2.getWorkspaceModel(folderHost, "MetaDatabaseListener.cleanupEmptyFoldersFromUI", true);
            if (workspace1 != null) {
                for (Long folderId : (ArrayList<Long>) folderIds) {
                    long longValue = folderId;
                    // Each child of the folder and then the folder itself go through updateNode,
                    // working from a copy of the sorted child list.
                    ArrayList list = workspace1.deskIndex.sortedChildrenOf(longValue);
                    if (list != null) {
                        for (LauncherItemEntity item : (List<LauncherItemEntity>) new ArrayList<>(list)) {
                            workspace1.updateNode(item.containerId, item);
                        }
                    }
                    LauncherItemEntity item = CleanupContext.findMeta(workspace1, longValue);
                    if (item != null) {
                        workspace1.updateNode(item.containerId, item);
                    }
                    // Cards are looked up by the folder id's decimal string, so folder 42 matches
                    // the key "42".
                    List cards = ((LauncherHost) folderHost).getWorkspace().getLauncherItemFactory().findItems(String.valueOf(longValue));
                    if (cards != null) {
                        for (Deletable card : (List<Deletable>) new ArrayList<>(cards)) {
                            if (card != null) {
                                card.refreshMeta();
                            }
                        }
                    }
                }
            }
        }
        // A collected parent of type 1000 is deleted only if it has no children left and its own
        // container has more than one child; with container children [A] A is kept, with [A, B] an
        // empty A is removed.
        if (workspace != null && !metaMap.isEmpty()) {
            for (LauncherItemEntity item : (List<LauncherItemEntity>) new ArrayList<>(metaMap.values())) {
                if (item != null && item.itemType == 1000) {
                    long id = item.id;
                    List list = workspace.deskIndex.getChildren(id);
                    if (list != null && !list.isEmpty()) {
                        continue;
                    }
                    long containerId = item.containerId;
                    if (workspace.deskIndex.getChildren(containerId).size() <= 1) {
                        continue;
                    }
                    workspace.deleteItemTree(item, null);
                }
            }
        }
        if (!removedIds.isEmpty()) {
            // Folders in folderIds were already refreshed above, so they are not notified again.
            HashSet folderSkip = new HashSet<>(folderIds);
            WorkspaceManager workspace1 = LauncherUtils2.getWorkspaceModel(context.host, "MetaDatabaseListener.notifyAffectedFolderIcons", true);
            if (workspace1 != null) {
                for (Long folderId : (Set<Long>) removedIds) {
                    if (folderId != null && !folderSkip.contains(folderId)) {
                        workspace1.notifyListeners(folderId);
                    }
                }
            }
        }
        if (notify) {
            ((LauncherWidgetManager) ((LauncherHost) context.host).getLauncherModel().widgetHost).enqueueLoad(tag);
        }
        if (!this.folderIds.isEmpty()) {
            // A serial follow-up runs only when folders were involved.
            ThreadUtils.executeSerial(new ActionListener(8, this));
        }
    }
}
