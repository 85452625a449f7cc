/*
 * Applies batches of desktop layout edits to launcher item rows that are read from a
 * HomeMetadataRepository and written through a MessageCallback. applyChanges first removes the
 * listed items. It then walks the ChangeOp list, keeping every row it touches in one
 * insertion-ordered dirtyItems map, so later ops see earlier edits through findOrLoad,
 * collectChildren, isAttachedTo and isFolderUnder before anything is updated. New folders and
 * stacks are inserted at once to get ids. All other edits are flushed as one update, after which
 * folders and stacks that lost children are renumbered and deletions are applied. Container type
 * 210 marks rows placed directly on a desktop, 211 rows in a folder and 214 rows in a stack.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class DeskLayoutUtil {
    /**
     * At most one worker thread: with a core size of 0 and an unbounded queue, tasks wait behind
     * each other and run one at a time, and an idle thread ends after 30 seconds.
     */
    public static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(
                    0,
                    1,
                    30L,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue(),
                    new NamedThreadFactory(2));
    public static final AtomicInteger counter = new AtomicInteger();

    /**
     * Returns a ResponseConverter built from one flag that is true when any row was inserted,
     * updated or removed. Ops whose item or target is not on or under desktopId are skipped, most
     * of them with a log line.
     */
    public static ResponseConverter applyChanges(
            HomeMetadataRepository homeMetadataRepository,
            MessageCallback messageCallback,
            long desktopId,
            List removedIds,
            TaggedHolder2 changes) {
        // Removals run before the batch, and their result seeds the changed flag.
        boolean changed = reindexAffected(homeMetadataRepository, messageCallback, removedIds);
        // A null or invalid batch reports only the removals.
        if (changes == null || !changes.isValid()) {
            return new ResponseConverter(changed);
        }
        // Every row edited in this batch, keyed by id. Lookups check it before the repository, so
        // a row loaded once is mutated in place across ops and written once by the update below.
        LinkedHashMap<Long, LauncherItemEntity> dirtyItems = new LinkedHashMap<>();
        ArrayList<Long> deletedIds = new ArrayList<>();
        // Former folder and stack parents of moved items, renumbered after the flush; the linked
        // sets drop duplicates and keep first-seen order.
        Set<Long> folderParents = new LinkedHashSet<>();
        Set<Long> stackParents = new LinkedHashSet<>();
        // Id of the last folder or stack inserted in this batch. It stays 0 until one is inserted,
        // and a later parent of -1 then fails to resolve, because ids at or below 0 are rejected.
        long lastInsertedId = 0L;
        for (ChangeOp op : (List<ChangeOp>) changes.secondary) {
            long parentId = op.parentId;
            // Cases by kind: 0 re-cells an item lying directly on this desktop, 1 moves an item
            // out to the desktop, 2 queues a delete, 3 creates a desktop folder, 4 moves an item
            // into a folder or stack, 5 reorders a folder, 6 creates a folder inside a folder and
            // 7 creates a desktop stack; other kinds are ignored.
            switch (MathUtils.ordinalOf(op.kind)) {
                case 0:
                    {
                        LauncherItemEntity item = dirtyItems.get(op.itemId);
                        // Only rows lying directly on this desktop qualify here; anything else,
                        // including nested items, is dropped without a log line.
                        if (item == null) {
                            item = homeMetadataRepository.getById(op.itemId);
                            if (item != null
                                    && item.containerId == desktopId
                                    && item.containerType == 210) {
                                dirtyItems.put(op.itemId, item);
                            } else {
                                item = null;
                            }
                        }
                        if (item != null) {
                            applyLayout(item, op.cell);
                        }
                        break;
                    }
                case 1:
                    {
                        // Unlike case 0, the item may sit anywhere under this desktop, inside
                        // folders or stacks.
                        LauncherItemEntity item =
                                findOrLoad(
                                        homeMetadataRepository,
                                        dirtyItems,
                                        op.itemId,
                                        desktopId);
                        if (item == null) {
                            Logger5.logMessage("DeskLayoutStore", "place_out skipped: " + op, true);
                            break;
                        }
                        // The old folder or stack parent is remembered so that it can be
                        // renumbered or dissolved once this item has left it.
                        int oldContainerType = item.containerType;
                        if (oldContainerType == 211) {
                            folderParents.add(item.containerId);
                        } else if (oldContainerType == 214) {
                            stackParents.add(item.containerId);
                        }
                        item.containerId = desktopId;
                        item.containerType = 210;
                        applyLayout(item, op.cell);
                        break;
                    }
                case 2:
                    // Deletion is deferred to the end of the method, after the flush; until then,
                    // later ops still find the row.
                    deletedIds.add(Long.valueOf(op.itemId));
                    break;
                case 3:
                    {
                        // The new folder is inserted at once with its final fields and is not put
                        // in dirtyItems, unlike the folders of case 6 and the stacks of case 7.
                        LauncherItemEntity folder = new LauncherItemEntity();
                        folder.launcherStyle = 6;
                        folder.itemType = 211;
                        folder.containerId = desktopId;
                        folder.containerType = 210;
                        String title = op.label;
                        if (title == null) {
                            title = "";
                        }
                        folder.packageLabel = title;
                        DeskCell cell = op.cell;
                        int x = cell.x;
                        folder.cellH = x;
                        int y = cell.y;
                        folder.cellV = y;
                        folder.spanH = cell.spanX;
                        folder.spanV = cell.spanY;
                        // Desktop slots encode row and column as y*1000+x, so cell (3, 2) gives
                        // 2003.
                        folder.metaIndex = y * 1000 + x;
                        // The id is kept so that a later op with parent -1 can move items into
                        // this folder.
                        lastInsertedId = folder.id = messageCallback.insert(folder);
                        changed = true;
                        break;
                    }
                case 4:
                    {
                        // -1 refers to the item inserted last in this batch.
                        if (parentId == -1L) {
                            parentId = lastInsertedId;
                        }
                        // Mode 2 targets a stack; any other mode targets a folder.
                        boolean intoStack = op.mode == 2;
                        LauncherItemEntity item =
                                findOrLoad(
                                        homeMetadataRepository,
                                        dirtyItems,
                                        op.itemId,
                                        desktopId);
                        if (item != null) {
                            boolean targetValid;
                            if (intoStack) {
                                LauncherItemEntity stack = null;
                                // Ids at or below 0 never resolve to a stack.
                                if (parentId > 0L) {
                                    stack =
                                            dirtyItems.containsKey(parentId)
                                                    ? dirtyItems.get(parentId)
                                                    : homeMetadataRepository.getById(parentId);
                                }
                                // A stack target must lie directly on this desktop, while a folder
                                // target may be nested at any depth under it.
                                targetValid =
                                        stack != null
                                                && stack.itemType == 214
                                                && stack.containerType == 210
                                                && stack.containerId == desktopId;
                            } else {
                                targetValid =
                                        isFolderUnder(
                                                homeMetadataRepository,
                                                dirtyItems,
                                                parentId,
                                                desktopId);
                            }
                            if (targetValid) {
                                int oldContainerType = item.containerType;
                                // The old parent is queued only when it differs from the target; a
                                // move within the same parent is already renumbered by insertAt.
                                if (oldContainerType == 211 && item.containerId != parentId) {
                                    folderParents.add(item.containerId);
                                } else if (oldContainerType == 214 && item.containerId != parentId) {
                                    stackParents.add(item.containerId);
                                }
                                int containerType = intoStack ? 214 : 211;
                                // Returns the clamped slot the item landed in among the target's
                                // children.
                                int position =
                                        insertAt(
                                                homeMetadataRepository,
                                                dirtyItems,
                                                item,
                                                parentId,
                                                op.index,
                                                containerType);
                                if (intoStack) {
                                    LauncherItemEntity stack;
                                    if (dirtyItems.containsKey(parentId)) {
                                        stack = dirtyItems.get(parentId);
                                    } else {
                                        stack = homeMetadataRepository.getById(parentId);
                                    }
                                    // The stack's stored rank is pointed at the inserted item's
                                    // slot; fixOrder later clamps this same rank into range.
                                    stack.core = DeskUtils.buildStackDeskJson(position);
                                    dirtyItems.put(parentId, stack);
                                }
                                break;
                            }
                        }
                        // Reached when the item is missing or off this desktop, or when the target
                        // is not a valid folder or stack.
                        Logger5.logMessage("DeskLayoutStore", "reparent skipped: " + op, true);
                        break;
                    }
                case 5:
                    // Checks op.parentId; in this case the local parentId holds the same value,
                    // because only case 4 rewrites it.
                    if (!isFolderUnder(
                            homeMetadataRepository,
                            dirtyItems,
                            op.parentId,
                            desktopId)) {
                        Logger5.logMessage("DeskLayoutStore", "reorder skipped: " + op, true);
                    } else {
                        ArrayList children =
                                collectChildren(
                                        homeMetadataRepository,
                                        dirtyItems,
                                        parentId);
                        ArrayList ordered = new ArrayList();
                        // Children named in op.order come first, in that order, and ids with no
                        // matching child are ignored; the remaining children follow in their
                        // sorted order. Children [A, B, C] with order [C, A] become [C, A, B] and
                        // get indices 0, 1 and 2.
                        for (Long id : (List<Long>) op.order) {
                            Iterator iterator = children.iterator();
                            while (iterator.hasNext()) {
                                LauncherItemEntity child = (LauncherItemEntity) iterator.next();
                                if (child.id == id.longValue()) {
                                    ordered.add(child);
                                }
                            }
                        }
                        for (LauncherItemEntity child : (ArrayList<LauncherItemEntity>) children) {
                            if (!ordered.contains(child)) {
                                ordered.add(child);
                            }
                        }
                        // Only children whose index actually changes enter dirtyItems.
                        reindex(
                                ordered,
                                dirtyItems);
                    }
                    break;
                case 6:
                    {
                        if (!isFolderUnder(
                                homeMetadataRepository,
                                dirtyItems,
                                op.parentId,
                                desktopId)) {
                            Logger5.logMessage(
                                    "DeskLayoutStore", "create_folder_in skipped: " + op, true);
                            break;
                        }
                        // Created inside the folder op.parentId at op.index, with a unit span and
                        // a zero cell, because members of folders are placed by rank rather than
                        // by grid cell.
                        LauncherItemEntity folder = new LauncherItemEntity();
                        folder.launcherStyle = 6;
                        folder.itemType = 211;
                        folder.containerId = parentId;
                        folder.containerType = 210;
                        String title = op.label;
                        if (title == null) {
                            title = "";
                        }
                        folder.packageLabel = title;
                        folder.cellH = 0.0f;
                        folder.cellV = 0.0f;
                        folder.spanH = 1.0f;
                        folder.spanV = 1.0f;
                        folder.metaIndex = 0;
                        // The containerType ends as 211 before the insert; insertAt sets it, the
                        // container id and the rank again.
                        folder.containerType = 211;
                        lastInsertedId = messageCallback.insert(folder);
                        folder.id = lastInsertedId;
                        // Added to dirtyItems before insertAt, since insertAt's reindex only
                        // records rows whose index changes and would otherwise miss this row's
                        // final values.
                        dirtyItems.put(lastInsertedId, folder);
                        insertAt(
                                homeMetadataRepository,
                                dirtyItems,
                                folder,
                                op.parentId,
                                op.index,
                                211);
                        changed = true;
                        break;
                    }
                case 7:
                    {
                        // An empty stack on the desktop at op.cell with a stored rank of 0. It
                        // goes into dirtyItems so that a following case 4 op finds it by id
                        // through containsKey.
                        LauncherItemEntity stack = new LauncherItemEntity();
                        stack.launcherStyle = 6;
                        stack.itemType = 214;
                        stack.containerId = desktopId;
                        stack.containerType = 210;
                        stack.packageLabel = "";
                        applyLayout(stack, op.cell);
                        stack.core = DeskUtils.buildStackDeskJson(0);
                        lastInsertedId = messageCallback.insert(stack);
                        stack.id = lastInsertedId;
                        dirtyItems.put(lastInsertedId, stack);
                        changed = true;
                        break;
                    }
                default:
                    break;
            }
        }
        // One batched update writes every row touched above, including the pending copies of
        // folders and stacks inserted in this batch.
        if (!dirtyItems.isEmpty()) {
            changed = true;
            messageCallback.update(new ArrayList<>(dirtyItems.values()));
        }
        // These run after the update because reindexChildren and fixOrder read children straight
        // from the repository, and they need to see the flushed parent changes.
        for (Long folderId : folderParents) {
            reindexChildren(
                    homeMetadataRepository,
                    messageCallback,
                    folderId);
        }
        for (Long stackId : stackParents) {
            fixOrder(
                    homeMetadataRepository,
                    messageCallback,
                    stackId);
        }
        // Deferred deletions run last, and their result is combined with the flag from all earlier
        // steps.
        return new ResponseConverter(
                reindexAffected(
                                homeMetadataRepository,
                                messageCallback,
                                deletedIds)
                        | changed);
    }

    /**
     * Lists the children of parentId as they stand with this batch's pending edits applied. Stored
     * rows that have a pending copy are skipped. Pending rows come back in only if their
     * containerId is parentId and their container type is folder or stack, so an item moved in
     * this batch shows under its new parent and not under its old one. The merged list is sorted
     * with SessionIdComparator(8).
     */
    public static ArrayList collectChildren(
            HomeMetadataRepository homeMetadataRepository,
            LinkedHashMap dirtyItems,
            long parentId) {
        ArrayList children = new ArrayList();
        Iterator iterator = homeMetadataRepository.listByContainer(parentId).iterator();
        while (iterator.hasNext()) {
            LauncherItemEntity stored = (LauncherItemEntity) iterator.next();
            if (!dirtyItems.containsKey(stored.id)) {
                children.add(stored);
            }
        }
        for (LauncherItemEntity pending : (Collection<LauncherItemEntity>) dirtyItems.values()) {
            if (pending.containerId == parentId) {
                int containerType = pending.containerType;
                if (containerType == 211 || containerType == 214) {
                    children.add(pending);
                }
            }
        }
        children.sort(Comparator.comparingInt(new SessionIdComparator(8)));
        return children;
    }

    /**
     * Returns false when the item still has two or more children. Otherwise the single child,
     * if any, takes over the item's container and cell and goes to the first consumer, and the
     * item goes to the second one.
     */
    public static boolean moveOrReplace(
            LauncherItemEntity homeMetadata,
            ArrayList children,
            Consumer childConsumer,
            Consumer itemConsumer) {
        if (children.size() >= 2) {
            return false;
        }
        if (children.size() == 1) {
            LauncherItemEntity child = (LauncherItemEntity) children.get(0);
            child.containerId = homeMetadata.containerId;
            child.containerType = 210;
            // The float cell and span are rounded, and spans are kept at least 1: a cellH of 2.6
            // becomes column 3, and a spanH of 0.4 becomes 1.
            int cellX = Math.round(homeMetadata.cellH);
            int cellY = Math.round(homeMetadata.cellV);
            int spanX = Math.max(1, Math.round(homeMetadata.spanH));
            int spanY = Math.max(1, Math.round(homeMetadata.spanV));
            child.cellH = cellX;
            child.cellV = cellY;
            child.spanH = spanX;
            child.spanV = spanY;
            // Same desktop encoding as applyLayout, so row 1, column 3 gives 1003.
            child.metaIndex = cellY * 1000 + cellX;
            childConsumer.accept(child);
        }
        itemConsumer.accept(homeMetadata);
        return true;
    }

    /**
     * Breadth-first walk from a folder or stack that appends every stored descendant to
     * descendants; other item types add nothing. seenIds is shared with the caller, so rows
     * already collected are not added twice and a container cycle cannot loop forever. Below the
     * start item only folder children are expanded, so the members of a stack nested inside a
     * folder are not reached.
     */
    public static void collectDescendants(
            HomeMetadataRepository homeMetadataRepository,
            LauncherItemEntity homeMetadata,
            ArrayList descendants,
            HashSet seenIds) {
        int kind = homeMetadata.itemType;
        if (kind == 211 || kind == 214) {
            ArrayDeque<Long> pending = new ArrayDeque<>();
            pending.add(homeMetadata.id);
            while (!pending.isEmpty()) {
                for (LauncherItemEntity child :
                        (ArrayList<LauncherItemEntity>) homeMetadataRepository.listByContainer(pending.poll())) {
                    if (seenIds.add(child.id)) {
                        descendants.add(child);
                        if (child.itemType == 211) {
                            pending.add(child.id);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands desktopId, removedIds and changes to a TaskConsumer, which runs inside the
     * repository's runInTransaction with a new MessageCallback. The one-element result array goes
     * to the task and is not read here.
     */
    public static void applyChangesAsync(
            HomeMetadataRepository homeMetadataRepository,
            long desktopId,
            List removedIds,
            TaggedHolder2 changes) {
        ResponseConverter[] result = {new ResponseConverter(false)};
        TaskConsumer task = new TaskConsumer(result, homeMetadataRepository, desktopId, removedIds, changes);
        // The task writes through the repository's transaction-scoped DAO wrapper.
        homeMetadataRepository.runInTransaction(() -> task.accept(new MessageCallback(homeMetadataRepository)), null);
    }

    /**
     * Removes the listed items, with all their descendants, through MessageCallback.discard and
     * renumbers the folders and stacks they leave behind. Ids that no longer resolve are skipped,
     * and repeated ids are counted once; returns false when nothing was found to remove.
     */
    public static boolean reindexAffected(
            HomeMetadataRepository homeMetadataRepository,
            MessageCallback messageCallback,
            List ids) {
        ArrayList removed = new ArrayList();
        HashSet<Long> removedIds = new HashSet<>();
        Set<Long> folderParents = new LinkedHashSet<>();
        Set<Long> stackParents = new LinkedHashSet<>();
        for (Long id : (List<Long>) ids) {
            LauncherItemEntity item = homeMetadataRepository.getById(id);
            // removedIds also stops an item that was already collected as a descendant of an
            // earlier id from being processed again.
            if (item != null && removedIds.add(item.id)) {
                removed.add(item);
                collectDescendants(
                        homeMetadataRepository,
                        item,
                        removed,
                        removedIds);
                int containerType = item.containerType;
                if (containerType == 211) {
                    folderParents.add(item.containerId);
                } else if (containerType == 214) {
                    stackParents.add(item.containerId);
                }
            }
        }
        if (removed.isEmpty()) {
            return false;
        }
        MessageCallback.discard(removed);
        for (Long folderId : folderParents) {
            // A parent that was itself removed in this call is not renumbered.
            if (!removedIds.contains(folderId)) {
                reindexChildren(
                        homeMetadataRepository,
                        messageCallback,
                        folderId);
            }
        }
        for (Long stackId : stackParents) {
            if (!removedIds.contains(stackId)) {
                fixOrder(
                        homeMetadataRepository,
                        messageCallback,
                        stackId);
            }
        }
        return true;
    }

    /**
     * Converts each stored child of the folder to an ItemInfo and then passes it through
     * ProviderUtils.toAdSlot; rows that toCardInfo maps to null are dropped.
     */
    public static ArrayList loadFolderItems(
            HomeMetadataRepository homeMetadataRepository, long folderId) {
        ArrayList items = new ArrayList();
        for (LauncherItemEntity homeMetadata :
                (ArrayList<LauncherItemEntity>) homeMetadataRepository.listByContainer(folderId)) {
            ItemInfo info = DeskUtils.toCardInfo(homeMetadata);
            if (info != null) {
                items.add(ProviderUtils.toAdSlot(info));
            }
        }
        return items;
    }

    /**
     * Collects the matching rows through queryItems and returns the first one, or null when there
     * are none; having more than one is logged, and the extra rows are ignored.
     */
    public static LauncherItemEntity findDesktopRoot(HomeMetadataRepository homeMetadataRepository) {
        ArrayList roots = new ArrayList();
        homeMetadataRepository.queryItems(6, 0, new CollectingConsumer(1, roots));
        if (roots.size() > 1) {
            Logger5.logMessage("DeskLayoutStore", "more than one desktop root: " + roots.size(), true);
        }
        if (roots.isEmpty()) {
            return null;
        }
        return (LauncherItemEntity) roots.get(0);
    }

    /**
     * Returns the root's child of item type 210 as found by findOrgans, or null when there is no
     * root or no such child.
     */
    public static LauncherItemEntity findDesktopScreen(HomeMetadataRepository homeMetadataRepository) {
        LauncherItemEntity root = findDesktopRoot(homeMetadataRepository);
        if (root == null) {
            return null;
        }
        return (LauncherItemEntity) findOrgans(homeMetadataRepository, root.id).get(210);
    }

    /** Follows the container chain through folders and stacks up to the desktop with the given id. */
    public static boolean isAttachedTo(
            HomeMetadataRepository homeMetadataRepository,
            LinkedHashMap dirtyItems,
            LauncherItemEntity homeMetadata,
            long desktopId) {
        HashSet visited = new HashSet();
        while (homeMetadata != null) {
            int containerType = homeMetadata.containerType;
            // Stops at the first ancestor not held by a folder or stack, or at an id seen before.
            // In the cycle case that ancestor still has container type 211 or 214, so the result
            // is false.
            if (containerType != 211 && containerType != 214 || !visited.add(homeMetadata.id)) {
                break;
            }
            long parentId = homeMetadata.containerId;
            // A pending copy of the parent wins over the stored row, so moves made earlier in the
            // batch are followed.
            if (dirtyItems.containsKey(parentId)) {
                homeMetadata = (LauncherItemEntity) dirtyItems.get(parentId);
                continue;
            }
            homeMetadata = homeMetadataRepository.getById(parentId);
        }
        // A missing parent leaves null, which also yields false.
        return homeMetadata != null
                && homeMetadata.containerType == 210
                && homeMetadata.containerId == desktopId;
    }

    /**
     * Moves the item to slot index among the current children of parentId, renumbers them 0..n-1
     * in dirtyItems and returns the slot used. An index of -1 appends, and any other value is
     * clamped to 0..n, so with three siblings an index of 7 gives 3 and -5 gives 0. The item must
     * already be in dirtyItems, because its metaIndex is set to the slot before reindex runs, and
     * reindex only records rows whose index changes.
     */
    public static int insertAt(
            HomeMetadataRepository homeMetadataRepository,
            LinkedHashMap dirtyItems,
            LauncherItemEntity homeMetadata,
            long parentId,
            int index,
            int containerType) {
        ArrayList siblings = collectChildren(homeMetadataRepository, dirtyItems, parentId);
        // The item is removed first so that a move within the same parent does not count it twice.
        siblings.remove(homeMetadata);
        int position;
        if (index == -1) {
            position = siblings.size();
        } else {
            position = Math.max(0, Math.min(siblings.size(), index));
        }
        homeMetadata.containerId = parentId;
        homeMetadata.containerType = containerType;
        // Members of folders and stacks are ordered by rank, so the grid cell is zeroed.
        homeMetadata.cellH = 0.0f;
        homeMetadata.cellV = 0.0f;
        homeMetadata.metaIndex = position;
        siblings.add(position, homeMetadata);
        reindex(siblings, dirtyItems);
        return position;
    }

    /**
     * True only for an id above 0 whose pending or stored row is a folder reachable from this
     * desktop through isAttachedTo.
     */
    public static boolean isFolderUnder(
            HomeMetadataRepository homeMetadataRepository,
            LinkedHashMap dirtyItems,
            long folderId,
            long desktopId) {
        LauncherItemEntity folder;
        if (folderId <= 0L) {
            folder = null;
        } else if (dirtyItems.containsKey(folderId)) {
            folder = (LauncherItemEntity) dirtyItems.get(folderId);
        } else {
            folder = homeMetadataRepository.getById(folderId);
        }
        return folder != null
                && folder.itemType == 211
                && isAttachedTo(homeMetadataRepository, dirtyItems, folder, desktopId);
    }

    /**
     * Recurses into children of type 2. Only children of type 1 or 2 are kept. Ranks from
     * sortAndReindex (held in screen) are copied back, and rows whose rank changed are appended to changedItems.
     */
    public static ArrayList layoutFolderItems(
            HomeMetadataRepository homeMetadataRepository, long folderId, ArrayList changedItems) {
        HashMap itemsById = new HashMap();
        ArrayList infos = new ArrayList();
        for (LauncherItemEntity child :
                (ArrayList<LauncherItemEntity>) homeMetadataRepository.listByContainer(folderId)) {
            ItemInfo info = DeskUtils.toCardInfo(child);
            if (info != null) {
                int type = info.itemType;
                if (type == 1 || type == 2) {
                    if (type == 2) {
                        // Nested folders are laid out depth-first, so their changed rows are
                        // appended before this folder's rows.
                        info = info.withChildren(layoutFolderItems(homeMetadataRepository, child.id, changedItems));
                    }
                    itemsById.put(child.id, child);
                    infos.add(info);
                    continue;
                }
            }
            // Reached for rows that toCardInfo cannot convert and for any other info type.
            Logger5.logMessage("DeskLayoutStore", "skip folder child " + child.id + " of " + folderId, true);
        }
        ArrayList arranged = ProviderUtils.sortAndReindex(infos);
        for (ItemInfo info : (ArrayList<ItemInfo>) arranged) {
            // Ranks are matched back to rows by id, which relies on arranged holding only ids that
            // were put in itemsById.
            LauncherItemEntity child = (LauncherItemEntity) itemsById.get(info.id);
            int rank = info.screen;
            // Only rows whose rank changed are collected. Nothing is written here, so the caller
            // has to persist changedItems.
            if (child.metaIndex != rank) {
                child.metaIndex = rank;
                changedItems.add(child);
            }
        }
        return arranged;
    }

    /**
     * Maps item type to the first child of rootId whose type is 210, 212 or 213. Later children of
     * an already mapped type are logged and ignored, and children of other types are skipped.
     */
    public static HashMap findOrgans(HomeMetadataRepository homeMetadataRepository, long rootId) {
        HashMap organs = new HashMap();
        for (LauncherItemEntity child :
                (ArrayList<LauncherItemEntity>) homeMetadataRepository.listByContainer(rootId)) {
            int kind = child.itemType;
            if (kind != 210 && kind != 212 && kind != 213) {
                continue;
            }
            if (organs.containsKey(kind)) {
                Logger5.logMessage("DeskLayoutStore", "duplicate desktop organ " + kind, true);
                continue;
            }
            organs.put(kind, child);
        }
        return organs;
    }

    /**
     * Copies the cell and span and encodes the slot as y*1000+x, so x 4 and y 2 give 2004. The
     * encoding stays unique only while x is below 1000.
     */
    public static void applyLayout(LauncherItemEntity homeMetadata, DeskCell deskCell) {
        int x = deskCell.x;
        homeMetadata.cellH = x;
        int y = deskCell.y;
        homeMetadata.cellV = y;
        homeMetadata.spanH = deskCell.spanX;
        homeMetadata.spanV = deskCell.spanY;
        homeMetadata.metaIndex = y * 1000 + x;
    }

    /**
     * Gives each item its list position as metaIndex. Only rows whose index changes go into
     * dirtyItems, so for indices [0, 2, 1] only the last two are recorded.
     */
    public static void reindex(ArrayList items, LinkedHashMap dirtyItems) {
        for (int i = 0; i < items.size(); i++) {
            LauncherItemEntity item = (LauncherItemEntity) items.get(i);
            if (item.metaIndex != i) {
                item.metaIndex = i;
                dirtyItems.put(item.id, item);
            }
        }
    }

    /**
     * A pending copy is returned without the desktop check. A stored row is accepted only if it is
     * attached to this desktop; it is then cached in dirtyItems, so later ops edit the same object
     * and the final update writes it.
     */
    public static LauncherItemEntity findOrLoad(
            HomeMetadataRepository homeMetadataRepository,
            LinkedHashMap dirtyItems,
            long itemId,
            long desktopId) {
        LauncherItemEntity cached = (LauncherItemEntity) dirtyItems.get(itemId);
        if (cached == null) {
            LauncherItemEntity stored = homeMetadataRepository.getById(itemId);
            if (stored != null && isAttachedTo(homeMetadataRepository, dirtyItems, stored, desktopId)) {
                dirtyItems.put(itemId, stored);
                return stored;
            }
            return null;
        }
        return cached;
    }

    /**
     * Renumbers the stored children of parentId to 0..n-1 in the order listByContainer returns
     * them. Only the changed rows are written, straight through messageCallback and not through
     * dirtyItems.
     */
    public static void reindexChildren(
            HomeMetadataRepository homeMetadataRepository,
            MessageCallback messageCallback,
            long parentId) {
        ArrayList children = homeMetadataRepository.listByContainer(parentId);
        ArrayList changedItems = new ArrayList();
        for (int i = 0; i < children.size(); i++) {
            LauncherItemEntity child = (LauncherItemEntity) children.get(i);
            if (child.metaIndex != i) {
                child.metaIndex = i;
                changedItems.add(child);
            }
        }
        if (!changedItems.isEmpty()) {
            messageCallback.update(changedItems);
        }
    }

    /**
     * Repairs a stack after members have left. With fewer than two children, moveOrReplace
     * dissolves it and passes the lone child and the stack to the two RepositoryWriter modes.
     * Otherwise the children are renumbered 0..n-1 in SessionIdComparator(7) order, and the
     * stack's stored rank is clamped to 0..n-1. Ids that are missing or not stacks are ignored.
     */
    public static void fixOrder(
            HomeMetadataRepository homeMetadataRepository,
            MessageCallback messageCallback,
            long stackId) {
        LauncherItemEntity stack = homeMetadataRepository.getById(stackId);
        if (stack != null && stack.itemType == 214) {
            ArrayList children = new ArrayList<>(homeMetadataRepository.listByContainer(stackId));
            children.sort(Comparator.comparingInt(new SessionIdComparator(7)));
            if (!moveOrReplace(
                    stack,
                    children,
                    new RepositoryWriter(messageCallback, 0),
                    new RepositoryWriter(messageCallback, 1))) {
                ArrayList changedItems = new ArrayList();
                for (int i = 0; i < children.size(); i++) {
                    LauncherItemEntity child = (LauncherItemEntity) children.get(i);
                    if (child.metaIndex != i) {
                        child.metaIndex = i;
                        changedItems.add(child);
                    }
                }
                int stackIndex = DeskUtils.toCardInfo(stack).rank;
                // With three children, a rank of 5 becomes 2 and -1 becomes 0; only a changed rank
                // rewrites the stack's core.
                int clamped = Math.max(0, Math.min(children.size() - 1, stackIndex));
                if (clamped != stackIndex) {
                    stack.core = DeskUtils.buildStackDeskJson(clamped);
                    changedItems.add(stack);
                }
                if (!changedItems.isEmpty()) {
                    messageCallback.update(changedItems);
                }
            }
        }
    }
}
