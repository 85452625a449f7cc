package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanravik.adapter.ui.window.details.impl.widget.PreviewWidgetView;
import com.lanravik.launcher.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public final class DropHandler
extends AnimMath {
    /**
     * Strategy switch read by hasCapacity, performDrop and prepareDropTarget: 0 fills the grid in
     * proximity order through autoFill, and any other value plans the placement from the cell
     * under the drop point and moves displaced items aside.
     */
    public final int mode;
    /**
     * Identity-based set, so equals overrides on dragged items are ignored. normalDrop removes
     * every dragged object from it, and a successful removal marks the drop as re-entered, which
     * skips the dock widget-size prompt for that attempt.
     */
    public final Set handledDraggables = Collections.newSetFromMap(new IdentityHashMap<>());
    public final HashMap replacementItems = new HashMap<>();
    public final HashMap preGeneratedWidgets = new HashMap<>();
    /**
     * The handler that decides widget-stack drops; it is built with this instance, and mergeDrop
     * reaches the grid manager back through its delegate field cast to DropHandler.
     */
    public final WidgetStackHandler widgetStackHandler = new WidgetStackHandler(16, this);

    /**
     * Later methods cast the inherited cache field to GridDragManager and the host field to
     * DropSession, so these are the objects the drop works on.
     */
    public DropHandler(DropSession session, GridDragManager gridDragManager, int mode) {
        super(session, gridDragManager);
        this.mode = mode;
    }

    /**
     * Prefers the source container's page id when the source has page meta with a positive id;
     * otherwise falls back to the item's own containerId, or 0 when the item has no meta. Example:
     * source page id 12 and meta containerId 30 give 12; a null source with containerId 30 gives
     * 30.
     */
    public static long resolveSourceContainerId(ItemModel source, Deletable item) {
        LauncherItemEntity metaData = item.getMetaData();
        long containerId = metaData == null ? 0L : metaData.containerId;
        if (source != null) {
            AbstractLongSetter pageMeta = source.getPageMeta();
            if (pageMeta != null) {
                long pageId = pageMeta.id;
                if (pageId > 0L) {
                    return pageId;
                }
            }
        }
        return containerId;
    }

    /**
     * Undoes the span change normalDrop makes for a single-item dock fit by writing the captured
     * spans and core back into the same meta object. A null snapshot means no change was made, so
     * nothing happens.
     */
    public static void restoreSpan(SpanSnapshot spanSnapshot) {
        if (spanSnapshot != null) {
            LauncherItemEntity homeMetadata = spanSnapshot.meta;
            homeMetadata.spanH = spanSnapshot.spanX;
            homeMetadata.spanV = spanSnapshot.spanY;
            homeMetadata.core = spanSnapshot.coreData;
        }
    }

    /**
     * The result is passed to FolderIconUtils.applyCompactStyle for the target page's item type,
     * so only page types 1001 and 206 get the compact style.
     */
    public static boolean isCompactFolderType(int itemType) {
        return itemType == 1001 || itemType == 206;
    }

    /**
     * Builds a spec whose minimum spans equal its preferred spans, so the item is not offered a
     * smaller size; null meta gives null.
     */
    public static WidgetSizeSpec sizeSpecOf(LauncherItemEntity metaData) {
        if (metaData == null) {
            return null;
        }
        // Spans are truncated to int and floored at 1. Example: spanH 2.7 and spanV 0 give a spec
        // of 2 by 1 with minimums 2 and 1.
        int spanX = Math.max(1, Math.round(((int) metaData.spanH)));
        int spanY = Math.max(1, Math.round(((int) metaData.spanV)));
        return new WidgetSizeSpec(spanX, spanY, spanX, spanY, 0);
    }

    public static void placeDraggables(DropHandler handler, BaseActivity activity, AlignGridContainer target, Stack stack, HashMap positions) {
        HashMap replacements = handler.replacementItems;
        LauncherItemEntity pageMeta = target.getPageMeta();
        // Without page meta there is no id to file the items under, so the whole placement is
        // abandoned.
        if (pageMeta == null) {
            Logger.warn("drop target page meta is null: " + target.getClass().getCanonicalName());
            return;
        }
        WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(activity, "BaseDropHandler.findParentContainerInternal", true);
        if (workspace != null) {
            for (DrawerItem item : (Stack<DrawerItem>) stack) {
                ItemModel source = item.getContainer();
                // Items already in the target are skipped here; their position is set through the
                // layout-param path instead.
                if (source == target) {
                    continue;
                }
                Deletable replacement = (Deletable) replacements.get(item);
                Point point = (Point) positions.get(replacement == null ? item : replacement);
                // No cell means the item was not placed: any pre-generated widget id is freed, the
                // mapping is dropped and the item stays where it was.
                if (point == null) {
                    handler.removePreGeneratedWidget(replacement);
                    replacements.remove(item);
                    Logger.report("WidgetPlacement", "pointItem is null. " + item, true);
                    continue;
                }
                if (replacement != null) {
                    if (item.getItemType() != 7) {
                        long sourceContainerId;
                        if (!isDetachedFolderItem(item, source)) {
                            sourceContainerId = 0L;
                        } else {
                            sourceContainerId = resolveSourceContainerId(source, (Deletable) item);
                        }
                        // The old container entry is removed before containerId is overwritten,
                        // while the meta still matches the old container.
                        if (sourceContainerId > 0L && replacement.getMetaData() != null) {
                            workspace.removeChild(sourceContainerId, replacement.getMetaData());
                        }
                        LauncherItemEntity metaData = replacement.getMetaData();
                        metaData.containerId = target.getPageMeta().id;
                        metaData.containerType = target.getPageMeta().itemType;
                        // The index is derived from the target grid and the cell, so it follows
                        // the target's column count.
                        metaData.index = ItemFactory.computeGridPosition(target, point, metaData);
                        replacement.refreshMeta();
                        if (replacement instanceof IconLabelView) {
                            FolderIconUtils.applyCompactStyle((IconLabelView) replacement, isCompactFolderType(pageMeta.itemType));
                        }
                        // Items of a valid icon state, and previews carrying built-in widget meta,
                        // are attached with params derived from their meta; other items branch on
                        // whether they are detached folder items or type 8.
                        if (!ThemeUtils2.isValidIconState(item.getItemType())
                                && (!(item instanceof PreviewWidgetView) || ((PreviewWidgetView) item).builtInWidgetMeta == null)) {
                            if (isDetachedFolderItem(item, source)) {
                                if (!attachToContainer(target, replacement.getView(), AnalyticsLogger.createLayoutParams(replacement.getMetaData(), target.getGridLayout(), null))) {
                                    replacements.remove(item);
                                    continue;
                                }
                            } else if (item.getItemType() == 8) {
                                int spanX = Math.max(1, (int) replacement.getMetaData().spanH);
                                int spanY = Math.max(1, (int) replacement.getMetaData().spanV);
                                GridLayoutParams layoutParams = new GridLayoutParams(GridLayoutParams.WRAP_CONTENT, GridLayoutParams.WRAP_CONTENT, MetricsValues.create(point.x, 1.0F, spanX), MetricsValues.create(point.y, 1.0F, spanY));
                                if (!attachToContainer(target, replacement.getView(), layoutParams)) {
                                    handler.removePreGeneratedWidget(replacement);
                                    replacements.remove(item);
                                    continue;
                                }
                            } else {
                                // Any other type only logs here and continues to the edit-mode and
                                // workspace steps below.
                                Logger.warn("unknown draggable type : " + item.getItemType());
                            }
                        } else if (!attachToContainer(target, replacement.getView(), AnalyticsLogger.createLayoutParams(replacement.getMetaData(), target.getGridLayout(), null))) {
                            handler.removePreGeneratedWidget(replacement);
                            replacements.remove(item);
                            continue;
                        }
                        // Edit mode is turned on only after the view has been attached to the
                        // target.
                        replacement.setEditMode(true);
                        workspace.putItem(pageMeta.id, replacement.getMetaData());
                        // A detached folder's body is made visible again, and its large folder
                        // icon is closed when it holds a launch token and its item info fails
                        // GridMath.isInvalidMeta.
                        if (isDetachedFolderItem(item, source) && item instanceof ContentHolder) {
                            ContentHolder holder = (ContentHolder) item;
                            holder.bodyVisible = true;
                            Reference contentRef = holder.contentRef;
                            CardContentView content;
                            if (contentRef == null) {
                                content = null;
                            } else {
                                content = (CardContentView) contentRef.get();
                            }
                            if (content instanceof LargeFolderIcon) {
                                LargeFolderIcon folderIcon = (LargeFolderIcon) content;
                                if (folderIcon.launchSourceToken != null && GridMath.isInvalidMeta(folderIcon.itemInfo)) {
                                    folderIcon.setFolderOpen(false, true);
                                }
                            }
                        }
                        // Refreshes the old and new containers when they differ, so both show the
                        // move.
                        restoreStateTrack(workspace, sourceContainerId, pageMeta.id);
                        // The widget is now placed and kept, so its entry is dropped without
                        // freeing the widget id.
                        handler.preGeneratedWidgets.remove(replacement);
                    } else {
                        // A type 7 drop turns the dragged folder view into a new folder on the
                        // target page, built from app metadata made from each of the folder's
                        // items.
                        if (item instanceof AppIconView) {
                            AppIconView folderView = (AppIconView) item;
                            LauncherItemEntity targetPageMeta = target.getPageMeta();
                            if (targetPageMeta == null) {
                                Logger.warn("drawer folder drop target has no page meta: " + target.getClass().getCanonicalName());
                            } else {
                                ArrayList entries = new ArrayList<>();
                                PropertySnapshot folderInfo = folderView.folder;
                                if (folderInfo != null) {
                                    for (LauncherAppItem appItem : (List<LauncherAppItem>) folderInfo.items) {
                                        entries.add(ViewFinder2.createAppMetadata(10000, appItem));
                                    }
                                }
                                // An empty folder is not created; either way the placeholder is
                                // taken out of the primary grid.
                                boolean empty = FutureUtil.isEmpty(entries);
                                GridDragManager gridDragManager = (GridDragManager) handler.cache;
                                if (empty) {
                                    gridDragManager.primaryGrid.removeItem(replacement);
                                    Logger.warn("skip empty drawer folder drop: " + folderView.getTitle());
                                } else {
                                    gridDragManager.primaryGrid.removeItem(replacement);
                                    int x = point.x;
                                    int y = point.y;
                                    // Row-major cell index. Example: 4 columns and cell (1, 2)
                                    // give 4 × 2 + 1 = 9.
                                    int cellIndex = target.getGridLayout().getGridCol() * y + x;
                                    WorkspaceManager folderWorkspace = LauncherUtils2.getWorkspaceModel(activity, "BaseDropHandler.createDrawerFolderAtDrop", true);
                                    if (folderWorkspace != null) {
                                        AppListUtils.createFolder(folderWorkspace, targetPageMeta.id, targetPageMeta.itemType, folderView.getTitle(), cellIndex, entries,
                                                new SharedStateHolder(handler, folderWorkspace, targetPageMeta, activity, target, point, 6));
                                    }
                                }
                            }
                        } else {
                            Logger.warn("drawer folder draggable missing source data: " + item.getClass().getCanonicalName());
                        }
                        // The type 7 mapping is always dropped, whether or not a folder was
                        // created.
                        replacements.remove(item);
                    }
                } else {
                    View view = item.getView();
                    if (source != null) {
                        source.removeView(view);
                    }
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    } else if (source == null) {
                        Logger.warn("drop original container is null: " + item.getClass().getCanonicalName()
                                + ", draggableItemType=" + item.getItemType());
                    }
                    // Only Deletable items carry meta, so non-deletable items are re-added without
                    // any model update.
                    boolean isDeletable = item instanceof Deletable;
                    long sourceContainerId;
                    if (isDeletable) {
                        Deletable deletable = (Deletable) item;
                        sourceContainerId = resolveSourceContainerId(source, deletable);
                        // Edit mode is off while the view is detached and is turned back on after
                        // it joins the target.
                        deletable.setEditMode(false);
                        LauncherItemEntity metaData = deletable.getMetaData();
                        // The old entry is removed only when a positive source container id is
                        // known; otherwise a warning is logged and the item is still added to the
                        // target.
                        if (sourceContainerId > 0L && metaData != null) {
                            workspace.removeChild(sourceContainerId, metaData);
                        } else {
                            Logger.warn("drop original container meta is null: " + deletable.getClass().getCanonicalName());
                        }
                    } else {
                        sourceContainerId = 0L;
                    }
                    // The view must already carry GridLayoutParams; manual positioning is cleared
                    // and the start column and row are set from the cell.
                    GridLayoutParams layoutParams = (GridLayoutParams) item.getView().getLayoutParams();
                    layoutParams.manualPosition = false;
                    int x = point.x;
                    int y = point.y;
                    layoutParams.columnSpec.width = x;
                    layoutParams.rowSpec.width = y;
                    // The view is added before its meta is rewritten, so the index is computed for
                    // a view already in the target.
                    target.addView(item.getView());
                    if (isDeletable) {
                        Deletable deletable = (Deletable) item;
                        LauncherItemEntity metaData = deletable.getMetaData();
                        metaData.containerId = pageMeta.id;
                        metaData.containerType = pageMeta.itemType;
                        metaData.index = ItemFactory.computeGridPosition(target, point, metaData);
                        ToastUtil.debug("metaData.index: " + metaData.index);
                        deletable.refreshMeta();
                        deletable.setEditMode(true);
                        workspace.putItem(pageMeta.id, metaData);
                        restoreStateTrack(workspace, sourceContainerId, pageMeta.id);
                    } else {
                        Logger.warn("findParent todo?");
                    }
                }
            }
        }
    }

    /**
     * Records the on-screen order of one large-folder page that belongs to folderId, as a list of
     * item ids with the page's index and its cell capacity. Pages of another folder, non-group
     * views and pages with no positive-id children add nothing.
     */
    public static void collectPageOrder(ArrayList pageOrders, ItemModel container, long folderId) {
        LauncherItemEntity pageMeta;
        if (container == null) {
            pageMeta = null;
        } else {
            pageMeta = container.getPageMeta();
        }
        // isLargeFolderPage must reject null meta, because pageMeta is read right after it.
        if (ToastUtil.isLargeFolderPage(pageMeta) && pageMeta.containerId == folderId) {
            // Each child with a positive id becomes a TimedCode from its meta index and id; the
            // codes are sorted with DepthComparator(2), and each one's timeMillis value is
            // collected into the id list.
            ArrayList codes = new ArrayList<>();
            View view = container.getView();
            ArrayList itemIds;
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt instanceof Deletable) {
                        LauncherItemEntity metaData = ((Deletable) childAt).getMetaData();
                        if (metaData != null) {
                            long id = metaData.id;
                            if (id > 0L) {
                                int index = metaData.index;
                                codes.add(new TimedCode(index, id));
                            }
                        }
                    }
                }
                codes.sort(new DepthComparator(2));
                itemIds = new ArrayList<>();
                for (TimedCode code : (ArrayList<TimedCode>) codes) {
                    itemIds.add(Long.valueOf(code.timeMillis));
                }
            } else {
                itemIds = new ArrayList<>();
            }
            if (!itemIds.isEmpty()) {
                int index = pageMeta.index;
                GridLayoutInterface grid = container.getGridLayout();
                // Capacity is rows × columns, floored at 1, and stays 1 with no grid. Example: a 4
                // × 5 grid gives 20.
                int capacity = 1;
                if (grid != null) {
                    int gridRow = container.getGridLayout().getGridRow();
                    capacity = Math.max(1, container.getGridLayout().getGridCol() * gridRow);
                }
                pageOrders.add(new PagedList(itemIds, index, capacity));
            }
        }
    }

    /**
     * Moves a view into a container in one step, detaching it from its current parent first. A
     * runtime exception is reported and turned into false, so callers can drop the item instead of
     * aborting the whole drop.
     */
    public static boolean attachToContainer(ItemModel container, View view, GridLayoutParams layoutParams) {
        try {
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
            }
            container.addView(view, layoutParams);
            return true;
        } catch (RuntimeException runtimeException) {
            Logger.report("WidgetPlacement",
                    "failed to attach dropped item to container: " + view.getClass().getCanonicalName(), true);
            return false;
        }
    }

    /**
     * Shrinks each dragged item's meta spans to fit the target grid through
     * LauncherUtils5.clampRect and ItemFactory.applyWidgetSpan. Meta comes from the item when it
     * is Deletable, otherwise from the BitmapItem in its ImageHolder data. Nothing changes when
     * the grid is null or has no rows or columns.
     */
    public static void clampDraggableSpans(AlignGridContainer target, Stack stack) {
        if (target.getGridLayout() != null) {
            GridLayoutInterface grid = target.getGridLayout();
            int gridRow = grid.getGridRow();
            int gridCol = grid.getGridCol();
            if (stack != null && !stack.isEmpty()) {
                for (DrawerItem item : (Stack<DrawerItem>) stack) {
                    if (gridRow > 0 && gridCol > 0) {
                        LauncherItemEntity metaData = null;
                        if (item != null) {
                            if (item instanceof Deletable) {
                                metaData = ((Deletable) item).getMetaData();
                            } else {
                                Parcelable data = item.getData();
                                if (data instanceof ImageHolder) {
                                    BitmapItem source = (BitmapItem) ((ImageHolder) data).extras;
                                    if (source != null) {
                                        metaData = source.metaData;
                                    }
                                }
                            }
                        }
                        if (metaData != null) {
                            if (gridRow > 0 && gridCol > 0) {
                                GuidePosition span = LauncherUtils5.clampRect(gridCol, gridRow, (int) metaData.spanH, (int) metaData.spanV);
                                ItemFactory.applyWidgetSpan(metaData, span.position, span.length);
                            }
                            continue;
                        }
                        // Items whose meta cannot be found are logged and left unclamped.
                        ClampUtils.logMissingMeta(item);
                    }
                }
            }
        }
    }

    /**
     * Counts dragged items whose container is not a page of the given dock, so they would need
     * room there. Items with a null container count, because findDock(null) is null. Example:
     * three items with one already in the dock give 2.
     */
    public static int countForeignItems(DockSpace dock, Stack stack) {
        Iterator iterator = stack.iterator();
        int count = 0;
        while (iterator.hasNext()) {
            if (findDock(((DrawerItem) iterator.next()).getContainer()) != dock) {
                count++;
            }
        }
        return count;
    }

    /**
     * Prefers spans from the meta, truncated, rounded and floored at 1; otherwise uses the
     * GuidePosition's position and length, floored at 1; with neither it returns null. The minimum
     * spans always come from fallback, which must be non-null whenever a size is resolved.
     */
    public static WidgetSizeSpec buildSizeSpec(LauncherItemEntity metaData, GuidePosition span, WidgetSizeSpec fallback) {
        Float spanX;
        if (metaData == null) {
            spanX = null;
        } else {
            spanX = (float) ((int) metaData.spanH);
        }
        Float spanY;
        if (metaData == null) {
            spanY = null;
        } else {
            spanY = (float) ((int) metaData.spanV);
        }
        Integer position;
        if (span == null) {
            position = null;
        } else {
            position = span.position;
        }
        Integer length;
        if (span == null) {
            length = null;
        } else {
            length = span.length;
        }
        GuidePosition resolved;
        // Example: null meta and a span of position 3, length 2 give preferred spans 3 and 2, with
        // the minimums copied from fallback.
        if (spanX != null && spanY != null) {
            resolved = new GuidePosition(Math.max(1, Math.round(spanX.floatValue())), Math.max(1, Math.round(spanY.floatValue())), 6);
        } else if (position != null && length != null) {
            resolved = new GuidePosition(Math.max(1, position.intValue()), Math.max(1, length.intValue()), 6);
        } else {
            resolved = null;
        }
        if (resolved == null) {
            return null;
        }
        return new WidgetSizeSpec(resolved.position, resolved.length, fallback.spanX, fallback.spanY, 0);
    }

    /**
     * Returns each distinct source container other than the target, in first-seen order. As a side
     * effect, category-1 icon cards arriving from elsewhere are restyled for the target page's
     * compact setting and laid out again at their current size.
     */
    public static ArrayList collectSourceContainers(AlignGridContainer target, Stack stack) {
        ArrayList containers = new ArrayList<>();
        for (DrawerItem item : (Stack<DrawerItem>) stack) {
            ItemModel source = item.getContainer();
            // Restyling needs valid card meta and target page meta, and it happens before
            // placement so the card already looks right during the move.
            if (source != null && source != target && item.getCategory() == 1 && item instanceof IconLabelView) {
                IconLabelView card = (IconLabelView) item;
                LauncherItemEntity pageMeta = target.getPageMeta();
                if (pageMeta != null && !GridMath.isInvalidMeta(card.getMetaData())) {
                    FolderIconUtils.applyCompactStyle(card, isCompactFolderType(pageMeta.itemType));
                    card.layoutContent(card.width, card.height);
                }
            }
            // contains uses equals and is linear, which is enough for the few containers of one
            // drop.
            if (source != null && target != source && !containers.contains(source)) {
                containers.add(source);
            }
        }
        return containers;
    }

    public static void prepareCreatedItem(Deletable item) {
        ((DrawerItem) item).onCreatedForDrop();
    }

    public static boolean isDetachedFolderItem(DrawerItem item, ItemModel source) {
        if (source == null && item.getItemType() == 10 && item instanceof Deletable) {
            LauncherItemEntity metaData = ((Deletable) item).getMetaData();
            if (metaData != null && metaData.id > 0L && metaData.containerId > 0L && metaData.itemType == 10000) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null or empty stacks are refused. Accepted type 0 takes any item; otherwise each item must
     * match it, except that category 2 is also allowed on a page grid that accepts widgets.
     */
    public static boolean acceptsAll(AlignGridContainer target, Stack stack) {
        // ViewFinder2.isPositionGridStack must also accept the target and stack before any type
        // test runs.
        if (stack != null && !stack.isEmpty() && ViewFinder2.isPositionGridStack(target, stack)) {
            if (target.getAcceptedType() != 0) {
                for (DrawerItem item : (Stack<DrawerItem>) stack) {
                    if (target.getAcceptedType() == item.getCategory()
                            || target instanceof DockGridLayout && ((DockGridLayout) target).acceptsWidgets() && item.getCategory() == 2) {
                        continue;
                    }
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True only when folderMeta has type 2000 and every dragged item is a detached folder item
     * whose content is a LargeFolderIcon with that same positive folder id. Any other item makes
     * it false, and a null or empty stack is false. folderMeta must be non-null for a non-empty
     * stack.
     */
    public static boolean isSameFolderDrop(Stack stack, LauncherItemEntity folderMeta) {
        if (stack != null && !stack.isEmpty()) {
            for (DrawerItem item : (Stack<DrawerItem>) stack) {
                if (folderMeta.itemType == 2000 && item instanceof ContentHolder) {
                    ContentHolder holder = (ContentHolder) item;
                    // The item's container is looked up through ClampUtils.findContainer rather
                    // than getContainer.
                    if (!isDetachedFolderItem(item, ClampUtils.findContainer((ContainerChild) item))) {
                        return false;
                    }
                    Reference contentRef = holder.contentRef;
                    CardContentView content;
                    if (contentRef == null) {
                        content = null;
                    } else {
                        content = (CardContentView) contentRef.get();
                    }
                    BadgeView card;
                    long folderId;
                    if (content instanceof LargeFolderIcon && (card = (LargeFolderIcon) content).getMetaData() != null) {
                        folderId = card.getMetaData().id;
                    } else {
                        folderId = 0L;
                    }
                    if (folderId > 0L && folderId == folderMeta.id) {
                        continue;
                    }
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Only pages whose containerType is 2000 notify their parent container; other containers and
     * null are ignored.
     */
    public static void notifyParentFolder(WorkspaceManager workspace, ItemModel container) {
        if (container != null) {
            LauncherItemEntity pageMeta = container.getPageMeta();
            if (pageMeta != null && pageMeta.containerType == 2000) {
                workspace.notifyContainerChanged(pageMeta.containerId);
            }
        }
    }

    /**
     * Refreshes each positive id once and never refreshes the same id twice. Example: source 5 and
     * target 5 refresh nothing; source 0 and target 9 refresh only 9.
     */
    public static void restoreStateTrack(WorkspaceManager workspace, long sourceContainerId, long targetContainerId) {
        if (sourceContainerId > 0L && sourceContainerId != targetContainerId) {
            workspace.refreshContainer(sourceContainerId);
        }
        if (targetContainerId > 0L && targetContainerId != sourceContainerId) {
            workspace.refreshContainer(targetContainerId);
        }
    }

    /**
     * Re-lays the items of a large folder across its pages after a drop. Items are gathered page
     * by page, the ids visible on screen keep their order, and the list is then dealt out again in
     * pages of the folder capacity. Only items whose page or index changes are moved, persisted
     * and announced.
     */
    public static void reorderLargeFolder(ComponentContext activity, ItemModel container) {
        LauncherItemEntity pageMeta;
        if (container == null) {
            pageMeta = null;
        } else {
            pageMeta = container.getPageMeta();
        }
        // Only large-folder pages proceed; a null container gives null meta, which this test
        // rejects.
        if (ToastUtil.isLargeFolderPage(pageMeta)) {
            WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(activity, "AutoDropHandler.openedLargeFolderOrder", true);
            if (workspace != null) {
                long folderId = pageMeta.containerId;
                // The children of every page are read before anything moves, so the gathering step
                // sees the layout as it was before the reorder.
                List pages = workspace.getChildren(folderId);
                if (!pages.isEmpty()) {
                    HashMap pageItems = new HashMap<>();
                    for (Object object : pages) {
                        AbstractLongSetter page = (LauncherItemEntity) object;
                        if (page != null) {
                            pageItems.put(page.id, workspace.getChildren(page.id));
                        }
                    }
                    ArrayList pageOrders = new ArrayList<>();
                    // Sibling page grids in the same parent are collected, so every visible page
                    // of the folder supplies its on-screen order.
                    ViewParent parent = container.getView().getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) parent;
                        for (int i = 0; i < viewGroup.getChildCount(); i++) {
                            View childAt = viewGroup.getChildAt(i);
                            if (childAt instanceof DockGridLayout) {
                                collectPageOrder(pageOrders, (DockGridLayout) childAt, folderId);
                            }
                        }
                    }
                    // When no sibling page gives a visible order, the container itself is
                    // used, so a lone page still keeps its on-screen order.
                    if (pageOrders.isEmpty()) {
                        collectPageOrder(pageOrders, container, folderId);
                    }
                    // Pages are filled to the folder capacity, floored at 1, not to each page
                    // grid's own size.
                    int pageCapacity = Math.max(1, FolderCapacity.getFolderCapacity());
                    ArrayList sortedPages = new ArrayList<>();
                    for (Object object : pages) {
                        AbstractLongSetter page = (LauncherItemEntity) object;
                        if (page != null && page.id > 0L) {
                            sortedPages.add(page);
                        }
                    }
                    // Only pages with positive ids take part; pages are ordered by IntKeys(13),
                    // the items in each page by IntKeys(11), and the visible orders by
                    // IntKeys(12).
                    sortedPages.sort(Comparator.comparingInt(new IntKeys(13)));
                    MoveResult result;
                    if (sortedPages.isEmpty()) {
                        List empty = Collections.EMPTY_LIST;
                        result = new MoveResult(empty, empty);
                    } else {
                        // ordered is the concatenation of each page's positive-id items in their
                        // sorted order.
                        ArrayList ordered = new ArrayList<>();
                        for (LauncherItemEntity page : (ArrayList<LauncherItemEntity>) sortedPages) {
                            List items = (List) pageItems.get(page.id);
                            if (items != null && !items.isEmpty()) {
                                ArrayList validItems = new ArrayList<>();
                                for (Object object : items) {
                                    AbstractLongSetter item = (LauncherItemEntity) object;
                                    if (item != null && item.id > 0L) {
                                        validItems.add(item);
                                    }
                                }
                                validItems.sort(Comparator.comparingInt(new IntKeys(11)));
                                ordered.addAll(validItems);
                            }
                        }
                        ArrayList visibleOrders = new ArrayList<>();
                        for (PagedList order : (ArrayList<PagedList>) pageOrders) {
                            if (order != null && !order.items.isEmpty()) {
                                visibleOrders.add(order);
                            }
                        }
                        visibleOrders.sort(Comparator.comparingInt(new IntKeys(12)));
                        // Items shown on screen keep their visible order within the folder.
                        if (!ordered.isEmpty() && !visibleOrders.isEmpty()) {
                            // Lookup from id to entity; when ids repeat, the last entity wins.
                            HashMap itemsById = new HashMap<>();
                            for (Object object : ordered) {
                                AbstractLongSetter item = (LauncherItemEntity) object;
                                itemsById.put(item.id, item);
                            }
                            ordered = new ArrayList<>(ordered);
                            for (PagedList order : (ArrayList<PagedList>) visibleOrders) {
                                ArrayList onScreen = new ArrayList<>();
                                HashSet seen = new HashSet<>();
                                // Within one visible order, repeated and unknown ids are dropped,
                                // so each on-screen item is moved once.
                                for (Long id : (List<Long>) order.items) {
                                    if (id != null && seen.add(id)) {
                                        LauncherItemEntity item = (LauncherItemEntity) itemsById.get(id);
                                        if (item != null) {
                                            onScreen.add(item);
                                        }
                                    }
                                }
                                if (onScreen.isEmpty()) {
                                    continue;
                                }
                                HashSet onScreenIds = new HashSet<>();
                                for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) onScreen) {
                                    onScreenIds.add(item.id);
                                }
                                // The on-screen items are taken out of ordered and put back as one
                                // block at order.offset × order.limit, capped at the list size.
                                // Example: offset 1 and limit 20 insert at 20, or at 15 when only
                                // 15 items remain.
                                ordered.removeIf(new IdFilter(onScreenIds, 2));
                                ordered.addAll(Math.min(order.offset * order.limit, ordered.size()), onScreen);
                            }
                        }
                        if (ordered.isEmpty()) {
                            List empty = Collections.EMPTY_LIST;
                            result = new MoveResult(empty, empty);
                        } else {
                            int perPage = Math.max(1, pageCapacity);
                            ArrayList pendingMoves = new ArrayList<>();
                            // Item i goes to page min(i / perPage, last), so items past the
                            // capacity of every page pile onto the last page.
                            for (int i = 0; i < ordered.size(); i++) {
                                AbstractLongSetter page;
                                if (sortedPages.isEmpty()) {
                                    page = null;
                                } else {
                                    page = (LauncherItemEntity) sortedPages.get(Math.min(i / Math.max(1, perPage), sortedPages.size() - 1));
                                }
                                if (page != null) {
                                    LauncherItemEntity item = (LauncherItemEntity) ordered.get(i);
                                    int pageIndex = sortedPages.indexOf(page);
                                    // The last page numbers from its own start rather than
                                    // wrapping. Example: perPage 20, two pages and 45 items put i
                                    // = 44 on page 1 at index 24, while i = 5 stays on page 0 at
                                    // index 5.
                                    int newIndex = pageIndex == sortedPages.size() - 1 ? i - pageIndex * perPage : i % perPage;
                                    long pageId = page.id;
                                    ItemMove move = new ItemMove(item, pageId, newIndex);
                                    // Moves that leave both the container and the index unchanged
                                    // are dropped.
                                    if (move.fromContainer != pageId || move.oldIndex != move.newIndex) {
                                        pendingMoves.add(move);
                                    }
                                }
                            }
                            // Each page that is the source or the destination of any move is
                            // listed once, in sorted page order.
                            ArrayList changedPages = new ArrayList<>();
                            for (Object object : sortedPages) {
                                AbstractLongSetter page = (LauncherItemEntity) object;
                                for (ItemMove move : (ArrayList<ItemMove>) pendingMoves) {
                                    long fromContainer = move.fromContainer;
                                    long pageId = page.id;
                                    if (fromContainer != pageId && move.toContainer != pageId) {
                                        continue;
                                    }
                                    if (pageId > 0L && !changedPages.contains(pageId)) {
                                        changedPages.add(Long.valueOf(pageId));
                                    }
                                    break;
                                }
                            }
                            result = new MoveResult((List) pendingMoves, (List) changedPages);
                        }
                    }
                    // Moves are applied in three passes: every removal from an old page runs
                    // first, then the meta is rewritten with container type 5000 and the new
                    // index, then each item is inserted into its new page, so no insert sees a
                    // half-updated item.
                    List moves = result.moves;
                    if (!moves.isEmpty()) {
                        for (ItemMove move : (List<ItemMove>) moves) {
                            long fromContainer = move.fromContainer;
                            if (fromContainer != move.toContainer) {
                                workspace.removeChild(fromContainer, move.meta);
                            }
                        }
                        for (ItemMove move : (List<ItemMove>) moves) {
                            LauncherItemEntity item = move.meta;
                            item.containerId = move.toContainer;
                            item.containerType = 5000;
                            item.index = move.newIndex;
                        }
                        for (ItemMove move : (List<ItemMove>) moves) {
                            long fromContainer = move.fromContainer;
                            long toContainer = move.toContainer;
                            if (fromContainer != toContainer) {
                                workspace.putItem(toContainer, move.meta);
                            }
                        }
                        // Each changed entity is persisted once, even when it appears in several
                        // moves.
                        HomeMetadataRepository repository = AppContainer.instance.get(HomeMetadataRepository.class);
                        ArrayList changedItems = new ArrayList<>();
                        for (ItemMove move : (List<ItemMove>) moves) {
                            if (!changedItems.contains(move.meta)) {
                                changedItems.add(move.meta);
                            }
                        }
                        repository.updateItems(changedItems, null);
                        for (Long id : (List<Long>) result.changedContainers) {
                            if (id != null) {
                                workspace.notifyContainerChanged(id);
                            }
                        }
                        // The folder itself is notified last, after every changed page.
                        workspace.notifyContainerChanged(folderId);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns null for null, for containers that are not page grids, and for page grids outside a
     * dock.
     */
    public static DockSpace findDock(ItemModel container) {
        if (container instanceof DockGridLayout) {
            ViewParent parent = ((DockGridLayout) container).getParent();
            // A dock page sits in the dock's pager.
            if (parent instanceof DockSpace) {
                return (DockSpace) parent;
            }
        }
        return null;
    }

    public CapacitySpan getCapacitySpan(DrawerItem item) {
        GridDragManager gridDragManager = (GridDragManager) this.cache;
        Deletable replacement = (Deletable) replacementItems.get(item);
        if (replacement instanceof DrawerItem) {
            CapacitySpan span = ClampUtils.computeSpan((DrawerItem) replacement, gridDragManager.rows, gridDragManager.columns);
            if (span != null) {
                return new CapacitySpan(item, span.width, span.height);
            }
        }
        CapacitySpan span = ClampUtils.computeSpan(item, gridDragManager.rows, gridDragManager.columns);
        if (span == null) {
            Logger.warn("auto capacity span is null. itemType: " + item.getItemType());
        }
        return span;
    }

    /**
     * Builds one DragItem per dragged item, placed at the screen position of its target cell
     * centre, and sends them as overlay event 3. With no placements only extraItems are sent; with
     * a null or empty stack only a report is written and nothing is dispatched.
     */
    public final void playDropAnimation(ComponentContext activity, Stack stack, List list, ArrayList capturedBounds, ArrayList extraItems) {
        GridDragManager gridDragManager = (GridDragManager) this.cache;
        if (stack != null && !stack.isEmpty()) {
            ListWithOffset dragState = new ListWithOffset();
            // The dispatch here lets the overlay finish even though no cell positions exist.
            if (FutureUtil.isEmpty(list)) {
                Logger.report("DropPlayer", "drop player placement info is empty", true);
                if (extraItems != null && !extraItems.isEmpty()) {
                    dragState.items.addAll(extraItems);
                }
                OperationDispatcher dispatcher = (OperationDispatcher) ((BaseLauncherActivity) activity).getLauncherModel().dispatcher;
                OverlayEvent event = new OverlayEvent(3, dragState);
                dispatcher.dispatchOperation(new WindowContainerChange(16, 3, 2, event));
                return;
            }
            DrawerItem first = (DrawerItem) stack.get(0);
            if (first instanceof CardContentView) {
                dragState.paddingHorizontal = ((CardContentView) first).getValidPaddingHorizontal();
            }
            // Positions are measured against the session container, not the drop target passed to
            // performDrop.
            ItemModel container = ((DropSession) this.host).container;
            GridLayoutInterface grid = container.getGridLayout();
            int[] rowOccupancy;
            // Partial-row alignment needs a per-row record of used columns, two ints per row,
            // filled from visible children and the new placements; without alignment no record is
            // built.
            if (grid.getPartialRowAlign() == 0) {
                rowOccupancy = null;
            } else {
                rowOccupancy = new int[Math.max(1, grid.getGridRow()) * 2];
                View view = container.getView();
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childAt = viewGroup.getChildAt(i);
                        if (childAt.getVisibility() != View.GONE) {
                            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                            if (layoutParams instanceof GridLayoutParams) {
                                GridLayoutParams params = (GridLayoutParams) layoutParams;
                                // Dragged items are counted from their new placements below.
                                boolean dragged = false;
                                for (Object object : stack) {
                                    if (((DrawerItem) object).getView() == childAt) {
                                        dragged = true;
                                        break;
                                    }
                                }
                                // Dragged views are skipped because their old cells are about to
                                // be freed.
                                if (!dragged) {
                                    MetricsValues rowSpec = params.rowSpec;
                                    int rowStart = rowSpec.width;
                                    int rowSpan = rowSpec.height;
                                    MetricsValues colSpec = params.columnSpec;
                                    GridLayoutContainer.fillSpanRange(rowStart, rowSpan, colSpec.width, colSpec.height, rowOccupancy);
                                }
                            }
                        }
                    }
                }
                // Each placement's row start and span and its column start and span mark the cells
                // it will fill.
                for (PlacementInfo placementInfo : (List<PlacementInfo>) list) {
                    GuidePosition position = placementInfo.position;
                    int rowStart = position.position;
                    int rowSpan = position.length;
                    GuidePosition span = placementInfo.span;
                    GridLayoutContainer.fillSpanRange(rowStart, rowSpan, span.position, span.length, rowOccupancy);
                }
            }
            View view = container.getView();
            Rect rect = AnimUtils.scratchRect;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int scrollX = view.getScrollX();
            int scrollY = view.getScrollY();
            // Items and placements are paired by index; a size mismatch is reported, and the
            // surplus on either side gets no animation.
            int count = Math.min(stack.size(), list.size());
            if (count != stack.size() || count != list.size()) {
                Logger.report("DropPlayer",
                        "drop player info size mismatch: draggable=" + stack.size() + ", desc=" + list.size(), true);
            }
            for (int i = 0; i < count; i++) {
                PlacementInfo placementInfo = (PlacementInfo) list.get(i);
                DrawerItem drawerItem = (DrawerItem) stack.get(i);
                if (!this.replacementItems.containsKey(drawerItem) && drawerItem instanceof Deletable) {
                    Deletable deletable = (Deletable) drawerItem;
                    GridWrapper primaryGrid = gridDragManager.primaryGrid;
                    GuidePosition span = placementInfo.span;
                    int row = placementInfo.position.position;
                    if (primaryGrid.canPlace(deletable, span.position, row)) {
                        gridDragManager.primaryGrid.placeItem(deletable, placementInfo.span.position, row);
                    }
                }
                View itemView = drawerItem.getView();
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                boolean isGridParams = layoutParams instanceof GridLayoutParams;
                // Weights default to 1.0 when the view has no grid params or specs.
                float rowWeight = 1.0F;
                MetricsValues colSpec;
                float colWeight;
                if (isGridParams && (colSpec = ((GridLayoutParams) layoutParams).columnSpec) != null) {
                    colWeight = colSpec.scale;
                } else {
                    colWeight = 1.0F;
                }
                if (isGridParams) {
                    MetricsValues rowSpec = ((GridLayoutParams) layoutParams).rowSpec;
                    if (rowSpec != null) {
                        rowWeight = rowSpec.scale;
                    }
                }
                GuidePosition span = placementInfo.span;
                GuidePosition position = placementInfo.position;
                int col = span.position;
                int row = position.position;
                int left = grid.getColumnCenter(col, colWeight, row);
                // With alignment, the grid's own row offset is replaced by one computed from the
                // occupancy record, so partly filled rows line up as they will after the drop.
                if (rowOccupancy != null) {
                    left = left - grid.getColumnAlignOffset(row) + GridLayoutContainer.computeAlignOffset(grid.getGridCol(), row, grid.getColumnCellSize(), grid.getPartialRowAlign(), rowOccupancy);
                }
                // Screen position is the container's on-screen location plus grid padding minus
                // scroll. Example: location x 100, padding 16, scroll 0 and cell centre 50 give
                // 166.
                int screenX = left + location[0] + grid.getPaddings().left - scrollX;
                int screenY = grid.getRowCenter(position.position, rowWeight) + location[1] + grid.getPaddings().top - scrollY;
                DragItem dragItem = new DragItem(i, col, row, screenX, screenY);
                dragItem.paddingLeft = itemView.getPaddingLeft();
                dragItem.paddingTop = itemView.getPaddingTop();
                // Captured bounds are optional and matched by index; a missing or null entry
                // leaves the DragItem's default bounds.
                if (capturedBounds != null && capturedBounds.size() > i) {
                    Rect bounds = (Rect) capturedBounds.get(i);
                    if (bounds != null) {
                        dragItem.setBounds(bounds);
                    }
                }
                dragState.items.add(dragItem);
            }
            if (extraItems != null && !extraItems.isEmpty()) {
                dragState.items.addAll(extraItems);
            }
            // The same dispatcher and wrapper serve cancelDrop, which sends event 4 instead of 3.
            OperationDispatcher dispatcher = (OperationDispatcher) ((BaseLauncherActivity) activity).getLauncherModel().dispatcher;
            OverlayEvent event = new OverlayEvent(3, dragState);
            dispatcher.dispatchOperation(new WindowContainerChange(16, 3, 2, event));
            return;
        }
        Logger.report("DropPlayer", "drop player info is empty", true);
    }

    /**
     * Accepts only a non-empty stack with nothing found by hasFolderAtPoint, and only when the
     * stack handler allows the drop given its own canRemoveFromStack result.
     */
    public final boolean tryAcceptDrop(Stack stack, ProximityTarget dropTarget) {
        if (stack != null && !stack.isEmpty() && !this.hasFolderAtPoint(stack, dropTarget)) {
            WidgetStackHandler stackHandler = widgetStackHandler;
            if (stackHandler.canDropOnStack(stack, dropTarget, stackHandler.canRemoveFromStack(stack, dropTarget))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives the drop placeholder the capacity span of the first dragged item, so the placeholder
     * takes the same cells during the capacity and auto-fill passes. Only the first item is
     * considered.
     */
    public void updateDragSpan(Stack stack) {
        NoOpDragHandler placeholder = ((DropSession) this.host).placeholder;
        if (stack != null && !stack.isEmpty() && placeholder != null && placeholder.stubMetaData != null) {
            CapacitySpan capacitySpan = this.getCapacitySpan((DrawerItem) stack.get(0));
            if (capacitySpan != null) {
                LauncherItemEntity stubMetaData = placeholder.stubMetaData;
                stubMetaData.spanH = capacitySpan.width;
                stubMetaData.spanV = capacitySpan.height;
            }
        }
    }

    /** Saves where a rearrange left the page's cards and tells the workspace that the page changed. */
    public static void notifyRearranged(LauncherHost host, ItemModel model) {
        ArrayList changed = new ArrayList<>();
        // The model's view must be a ViewGroup; only Deletable children with meta are saved.
        ViewGroup group = (ViewGroup) model.getView();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Deletable && ((Deletable) child).getMetaData() != null) {
                changed.add(((Deletable) child).getMetaData());
            }
        }
        HomeMetadataRepository repository = AppContainer.instance.get(HomeMetadataRepository.class);
        repository.updateItems(changed, null);
        // A host that is not a ComponentContext passes null to the workspace lookup; page meta
        // must be non-null for the notification.
        WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(host instanceof ComponentContext ? (ComponentContext) host : null, "DropHandler.notifyRearranged", false);
        if (workspace != null) {
            workspace.notifyContainerChanged(model.getPageMeta().id);
        }
    }

    /**
     * Writes the cell and span into the item's grid params and sets the meta index from them. Null
     * item, point or view, or params that are not grid params, leave everything unchanged.
     */
    public void applyPlacement(Deletable deletable, Point point, boolean manualPosition) {
        GridDragManager gridDragManager = (GridDragManager) this.cache;
        if (deletable != null && point != null && deletable.getView() != null) {
            ViewGroup.LayoutParams layoutParams = deletable.getView().getLayoutParams();
            if (layoutParams instanceof GridLayoutParams) {
                GridLayoutParams params = (GridLayoutParams) layoutParams;
                if (params.columnSpec != null && params.rowSpec != null) {
                    LauncherItemEntity metaData = deletable.getMetaData();
                    if (metaData != null) {
                        // computeCellSpan returns the column span as position and the row span as
                        // length, bounded by the grid manager's columns and rows.
                        GuidePosition cellSpan = SpanUtils.computeCellSpan(gridDragManager.columns, gridDragManager.rows, (int) metaData.spanH, (int) metaData.spanV);
                        int rowSpan = cellSpan.length;
                        int colSpan = cellSpan.position;
                        MetricsValues colSpec = params.columnSpec;
                        MetricsValues rowSpec = params.rowSpec;
                        // setLayoutParams runs only when something changed, so an unchanged item
                        // does not request a new layout.
                        if (point.x != colSpec.width || point.y != rowSpec.width || colSpan != colSpec.height || rowSpan != rowSpec.height) {
                            colSpec.width = point.x;
                            rowSpec.width = point.y;
                            colSpec.height = colSpan;
                            rowSpec.height = rowSpan;
                            params.manualPosition = manualPosition;
                            deletable.getView().setLayoutParams(params);
                        }
                        // Row-major index. Example: 4 columns, column 3 and row 2 give 2 × 4 + 3 =
                        // 11.
                        int col = params.columnSpec.width;
                        metaData.index = params.rowSpec.width * gridDragManager.columns + col;
                    }
                }
            }
        }
    }

    /**
     * True when any dragged item, or the item at the drop point in the secondary grid, has valid
     * meta with container type 1000. Dragged meta comes from Deletable items or from the
     * BitmapItem in their ImageHolder data.
     */
    public final boolean hasFolderAtPoint(Stack stack, ProximityTarget dropTarget) {
        GridDragManager gridDragManager = (GridDragManager) this.cache;
        Deletable itemAtPoint = gridDragManager.secondaryGrid.getItemAt(dropTarget.getX(), dropTarget.getY());
        if (itemAtPoint == null) {
            int x = dropTarget.getX();
            int y = dropTarget.getY();
            itemAtPoint = gridDragManager.secondaryGrid.getItemAt(x, y);
        }
        if (stack != null) {
            for (DrawerItem drawerItem : (Stack<DrawerItem>) stack) {
                LauncherItemEntity metaData;
                if (drawerItem instanceof Deletable) {
                    metaData = ((Deletable) drawerItem).getMetaData();
                } else {
                    Parcelable data = drawerItem.getData();
                    if (data instanceof ImageHolder) {
                        metaData = ((BitmapItem) ((ImageHolder) data).extras).metaData;
                    } else {
                        metaData = null;
                    }
                }
                if (MetaChecks.isValid(metaData) && metaData.containerType == 1000) {
                    return true;
                }
            }
        }
        if (itemAtPoint != null) {
            LauncherItemEntity metaData = itemAtPoint.getMetaData();
            if (MetaChecks.isValid(metaData) && metaData.containerType == 1000) {
                return true;
            }
        }
        return false;
    }

    /**
     * First-fit placement: each span takes the first cell in freeCells order whose area is free
     * and fills it with the placeholder, so later spans see it as taken. It returns false at the
     * first span that fits nowhere; an empty stack of spans is true. It writes into the primary
     * grid, so hasCapacity runs it on a grid it restores afterwards.
     */
    public boolean canFitAll(ArrayList freeCells, Stack spans) {
        GridDragManager gridDragManager = (GridDragManager) this.cache;
        for (CapacitySpan capacitySpan : (Stack<CapacitySpan>) spans) {
            boolean placed = false;
            for (GridPoint gridPoint : (ArrayList<GridPoint>) freeCells) {
                if (!gridDragManager.primaryGrid.isAreaFree(gridPoint.x, capacitySpan.width, gridPoint.y, capacitySpan.height)) {
                    continue;
                }
                gridDragManager.primaryGrid.fillArea(((DropSession) this.host).placeholder, gridPoint.x, capacitySpan.width, gridPoint.y, capacitySpan.height);
                placed = true;
                break;
            }
            if (!placed) {
                return false;
            }
        }
        return true;
    }

    /**
     * Frees the widget id of a pre-generated widget of item type 20000 that was never placed. The
     * map entry is removed first, so a later call does nothing; parse and delete failures are
     * reported, not thrown.
     */
    public final void removePreGeneratedWidget(Deletable item) {
        if (item != null && item.getMetaData() != null && item.getMetaData().itemType == 20000) {
            LauncherWidgetManager widgetManager = (LauncherWidgetManager) preGeneratedWidgets.remove(item);
            if (widgetManager != null && widgetManager.appWidgetHost != null) {
                WidgetItemData widgetData;
                try {
                    // The widget id is read from the JSON core through the shared codec; a null
                    // parse result stops quietly.
                    widgetData = AppContainer.instance.codec.fromJson(WidgetItemData.class, item.getMetaData().core);
                    if (widgetData == null) {
                        return;
                    }
                } catch (RuntimeException runtimeException) {
                    Logger.report("WidgetPlacement", "failed to parse pre-generated widget core", true);
                    return;
                }
                // Only positive ids are deleted from the widget host.
                int appWidgetId = widgetData.appWidgetId;
                if (appWidgetId > 0) {
                    try {
                        widgetManager.appWidgetHost.deleteAppWidgetId(appWidgetId);
                        return;
                    } catch (RuntimeException runtimeException) {
                        Logger.report("WidgetPlacement", "failed to delete pre-generated widget id: " + widgetData.appWidgetId, true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Moves within one large folder are positioned directly on the target; every other drop is
     * routed through inflateDummyContainer, which also receives the completion task.
     */
    public void prepareDropTarget(BaseActivity activity, AlignGridContainer target, Stack stack, HashMap positions, Runnable task) {
        switch (mode) {
            case 0:
                if (ToastUtil.isLargeFolderPage(target.getPageMeta()) && stack != null && !stack.isEmpty()) {
                    long folderId = target.getPageMeta().containerId;
                    // Only moves inside the same large folder skip the dummy container.
                    for (DrawerItem drawerItem : (Stack<DrawerItem>) stack) {
                        if (!replacementItems.containsKey(drawerItem) && drawerItem instanceof Deletable) {
                            AbstractLongSetter metaData = ((Deletable) drawerItem).getMetaData();
                            if (metaData != null && metaData.id > 0L) {
                                ItemModel source = drawerItem.getContainer();
                                LauncherItemEntity sourceMeta;
                                if (source == null) {
                                    sourceMeta = null;
                                } else {
                                    sourceMeta = source.getPageMeta();
                                }
                                if (ToastUtil.isLargeFolderPage(sourceMeta) && sourceMeta.containerId == folderId) {
                                    continue;
                                }
                            }
                        }
                        inflateDummyContainer(activity, target, stack, positions, task);
                        return;
                    }
                    // Items without a recorded cell are left as they are.
                    for (DrawerItem drawerItem : (Stack<DrawerItem>) stack) {
                        if (drawerItem instanceof Deletable) {
                            Deletable deletable = (Deletable) drawerItem;
                            Point point = (Point) positions.get(deletable);
                            if (point == null) {
                                continue;
                            }
                            // Views from another page are detached and re-added with their
                            // existing params when they have any, so span and weight survive the
                            // move.
                            if (drawerItem.getContainer() != target) {
                                View view = deletable.getView();
                                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                                deletable.onDetach();
                                if (layoutParams == null) {
                                    target.addView(view);
                                } else {
                                    target.addView(view, layoutParams);
                                }
                            }
                            // manualPosition is false, so the grid keeps arranging these views.
                            applyPlacement(deletable, point, false);
                            deletable.setEditMode(true);
                        }
                    }
                    // The completion task runs at once on this path.
                    task.run();
                    return;
                }
                inflateDummyContainer(activity, target, stack, positions, task);
                return;
            default:
                inflateDummyContainer(activity, target, stack, positions, task);
                return;
        }
    }

    /**
     * Converts the target page to its concrete container type and inflates it, then continues
     * through the callback, which holds all the drop arguments. Page types 5000003, 5000004 and
     * 5000005 become 1000, 1001 and 5000.
     */
    public final void inflateDummyContainer(BaseActivity activity, AlignGridContainer target, Stack stack, HashMap positions, Runnable task) {
        SharedStateHolder callback = new SharedStateHolder(this, activity, target, stack, positions, task, 5);
        LauncherItemEntity pageMeta = target.getPageMeta();
        if (pageMeta == null) {
            callback.onComplete();
            return;
        }
        WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(activity, "BaseDropHandler.inflateDummyContainer", true);
        if (workspace == null) {
            callback.onComplete();
            return;
        }
        Runnable inflateTask;
        int itemType;
        switch (pageMeta.itemType) {
            case 5000003:
                inflateTask = new RunnableTask(workspace, pageMeta, callback, 0);
                itemType = 1000;
                break;
            case 5000004:
                inflateTask = new RunnableTask(workspace, pageMeta, callback, 1);
                itemType = 1001;
                break;
            case 5000005:
                inflateTask = new RunnableTask(workspace, pageMeta, callback, 2);
                itemType = 5000;
                break;
            default:
                // Unsupported page types, and missing meta or workspace, finish at once through
                // onComplete, so the items are placed and the completion task runs.
                callback.onComplete();
                return;
        }
        // The page meta is changed in place before the inflate task runs, so the task and later
        // readers see the new type and its name.
        pageMeta.itemType = itemType;
        pageMeta.typeName = ItemFactory.metaTypeToString(itemType);
        inflateTask.run();
    }

    /**
     * Lists the capacity spans in the proximity order computed for the drop. A fallback entry adds
     * the span of every dragged item; other entries add their card's span; null spans are skipped.
     */
    public Stack computeCapacityItems(Stack stack, ProximityTarget dropTarget) {
        Stack spans = new Stack<>();
        GridDragManager gridDragManager = (GridDragManager) this.cache;
        NoOpDragHandler placeholder = ((DropSession) this.host).placeholder;
        ProximityOrder plan = gridDragManager.computeProximityOrder(gridDragManager.primaryGrid, stack, dropTarget, placeholder);
        // The entries are copied before iteration, so the plan list is left untouched while the
        // loop runs.
        for (ProximityEntry entry : new ArrayList<ProximityEntry>(plan.entries)) {
            if (entry.isFallback) {
                Iterator iterator = stack.iterator();
                while (iterator.hasNext()) {
                    CapacitySpan span = getCapacitySpan((DrawerItem) iterator.next());
                    if (span != null) {
                        spans.add(span);
                    }
                }
                continue;
            }
            Deletable item = entry.card;
            if (item instanceof DrawerItem) {
                CapacitySpan span = getCapacitySpan((DrawerItem) item);
                if (span != null) {
                    spans.add(span);
                }
                continue;
            }
            // Cards that are not DrawerItems are logged and left out of the count.
            Logger.warn("auto capacity item is not draggable: " + item.getClass().getCanonicalName());
        }
        return spans;
    }

    /**
     * Inflates a new page of type 1000, 1001 or 5000 and reports through the callback; any other
     * type, or no workspace, calls onDone at once so the caller is never left waiting.
     */
    public final void inflateContainerPage(BaseActivity activity, LauncherItemEntity pageMeta, DoneCallback callback) {
        WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(activity, "BaseDropHandler.inflateContainerPage", true);
        if (workspace == null) {
            callback.onDone();
            return;
        }
        int itemType = pageMeta.itemType;
        Runnable inflateTask;
        if (itemType != 1000) {
            if (itemType != 1001) {
                if (itemType != 5000) {
                    callback.onDone();
                    return;
                }
                inflateTask = new PageInflateTask(workspace, pageMeta, callback, 2);
            } else {
                // Only the 1001 task is given this handler.
                inflateTask = new PageInflateTask(this, workspace, pageMeta, callback);
            }
        } else {
            inflateTask = new PageInflateTask(workspace, pageMeta, callback, 0);
        }
        inflateTask.run();
    }

    /**
     * Same test as tryAcceptDrop but without the stack handler's canDropOnStack step.
     */
    public final boolean canResolveStack(Stack stack, ProximityTarget dropTarget) {
        return stack != null && !stack.isEmpty() && !hasFolderAtPoint(stack, dropTarget) && widgetStackHandler.canRemoveFromStack(stack, dropTarget);
    }

    /**
     * True when the drop direction is 0, the item under the point in the primary grid has type
     * 2000 or 10000, and at least one dragged item has valid meta with container type 1000 and
     * write access through FolderAccess.isWritable.
     */
    public final boolean isFolderMerge(BaseActivity activity, Stack stack, ProximityTarget dropTarget) {
        GridDragManager gridDragManager = (GridDragManager) this.cache;
        int x = dropTarget.getX();
        int y = dropTarget.getY();
        Deletable itemAtPoint = gridDragManager.primaryGrid.getItemAt(x, y);
        if (itemAtPoint != null) {
            LauncherItemEntity metaData = itemAtPoint.getMetaData();
            int dragMode = dropTarget.direction;
            boolean merge = false;
            if (stack != null && metaData != null && dragMode == 0) {
                int itemType = metaData.itemType;
                if (itemType == 2000 || itemType == 10000) {
                    for (Object object : stack) {
                        DrawerItem drawerItem = (DrawerItem) object;
                        LauncherItemEntity draggedMeta;
                        if (drawerItem instanceof Deletable) {
                            draggedMeta = ((Deletable) drawerItem).getMetaData();
                        } else {
                            Parcelable data = drawerItem.getData();
                            if (data instanceof ImageHolder) {
                                draggedMeta = ((BitmapItem) ((ImageHolder) data).extras).metaData;
                            } else {
                                draggedMeta = null;
                            }
                        }
                        // Dropping the target item onto itself is never a merge.
                        if (draggedMeta == metaData) {
                            merge = false;
                            break;
                        }
                        if (draggedMeta != null) {
                            long id = draggedMeta.id;
                            if (id > 0L && id == metaData.id) {
                                merge = false;
                                break;
                            }
                        }
                        // Results are ORed across items, so one qualifying item is enough.
                        // Example: two items where the first qualifies and the second is the
                        // target itself give false, because the self check breaks out first.
                        merge |= MetaChecks.isValid(draggedMeta) && draggedMeta.containerType == 1000 && FolderAccess.isWritable(activity, draggedMeta);
                    }
                }
            }
            if (merge) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests whether the stack fits without leaving a trace: the primary grid is copied into the
     * staging slot, the trial runs on the live grid, and the finally block puts the copy back
     * whether the trial returns or throws.
     */
    public final boolean hasCapacity(Stack stack, ProximityTarget dropTarget) {
        switch (mode) {
            case 0:
                {
                    // The placeholder must carry the dragged span before the spans are computed.
                    updateDragSpan(stack);
                    GridDragManager gridDragManager = (GridDragManager) this.cache;
                    gridDragManager.stagingGrid = gridDragManager.primaryGrid.copyGrid();
                    try {
                        Stack spans = computeCapacityItems(stack, dropTarget);
                        // The grid is emptied and refilled from scratch, as autoFill does in
                        // performDrop, so the test matches the real placement.
                        gridDragManager.primaryGrid.clearAll();
                        return canFitAll(gridDragManager.collectItems(), spans);
                    } finally {
                        // The untouched copy becomes primaryGrid again and the mutated grid is
                        // discarded.
                        gridDragManager.primaryGrid = gridDragManager.stagingGrid;
                        gridDragManager.stagingGrid = null;
                    }
                }
            default:
                {
                    NoOpDragHandler placeholder = ((DropSession) this.host).placeholder;
                    GridDragManager gridDragManager = (GridDragManager) this.cache;
                    gridDragManager.stagingGrid = gridDragManager.primaryGrid.copyGrid();
                    try {
                        Point cell = gridDragManager.getTargetPoint(dropTarget);
                        Stack spans = ClampUtils.computeSpans(stack, gridDragManager.rows, gridDragManager.columns);
                        // The drop is planned at the cell under the pointer and applied to the
                        // trial grid; the stack fits only if nothing is displaced.
                        ArrayList displaced = gridDragManager.applyDrop(stack, (List) ClampUtils.planPlacement(gridDragManager, cell.x, cell.y, spans, placeholder).placements, this.replacementItems, placeholder);
                        if (!displaced.isEmpty()) {
                            int x = cell.x;
                            int y = cell.y;
                            // Displaced items are still handed to the mover on the trial grid
                            // before it is thrown away.
                            DisplacedItemMover mover = new DisplacedItemMover(this, displaced, 1);
                            SpanUtils.forEachDisplaced(gridDragManager.primaryGrid, x, y, mover);
                        }
                        return displaced.isEmpty();
                    } finally {
                        gridDragManager.primaryGrid = gridDragManager.stagingGrid;
                        gridDragManager.stagingGrid = null;
                    }
                }
        }
    }

    /**
     * Tidies the pages items were dragged from: pages that still have children are realigned, and
     * empty pages are removed except for a few kept types. Must run on the main thread.
     */
    public final void normalizeContainers(BaseActivity activity, ArrayList containers) {
        ThreadUtils.assertMainThread();
        if (!containers.isEmpty()) {
            WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(activity, "BaseDropHandler.normalizeContainers", true);
            if (workspace != null) {
                for (ItemModel container : (ArrayList<ItemModel>) containers) {
                    // The parent folder is notified before the container is inspected, and again
                    // after each removal, so it sees both states.
                    notifyParentFolder(workspace, container);
                    if (container == null) {
                        continue;
                    }
                    AbstractLongSetter pageMeta = container.getPageMeta();
                    if (pageMeta == null || pageMeta.id <= 0L) {
                        continue;
                    }
                    LauncherItemEntity containerMeta = container.getPageMeta();
                    long id = containerMeta.id;
                    WorkspaceManager store = workspace;
                    List items = store.getChildren(id);
                    // A page with children is realigned through its align helper in the order
                    // reset, cancel, result.
                    if (items != null && !items.isEmpty()) {
                        container.getAlignHelper().onReset();
                        container.getAlignHelper().onCancel();
                        container.getAlignHelper().onResult(activity, container);
                    } else {
                        int itemType = containerMeta.itemType;
                        // Empty pages of types 205, 206 and 202 are always kept.
                        if (itemType != 205 && itemType != 206) {
                            if (itemType == 1000 || itemType == 1001) {
                                List sameTypeItems = store.getItemsOfType(itemType);
                                List siblings = store.getChildren(containerMeta.containerId);
                                // An empty page of type 1000 or 1001 is removed only when more
                                // than one item of its type exists and its parent has more than
                                // one child, so the last such page stays.
                                if (sameTypeItems.size() > 1 && siblings != null && siblings.size() > 1) {
                                    workspace.removeItem(containerMeta, null);
                                    notifyParentFolder(workspace, container);
                                }
                            } else if (itemType != 202) {
                                // Other empty page types are removed, with a callback that gets
                                // the workspace, container, meta and activity.
                                workspace.removeContainer(containerMeta, new ContainerRemovedCallback(this, workspace, container, containerMeta, activity));
                                notifyParentFolder(workspace, container);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the drop is taken, including the system-widget path that binds
     * asynchronously; most refusals call cancelDrop and return false. The checks run in a fixed
     * order: merge, grid, dock widget fit, accepted types, validation, capacity; each later step
     * may change meta, which the span snapshot undoes on refusal.
     */
    public final boolean normalDrop(BaseActivity activity, Stack stack, AlignGridContainer target, ProximityTarget dropTarget) {
        // Drops that would merge into a folder are refused here; mergeDrop handles them.
        if (!isFolderMerge(activity, stack, dropTarget)) {
            if (!ViewFinder2.isPositionGridStack(target, stack)) {
                cancelDrop(activity);
                return false;
            }
            boolean reentered;
            // Every dragged item is removed from the set, and the drop counts as re-entered if any
            // was present.
            if (stack != null && !stack.isEmpty()) {
                reentered = false;
                for (Object object : stack) {
                    reentered |= this.handledDraggables.remove(object);
                }
            } else {
                reentered = false;
            }
            boolean isPageGrid = target instanceof DockGridLayout;
            FitResult fit;
            // On a dock page that accepts widgets, each widget-category item arriving from
            // elsewhere is sized and judged by DockFit.evaluate; the judgement with the highest
            // DockFit.rank is kept.
            if (isPageGrid && ((DockGridLayout) target).acceptsWidgets() && stack != null && !stack.isEmpty()) {
                DockGridLayout page = (DockGridLayout) target;
                fit = null;
                for (Object object : stack) {
                    DrawerItem drawerItem = (DrawerItem) object;
                    if (drawerItem != null && drawerItem.getCategory() == 2 && drawerItem.getContainer() != target) {
                        WidgetSizeSpec sizeSpec;
                        if (drawerItem instanceof PreviewWidgetView) {
                            PreviewWidgetView previewView = (PreviewWidgetView) drawerItem;
                            if (previewView.getAppWidgetProviderInfo() != null) {
                                // A provider-backed preview prefers the provider's span and takes
                                // its minimums from WidgetSizing, with cell sizes floored at 1.
                                sizeSpec = buildSizeSpec(null, ClampUtils.getWidgetSpan(previewView.getAppWidgetProviderInfo(), 0, 0),
                                        WidgetSizing.compute(null, previewView.getAppWidgetProviderInfo(), Math.max(1, page.getColumnCellSize()),
                                        Math.max(1, page.getRowCellSize()), page.getGridCol(), page.getGridRow()));
                            } else {
                                // A preview without provider info is sized from its built-in
                                // widget meta.
                                sizeSpec = sizeSpecOf(previewView.getBuiltInWidgetMeta());
                            }
                        } else if (drawerItem instanceof HostWidgetView) {
                            HostWidgetView hostWidgetView = (HostWidgetView) drawerItem;
                            // Host widgets combine their meta spans with the spec they compute for
                            // this page.
                            WidgetSizeSpec widgetSizeSpec = hostWidgetView.computeSizeSpec(page.getGridCol(), page.getGridRow(), Math.max(1, page.getColumnCellSize()),
                                    Math.max(1, page.getRowCellSize()));
                            sizeSpec = buildSizeSpec(hostWidgetView.getMetaData(),
                                    hostWidgetView.getAppWidgetInfo() == null ? null : ClampUtils.getWidgetSpan(hostWidgetView.getAppWidgetInfo(), 0, 0), widgetSizeSpec);
                        } else if (drawerItem instanceof SizedWidget && drawerItem instanceof Deletable
                                && ((Deletable) drawerItem).getMetaData() != null) {
                            LauncherItemEntity metaData = ((Deletable) drawerItem).getMetaData();
                            WidgetSizeSpec widgetSizeSpec = ((SizedWidget) drawerItem).computeSizeSpec(page.getGridCol(), page.getGridRow(), Math.max(1, page.getColumnCellSize()),
                                    Math.max(1, page.getRowCellSize()));
                            // Sized widgets keep their meta spans as preferred and take minimums
                            // from their own computed spec.
                            sizeSpec = new WidgetSizeSpec(Math.round(((int) metaData.spanH)), Math.round(((int) metaData.spanV)), widgetSizeSpec.spanX, widgetSizeSpec.spanY,
                                    0);
                        } else if (drawerItem instanceof Deletable) {
                            sizeSpec = sizeSpecOf(((Deletable) drawerItem).getMetaData());
                        } else {
                            Parcelable data = drawerItem.getData();
                            BitmapItem source;
                            if (data instanceof ImageHolder && (source = (BitmapItem) ((ImageHolder) data).extras) != null) {
                                sizeSpec = sizeSpecOf(source.metaData);
                            } else {
                                sizeSpec = null;
                            }
                        }
                        // An item that cannot be sized at all gives a FitResult with code 3 and
                        // ends the scan.
                        if (sizeSpec == null) {
                            fit = new FitResult(3, 1, 1);
                            break;
                        }
                        FitResult candidate = DockFit.evaluate(sizeSpec.spanX, sizeSpec.spanY, sizeSpec.minSpanX, sizeSpec.minSpanY, page.getGridCol(), page.getGridRow());
                        if (fit == null || DockFit.rank(candidate.code) > DockFit.rank(fit.code)) {
                            fit = candidate;
                        }
                    }
                }
            } else {
                fit = null;
            }
            // Any code other than 1 cancels the drop and prompts. Code 2 offers a retry task
            // holding a copy of the stack and a fresh target at the same point and direction;
            // other codes prompt without a retry. Re-entered drops skip this block.
            if (!reentered && fit != null) {
                int code = fit.code;
                if (code != 1) {
                    Stack retryStack = new Stack<>();
                    if (stack != null) {
                        retryStack.addAll(stack);
                    }
                    DragInfo dragInfo = (DragInfo) dropTarget.info;
                    ProximityTarget retryTarget = new ProximityTarget(new DragInfo(dragInfo.rawX, dragInfo.rawY, 1, dragInfo.origin));
                    retryTarget.setX(dropTarget.getX());
                    retryTarget.setY(dropTarget.getY());
                    retryTarget.direction = dropTarget.direction;
                    cancelDrop(activity);
                    if (code == 2) {
                        LauncherHelper.promptDockWidget(activity, 1, new RetryDropTask(this, retryStack, activity, target, retryTarget, 1));
                        return false;
                    }
                    LauncherHelper.promptDockWidget(activity, 2, null);
                    return false;
                }
            }
            SpanSnapshot spanSnapshot;
            // For a single item, the fitted spans are written into its meta and the old values
            // saved, so every refusal below can put them back.
            if (fit != null && stack != null && stack.size() == 1) {
                DrawerItem drawerItem = (DrawerItem) stack.get(0);
                LauncherItemEntity builtInWidgetMeta;
                if (drawerItem instanceof PreviewWidgetView) {
                    builtInWidgetMeta = ((PreviewWidgetView) drawerItem).getBuiltInWidgetMeta();
                } else if (drawerItem instanceof Deletable) {
                    builtInWidgetMeta = ((Deletable) drawerItem).getMetaData();
                } else {
                    Parcelable data = drawerItem.getData();
                    if (data instanceof ImageHolder) {
                        BitmapItem source = (BitmapItem) ((ImageHolder) data).extras;
                        if (source != null) {
                            builtInWidgetMeta = source.metaData;
                        } else {
                            builtInWidgetMeta = null;
                        }
                    } else {
                        builtInWidgetMeta = null;
                    }
                }
                if (builtInWidgetMeta != null) {
                    spanSnapshot = new SpanSnapshot(builtInWidgetMeta);
                    ItemFactory.applyWidgetSpan(builtInWidgetMeta, fit.spanX, fit.spanY);
                } else {
                    spanSnapshot = null;
                }
            } else {
                spanSnapshot = null;
            }
            // When the dock page refuses widgets, one toast is shown if the stack holds any
            // widget-category item.
            if (!acceptsAll(target, stack)) {
                if (findDock(target) != null && !((DockGridLayout) target).acceptsWidgets() && stack != null) {
                    for (Object object : stack) {
                        DrawerItem drawerItem = (DrawerItem) object;
                        if (drawerItem != null && drawerItem.getCategory() == 2) {
                            ToastUtil.show(R.string.dock_form_widget_unsupported);
                            break;
                        }
                    }
                }
                restoreSpan(spanSnapshot);
                cancelDrop(activity);
                return false;
            }
            // Spans are clamped to the target grid before validation, so the validator sees the
            // sizes that would be placed.
            clampDraggableSpans(target, stack);
            ValidationResult validation = DropValidator.validate(activity, target, stack);
            // Only strict targets refuse on a validation message; for other targets a message is
            // ignored here.
            if (DropValidator.isStrict(target) && !TextUtils.isEmpty(validation.message)) {
                DropValidator.showError(activity);
                restoreSpan(spanSnapshot);
                cancelDrop(activity);
                return false;
            }
            boolean fits;
            capacity: {
                // A page grid that reports free columns must have at least as many free slots as
                // items needing room. Example: slots true, false, true with three items needing
                // room give 2 < 3, so the drop does not fit.
                if (isPageGrid) {
                    boolean[] freeSlots = ((DockGridLayout) target).computeFreeColumns(null);
                    if (freeSlots != null) {
                        DockSpace dock = findDock(target);
                        int needed = dock == null ? stack.size() : countForeignItems(dock, stack);
                        int free = 0;
                        for (int i = 0; i < freeSlots.length; i++) {
                            if (freeSlots[i]) {
                                free++;
                            }
                        }
                        if (free < needed) {
                            fits = false;
                            break capacity;
                        }
                    }
                }
                DockSpace dock = findDock(target);
                // An active dock page checks only whether pages can be added; an unmanaged target
                // runs the grid test; a managed target outside a dock always fits; a managed dock
                // page passes the grid result to canAddPages.
                fits = dock != null && dock.isDockPageActive() ? dock.canAddPages(countForeignItems(dock, stack), true)
                        : !target.isCapacityManaged() ? hasCapacity(stack, dropTarget)
                        : dock == null ? true : dock.canAddPages(countForeignItems(dock, stack), hasCapacity(stack, dropTarget));
            }
            // The capacity toast appears only for dock targets.
            if (!fits) {
                if (findDock(target) != null) {
                    ToastUtil.show(R.string.dock_capacity_full);
                }
                restoreSpan(spanSnapshot);
                cancelDrop(activity);
                return false;
            }
            // The dock scrolls according to the number of items arriving from outside it.
            DockSpace dock = findDock(target);
            if (dock != null) {
                dock.scrollToPage(countForeignItems(dock, stack), false);
            }
            // The remaining steps change views and must run on the main thread.
            ThreadUtils.assertMainThread();
            int size = stack.size();
            // A widget preview in a multi-item stack is only logged; the drop still goes ahead.
            for (Object object : stack) {
                if (object instanceof PreviewWidgetView && size > 1) {
                    Logger.warn("Creating widgets needs to be done one by one");
                    break;
                }
            }
            // Source containers are gathered before any item moves, while each item still reports
            // its old container.
            ArrayList sourceContainers = collectSourceContainers(target, stack);
            // A single system-widget preview is bound through the widget manager instead of being
            // placed here, and the rest of the drop is left to the bind callbacks.
            if (stack.size() == 1) {
                DrawerItem drawerItem = (DrawerItem) stack.get(0);
                if (drawerItem instanceof PreviewWidgetView && ((PreviewWidgetView) drawerItem).getAppWidgetProviderInfo() != null) {
                    DrawerItem first = (DrawerItem) stack.get(0);
                    WidgetBindCallback bindCallback = new WidgetBindCallback(this, activity, stack, target, dropTarget, sourceContainers);
                    WidgetSource widget = (WidgetSource) ((WidgetPayload) first.getData()).widget;
                    if (widget != null && widget.providerInfo != null) {
                        BaseLauncherActivity launcherActivity = (BaseLauncherActivity) activity;
                        LauncherWidgetManager widgetManager = (LauncherWidgetManager) launcherActivity.getLauncherModel().widgetManager;
                        GridLayoutInterface grid = target.getGridLayout();
                        AppWidgetProviderInfo providerInfo = widget.providerInfo;
                        GuidePosition widgetSpan;
                        if (grid == null) {
                            widgetSpan = ClampUtils.getWidgetSpan(providerInfo, 0, 0);
                        } else {
                            GridLayoutInterface targetGrid = target.getGridLayout();
                            widgetSpan = ClampUtils.getWidgetSpan(providerInfo, targetGrid.getGridRow(), targetGrid.getGridCol());
                        }
                        // The widget span is clamped to the target grid's rows and columns, or
                        // taken unclamped with 0, 0 when there is no grid, and floored at 0.
                        PinItemBuilder builder = PinItemRequest.fromProviderInfo(widget.providerInfo);
                        builder.source = "drag_preview";
                        int spanX = widgetSpan.position;
                        int spanY = widgetSpan.length;
                        builder.spanX = Math.max(0, spanX);
                        builder.spanY = Math.max(0, spanY);
                        builder.locationMode = "exact";
                        builder.stateListener = new SharedStateHolder(this, widgetManager, launcherActivity, widgetSpan, first, bindCallback, 4);
                        widgetManager.bindWidget(new PinItemRequest(builder));
                        return true;
                    }
                    // A preview without provider info cancels the drop but still returns true.
                    Logger.warn("skip system widget drop because provider info is null");
                    cancelDrop(activity);
                    return true;
                }
            }
            for (DrawerItem drawerItem : (Stack<DrawerItem>) stack) {
                ItemModel source = drawerItem.getContainer();
                boolean needsReplacement;
                if (!isDetachedFolderItem(drawerItem, source)) {
                    if (source != null && drawerItem instanceof Deletable) {
                        needsReplacement = false;
                    } else if (drawerItem.getItemType() != 7 && !ThemeUtils2.isValidIconState(drawerItem.getItemType())
                            && (!(drawerItem instanceof PreviewWidgetView) || ((PreviewWidgetView) drawerItem).builtInWidgetMeta == null)) {
                        needsReplacement = !(drawerItem instanceof Deletable);
                    } else {
                        needsReplacement = true;
                    }
                } else {
                    needsReplacement = true;
                }
                if (!needsReplacement) {
                    continue;
                }
                LauncherItemFactory launcherItemFactory = ((BaseLauncherActivity) activity).getWorkspace().getLauncherItemFactory();
                int itemType = drawerItem.getItemType();
                HashMap replacements = this.replacementItems;
                // Type 7 only needs a placeholder; placeDraggables builds the real folder later.
                if (itemType == 7) {
                    replacements.put(drawerItem, new NoOpDragHandler());
                    continue;
                }
                if (isDetachedFolderItem(drawerItem, source)) {
                    LauncherItemEntity metaData;
                    Deletable created;
                    if (drawerItem instanceof Deletable && (metaData = ((Deletable) drawerItem).getMetaData()) != null) {
                        created = launcherItemFactory.createItem(metaData);
                    } else {
                        created = null;
                    }
                    if (created == null) {
                        continue;
                    }
                    prepareCreatedItem(created);
                    replacements.put(drawerItem, created);
                    continue;
                }
                if (drawerItem instanceof PreviewWidgetView && ((PreviewWidgetView) drawerItem).builtInWidgetMeta != null) {
                    drawerItem.onConsumed();
                    Deletable created = launcherItemFactory.createItem(((BitmapItem) ((ImageHolder) drawerItem.getData()).extras).metaData);
                    if (created == null) {
                        continue;
                    }
                    prepareCreatedItem(created);
                    replacements.put(drawerItem, created);
                    continue;
                }
                if (ThemeUtils2.isValidIconState(drawerItem.getItemType())) {
                    drawerItem.onConsumed();
                    // Icon-state items are rebuilt from an app-meta copy, so the drag data's meta
                    // stays unchanged.
                    Deletable created = launcherItemFactory.createItem(ThemeUtils2.copyAsAppMeta(((BitmapItem) ((ImageHolder) drawerItem.getData()).extras).metaData));
                    if (created == null) {
                        continue;
                    }
                    prepareCreatedItem(created);
                    replacements.put(drawerItem, created);
                    continue;
                }
                Logger.warn("unknown draggable item");
            }
            // Placement starts with a completion task that receives the source containers; the
            // target's parent folder is notified right after.
            performDrop(activity, stack, target, dropTarget, new TaskRunnable11(this, activity, sourceContainers, 6));
            WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(activity, "BaseDropHandler.normalDrop", true);
            if (workspace != null) {
                notifyParentFolder(workspace, target);
            }
            return true;
        }
        cancelDrop(activity);
        return false;
    }

    public final void performDrop(BaseActivity activity, Stack stack, AlignGridContainer target, ProximityTarget dropTarget, Runnable task) {
        int mode = this.mode;
        HashMap replacements = this.replacementItems;
        switch (mode) {
            case 0:
                {
                    updateDragSpan(stack);
                    GridDragManager gridDragManager = (GridDragManager) this.cache;
                    DropSession session = (DropSession) this.host;
                    NoOpDragHandler placeholder = session.placeholder;
                    ArrayList items = new ArrayList<>();
                    ProximityOrder plan = gridDragManager.computeProximityOrder(gridDragManager.primaryGrid, stack, dropTarget, placeholder);
                    for (ProximityEntry entry : new ArrayList<ProximityEntry>(plan.entries)) {
                        if (entry.isFallback) {
                            for (DrawerItem drawerItem : (Stack<DrawerItem>) stack) {
                                Deletable replacement;
                                if (replacements != null) {
                                    replacement = (Deletable) replacements.get(drawerItem);
                                } else {
                                    replacement = null;
                                }
                                if (replacement != null) {
                                    items.add(replacement);
                                    continue;
                                }
                                if (drawerItem instanceof Deletable) {
                                    items.add((Deletable) drawerItem);
                                    continue;
                                }
                                Logger.warn("What is it? itemType: " + drawerItem.getItemType());
                            }
                            continue;
                        }
                        items.add(entry.card);
                    }
                    Stack spans = ClampUtils.computeItemSpans(items, gridDragManager.rows, gridDragManager.columns);
                    boolean complete = !spans.isEmpty();
                    if (complete) {
                        for (Object span : spans) {
                            if ((CapacitySpan) span == null) {
                                complete = false;
                                break;
                            }
                        }
                    }
                    if (complete) {
                        // The grid is emptied and refilled, so every card on the page may move;
                        // autoFill returns the placements first and the spans that did not fit
                        // second.
                        gridDragManager.primaryGrid.clearAll();
                        Pair2 placementPlan = gridDragManager.autoFill(gridDragManager.collectItems(), spans, stack, replacements);
                        List placements = (List) placementPlan.first;
                        GridDragManager.checkMetaData(gridDragManager.primaryGrid);
                        // The animation gets the planned cells before the views are moved.
                        playDropAnimation(activity, stack, placements, null, null);
                        HashMap positions = gridDragManager.getViewPositions();
                        // View positions are read from the grid after auto-fill and drive both
                        // target preparation and the posted after-drop task.
                        prepareDropTarget(activity, target, stack, positions, task);
                        boolean largeFolder = ToastUtil.isLargeFolderPage(target.getPageMeta());
                        session.post(new AfterDropTask(this, largeFolder, positions, stack));
                        // Large-folder targets renumber their pages at once; the after-drop task
                        // only gets the flag.
                        if (largeFolder) {
                            reorderLargeFolder(activity, target);
                        }
                        ((BaseLauncherActivity) activity).launcherHost.touchController.touchState.dropListener.onItemsReplaced(replacements);
                        AbstractCollection overflow = new Stack<>();
                        for (CapacitySpan span : (List<CapacitySpan>) placementPlan.second) {
                            overflow.add(span.item);
                        }
                        // Cards that did not fit go onto a new page of the same type at the next
                        // index, except on pages of type 202.
                        if (!overflow.isEmpty() && target.getPageMeta() != null && target.getPageMeta().itemType != 202) {
                            LauncherItemEntity page = ItemFactory.createMetaItem(target.getPageMeta().containerId, target.getPageMeta().containerType, target.getPageMeta().itemType,
                                    "COMMON_PAGE", target.getPageMeta().index + 1, 1, 1);
                            ItemFactory.fillGridSize(page);
                            inflateContainerPage(activity, page, new OverflowDropTask(activity, overflow, false, 14));
                        }
                        return;
                    }
                    // Reached when the span list is empty or has a null entry.
                    Logger.warn("auto drop player info is empty");
                    cancelDrop(activity);
                    replacements.clear();
                    return;
                }
            default:
                {
                    GridDragManager gridDragManager = (GridDragManager) this.cache;
                    // Other modes plan the drop from the cell under the pointer and apply it with
                    // no placeholder.
                    Point cell = gridDragManager.getTargetPoint(dropTarget);
                    Stack spans = ClampUtils.computeSpans(stack, gridDragManager.rows, gridDragManager.columns);
                    int x = cell.x;
                    int y = cell.y;
                    DropSession session = (DropSession) this.host;
                    PlacementPlan placementPlan = ClampUtils.planPlacement(gridDragManager, x, y, spans, session.placeholder);
                    List placements = (List) placementPlan.placements;
                    ArrayList displaced = gridDragManager.applyDrop(stack, placements, replacements, null);
                    GridDragManager.checkMetaData(gridDragManager.primaryGrid);
                    playDropAnimation(activity, stack, placements, null, null);
                    // Items pushed out of the drop area are moved on through the grid manager's
                    // primary grid.
                    if (!displaced.isEmpty()) {
                        int cellX = cell.x;
                        int cellY = cell.y;
                        DisplacedItemMover mover = new DisplacedItemMover(this, displaced, 0);
                        SpanUtils.forEachDisplaced(gridDragManager.primaryGrid, cellX, cellY, mover);
                    }
                    GridDragManager.checkMetaData(gridDragManager.primaryGrid);
                    // Positions are read after the displaced items have moved, so both the dragged
                    // and the displaced views get final cells.
                    HashMap positions = gridDragManager.getViewPositions();
                    prepareDropTarget(activity, target, stack, positions, task);
                    ViewGroup viewGroup = session.container.getView();
                    int childCount = viewGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = viewGroup.getChildAt(i);
                        if (childAt instanceof Deletable) {
                            Deletable deletable = (Deletable) childAt;
                            // Every Deletable child of the session container is placed at its
                            // recorded cell; the third argument is true for children that were not
                            // dragged.
                            session.placeAt(deletable, (Point) positions.get(deletable), !stack.contains(deletable), false);
                        }
                    }
                    ((BaseLauncherActivity) activity).launcherHost.touchController.touchState.dropListener.onItemsReplaced(replacements);
                    // Overflow here combines spans the planner could not place with displaced
                    // items that are DrawerItems, and goes to a new page at the next index.
                    AbstractCollection overflow = new Stack<>();
                    for (CapacitySpan span : (List<CapacitySpan>) placementPlan.overflow) {
                        overflow.add(span.item);
                    }
                    for (Deletable deletable : (ArrayList<Deletable>) displaced) {
                        if (deletable instanceof DrawerItem) {
                            overflow.add((DrawerItem) deletable);
                            continue;
                        }
                        Logger.warn("find a launcher item not draggable: ".concat(String.valueOf(deletable.getMetaData())));
                    }
                    if (!overflow.isEmpty() && target.getPageMeta() != null) {
                        LauncherItemEntity page = ItemFactory.createMetaItem(target.getPageMeta().containerId, target.getPageMeta().containerType, target.getPageMeta().itemType, "COMMON_PAGE",
                                target.getPageMeta().index + 1, 1, 1);
                        ItemFactory.fillGridSize(page);
                        inflateContainerPage(activity, page, new OverflowDropTask(activity, overflow, false, 29));
                    }
                    return;
                }
        }
    }

    /**
     * Handles drops onto an item: widget types 20000 and 2001 build or grow a widget stack for a
     * single dragged widget; other targets either lay out a same-folder drop, create a new folder
     * from the target and the dragged items, or append them to a folder of type 2000. Source pages
     * are tidied at the end.
     */
    public final void mergeDrop(BaseActivity activity, Stack stack, AlignGridContainer target, ProximityTarget dropTarget) {
        // Same refusal test as the accept checks.
        if (hasFolderAtPoint(stack, dropTarget)) {
            cancelDrop(activity);
            return;
        }
        // Source containers are gathered before any item leaves its container.
        ArrayList sourceContainers = collectSourceContainers(target, stack);
        WidgetStackHandler stackHandler = widgetStackHandler;
        GridDragManager gridDragManager = (GridDragManager) ((DropHandler) stackHandler.delegate).cache;
        int x = dropTarget.getX();
        int y = dropTarget.getY();
        // An item must exist at the point, since its meta is read at once.
        Deletable targetItem = gridDragManager.secondaryGrid.getItemAt(x, y);
        LauncherItemEntity metaData = targetItem.getMetaData();
        int itemType = metaData.itemType;
        if (itemType != 20000 && itemType != 2001) {
            if (isSameFolderDrop(stack, metaData)) {
                // Dragging a folder's own detached items back onto it only re-lays them out
                // through the stack handler.
                stackHandler.layoutStackWidgets(activity, stack, dropTarget, target, targetItem, null, null, 2);
            } else {
                // Type 10000 and the range 40000–49999 create a new folder around the target item.
                boolean createsFolder = itemType == 10000 || (40000 <= itemType && itemType <= 49999);
                // The target's meta and payload are kept for the folder callback only when its
                // DragPayload source has an extra; its positive id is then added to the folder
                // tracker's pending ids.
                boolean keepSource = createsFolder && targetItem instanceof DrawerItem;
                Parcelable parcelable;
                if (keepSource) {
                    parcelable = ((DrawerItem) targetItem).getData();
                    if (parcelable instanceof DragPayload) {
                        PayloadSource source = (PayloadSource) ((DragPayload) parcelable).source;
                        if (source != null && source.extra != null) {
                            FolderTracker folderTracker = ((BaseLauncherActivity) activity).launcherHost.touchController.touchState.folderTracker;
                            long id = metaData.id;
                            if (id > 0L) {
                                folderTracker.pendingIds.add(id);
                            }
                        } else {
                            keepSource = false;
                        }
                    } else {
                        keepSource = false;
                    }
                } else {
                    parcelable = null;
                }
                LauncherItemEntity sourceMeta = keepSource ? metaData : null;
                Parcelable sourceData = keepSource ? parcelable : null;
                ArrayList mergedMetas = new ArrayList<>();
                // The target's meta goes first, so it leads the new folder's item list.
                if (createsFolder) {
                    mergedMetas.add(targetItem.getMetaData());
                }
                // Only category-1 Deletable items are merged; other categories are logged and
                // skipped.
                for (DrawerItem drawerItem : (Stack<DrawerItem>) stack) {
                    if (drawerItem.getCategory() != 1) {
                        Logger.warn("Illegal merge: " + drawerItem.getCategory());
                    } else if (drawerItem instanceof Deletable) {
                        mergedMetas.add(((Deletable) drawerItem).getMetaData());
                    }
                }
                WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(activity, "MergeHelper.merge", true);
                if (workspace != null) {
                    // The target and every dragged item leave their views and workspace containers
                    // before the folder call, which receives the meta list gathered above.
                    if (createsFolder && targetItem instanceof DrawerItem) {
                        DrawerItem drawerItem = (DrawerItem) targetItem;
                        ItemModel container = drawerItem.getContainer();
                        if (container != null) {
                            container.removeView(drawerItem.getView());
                        }
                        if (drawerItem instanceof Deletable) {
                            LauncherItemEntity itemMeta = ((Deletable) drawerItem).getMetaData();
                            workspace.removeChild(itemMeta.containerId, itemMeta);
                        }
                    }
                    for (DrawerItem drawerItem : (Stack<DrawerItem>) stack) {
                        ItemModel container = drawerItem.getContainer();
                        if (container != null) {
                            container.removeView(drawerItem.getView());
                        }
                        if (drawerItem instanceof Deletable) {
                            LauncherItemEntity itemMeta = ((Deletable) drawerItem).getMetaData();
                            workspace.removeChild(itemMeta.containerId, itemMeta);
                        }
                    }
                    LauncherItemEntity pageMeta = target.getPageMeta();
                    if (createsFolder) {
                        long pageId = pageMeta.id;
                        int pageType = pageMeta.itemType;
                        String title = activity.getString(R.string.untitled);
                        int cellIndex;
                        // cellIndex is read under the drop target's lock, so a value written by
                        // another thread under the same lock is seen whole.
                        synchronized (dropTarget) {
                            cellIndex = dropTarget.cellIndex;
                        }
                        FolderMergeCallback callback = new FolderMergeCallback();
                        callback.handler = stackHandler;
                        callback.workspace = workspace;
                        callback.pageMeta = pageMeta;
                        callback.activity = activity;
                        callback.container = target;
                        callback.draggables = stack;
                        callback.dropTarget = dropTarget;
                        callback.targetMeta = sourceMeta;
                        callback.targetData = sourceData;
                        // The new folder lands on the target page at that cell with the untitled
                        // title, and the callback finishes the drop.
                        AppListUtils.createFolder(workspace, pageId, pageType, title, cellIndex, mergedMetas, callback);
                    } else if (itemType == 2000) {
                        FolderAppendCallback callback = new FolderAppendCallback();
                        callback.handler = stackHandler;
                        callback.workspace = workspace;
                        callback.activity = activity;
                        callback.draggables = stack;
                        callback.dropTarget = dropTarget;
                        callback.container = target;
                        callback.targetItem = targetItem;
                        ArrayList children = workspace.getChildren(metaData.id);
                        // A folder with no pages in the index counts as a page whose children are not loaded.
                        for (Object object : children.isEmpty() ? Collections.singletonList(metaData) : children) {
                            AbstractLongSetter child = (LauncherItemEntity) object;
                            if (child != null) {
                                long childId = child.id;
                                // Children not loaded yet are fetched before the append.
                                if (workspace.deskIndex.childrenOf(childId) == null) {
                                    HomeMetadataRepository repository = AppContainer.instance.get(HomeMetadataRepository.class);
                                    repository.loadChildren(metaData.id, new ChildrenLoadedTask(workspace, metaData, mergedMetas, callback, repository, 14, false));
                                    // The early return still tidies the source pages, which the
                                    // end of this method would otherwise do.
                                    normalizeContainers(activity, sourceContainers);
                                    return;
                                }
                            }
                        }
                        // With every child page loaded, the items are appended at once.
                        AppListUtils.appendToFolder(workspace, metaData, mergedMetas, callback, children);
                    } else {
                        Logger.warn("What is this case for?" + itemType);
                    }
                }
            }
        } else if (stack.size() == 1) {
            Object top = stack.peek();
            if (top instanceof Deletable) {
                Deletable dragged = (Deletable) top;
                LauncherItemEntity draggedMeta = dragged.getMetaData();
                LauncherItemEntity targetMeta = targetItem.getMetaData();
                // Type 2001 means the target is already a stack; its current size is the child
                // count of the container found by ApkSigningBlockVerifier.findEntryWithCode5001,
                // and a plain widget counts as 1.
                boolean isStack = targetMeta.itemType == 2001;
                WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(activity, "MergeHelper.stackMerge", true);
                if (workspace != null) {
                    int stackItemCount;
                    if (isStack) {
                        AbstractLongSetter stackContainer = ApkSigningBlockVerifier.findEntryWithCode5001(workspace, targetMeta);
                        stackItemCount = (stackContainer == null ? new ArrayList<>() : new ArrayList<>(workspace.getChildren(stackContainer.id))).size();
                    } else {
                        stackItemCount = 1;
                    }
                    SizeSpec draggedSize = WidgetStackHandler.computeWidgetSize(dragged, target);
                    // An existing stack keeps its meta spans, truncated; a plain widget is
                    // measured, and the two sizes are combined and clamped to the grid.
                    SizeSpec targetSize = isStack ? new SizeSpec(Math.round(((int) targetMeta.spanH)), Math.round(((int) targetMeta.spanV))) : WidgetStackHandler.computeWidgetSize(targetItem, target);
                    SizeSpec stackSize = LauncherUtils5.clampSize(target.getGridLayout().getGridCol(), target.getGridLayout().getGridRow(), targetSize, draggedSize);
                    // Target cell from its row-major meta index. Example: 4 columns and index 9
                    // give column 1, row 2.
                    int col = Math.max(0, targetMeta.metaIndex % target.getGridLayout().getGridCol());
                    int row = Math.max(0, targetMeta.metaIndex / target.getGridLayout().getGridCol());
                    // Room is tested on a copy with both widgets removed, so their own cells count
                    // as free.
                    GridWrapper grid = ((GridDragManager) ((DropHandler) stackHandler.delegate).cache).primaryGrid.copyGrid();
                    grid.removeItem(targetItem);
                    grid.removeItem(dragged);
                    boolean hasRoom = grid.isAreaFree(col, stackSize.width, row, stackSize.height);
                    Context context = target.getView().getContext();
                    // Only a page of type 1000 with state 0 qualifies.
                    boolean onHomePage = target.getPageMeta() != null && target.getPageMeta().state == 0 && target.getPageMeta().itemType == 1000;
                    boolean draggedIsWidget = draggedMeta.itemType == 20000;
                    int existingStackCount = workspace.getItemsOfType(2001).size();
                    boolean unlocked = FeatureFlagHelper.isFeatureEnabled(context, "widget_stack_create");
                    int itemCount = Math.max(0, stackItemCount);
                    int stackCount = Math.max(0, existingStackCount);
                    int result;
                    // Checks run in order and the first failure decides: wrong page 5, non-widget
                    // 6, stack of 5 or more 3, no room 4; then an existing stack 2, locked feature
                    // with at least one stack 7, otherwise 1. Example: a widget dropped onto a
                    // widget with room, the flag off and one stack already made gives 7.
                    if (!onHomePage) {
                        result = 5;
                    } else if (!draggedIsWidget) {
                        result = 6;
                    } else if (isStack && itemCount >= 5) {
                        result = 3;
                    } else if (!hasRoom) {
                        result = 4;
                    } else if (isStack) {
                        result = 2;
                    } else if (!unlocked && stackCount >= 1) {
                        result = 7;
                    } else {
                        result = 1;
                    }
                    // Codes 3 to 7 cancel the drop; only 1 and 2 go ahead.
                    if (result == 3) {
                        ((DropHandler) stackHandler.delegate).cancelDrop(activity);
                        ToastUtil.show(R.string.widget_stack_limit_reached);
                    } else if (result == 7) {
                        ((DropHandler) stackHandler.delegate).cancelDrop(activity);
                        long draggedId = draggedMeta.id;
                        long targetId = targetMeta.id;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The pending request keeps both ids and the current elapsed time, with a
                        // weak reference to the activity, so the activity is not kept alive.
                        MiscUtils.cachedService = new PendingStackRequest(draggedId, targetId, elapsedRealtime);
                        ActionDispatcher.cachedReference = new WeakReference<>(activity);
                        // ConfigFactory's ContextAttachable role is the widget-stack-create paywall.
                        ConfigFactory.ID_1.attachContext(context);
                    } else if (result != 1 && result != 2) {
                        ((DropHandler) stackHandler.delegate).cancelDrop(activity);
                        // Codes 4, 5 and 6 share the no-space message.
                        ToastUtil.show(R.string.widget_stack_no_space);
                    } else {
                        LauncherItemEntity pageMeta = target.getPageMeta();
                        if (isStack) {
                            // The dragged widget leaves its container before it joins the stack.
                            if (dragged instanceof DrawerItem) {
                                DrawerItem drawerItem = (DrawerItem) dragged;
                                ItemModel container = drawerItem.getContainer();
                                if (container != null) {
                                    container.removeView(drawerItem.getView());
                                }
                                if (drawerItem instanceof Deletable) {
                                    LauncherItemEntity itemMeta = ((Deletable) drawerItem).getMetaData();
                                    workspace.removeChild(itemMeta.containerId, itemMeta);
                                }
                            }
                            StackMergeCallback callback = new StackMergeCallback(stackHandler, targetItem, stackSize, activity, stack, dropTarget, target);
                            LauncherItemEntity stackContainer = ApkSigningBlockVerifier.findEntryWithCode5001(workspace, targetMeta);
                            // With no stack container found, the callback is told at once with
                            // null.
                            if (stackContainer == null) {
                                callback.onResult(null);
                            } else {
                                ArrayList children = new ArrayList<>(workspace.getChildren(stackContainer.id));
                                // Any existing child with the dragged item's id is removed before
                                // the item is put first, so it appears only once.
                                children.removeIf(new SameIdFilter(8, draggedMeta));
                                children.add(0, draggedMeta);
                                ApkSigningBlockVerifier.assignEntryFields(stackContainer, children);
                                workspace.addChild(stackContainer.id, draggedMeta);
                                int width = stackSize.width;
                                int height = stackSize.height;
                                // The stack's span grows to the fitted size, at least 1 in each
                                // direction, and it shows its first child (the dragged item) again.
                                targetMeta.spanH = Math.max(1, width);
                                targetMeta.spanV = Math.max(1, height);
                                ItemFactory.applyStackLayout(targetMeta, ItemFactory.readStackCore(targetMeta).orientation, 0);
                                HomeMetadataRepository repository = ApkSigningBlockVerifier.getDefaultFingerprintPolicy();
                                // Children are saved, and the callback continues with the stack,
                                // container and dragged meta once the update finishes.
                                repository.updateItems(children, new SharedStateHolder(repository, targetMeta, workspace, stackContainer, draggedMeta, callback, 18, false));
                            }
                        } else {
                            // A plain widget target becomes a new stack at its meta index; the
                            // callback gets the target cell.
                            WidgetStackHandler.createWidgetStack(activity, workspace, target, pageMeta, dragged, targetItem, stackSize, targetMeta.metaIndex,
                                    new StackCreateCallback(stackHandler, col, row, activity, stack, dropTarget, target));
                        }
                    }
                }
            }
        }
        // Source pages are tidied on every path that reaches the end, including refused stack
        // merges.
        normalizeContainers(activity, sourceContainers);
    }

    /**
     * Ends a refused drop: an active dock page scrolls back to page 0 with animation, and overlay
     * event 4 is sent through the same dispatcher path that playDropAnimation uses for event 3.
     */
    public final void cancelDrop(ComponentContext activity) {
        DockSpace dock = findDock(((DropSession) this.host).container);
        if (dock != null && dock.isDockPageActive()) {
            dock.scrollToPage(0, true);
        }
        ((OperationDispatcher) ((BaseLauncherActivity) activity).getLauncherModel().dispatcher).dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(4, null)));
    }
}
