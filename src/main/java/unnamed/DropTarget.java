/*
 * Places dragged launcher items onto a grid page, persists their new positions, and merges items
 * dropped onto an existing item. handleDrop is the entry point. It checks that the dragged views
 * suit the page, clamps their spans and validates them, then checks capacity. For views that
 * cannot be placed as they are, it builds replacement items in itemMap, then hands over to
 * dropItems. dropItems works out the cells in one of two modes, sends the placement to the window
 * manager, and goes through handleDropOnPage to placeItems, which attaches the views and saves
 * metadata through WorkspaceManager. mergeItems covers drops onto an item (new folder, append to
 * folder, widget stacks), and normalizeContainers afterwards tidies the pages the items left.
 */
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public final class DropTarget extends ViewDelegate {
    /**
     * Chooses the strategy in handleDropOnPage, checkCapacity and dropItems. Mode 0 orders items
     * by proximity and auto-fills a cleared board. Any other value places the stack around a
     * target point, and items pushed aside become overflow.
     */
    public final int mode;
    /**
     * Maps each dragged view to the DraggableItem built for it in handleDrop. A view with no entry
     * is placed as itself. getItemSpan, sendPlacement, dropItems and placeItems all read this map,
     * so it must be filled before dropItems runs. It is cleared on start/stop, on pause/resume and
     * when an auto drop is aborted.
     */
    public final HashMap itemMap = new HashMap<>();
    /**
     * Widget-manager entries keyed by the dropped DraggableItem. releaseWidgetHost takes an entry
     * out and deletes its widget id. placeItems removes the entry once the widget is placed, so a
     * later release keeps the id.
     */
    public final HashMap widgetHosts = new HashMap<>();
    /**
     * canFitStack delegates to this engine, and mergeItems reads its target back to reach the grid
     * of this same DropTarget.
     */
    public final SyncEngine mergeHelper = new SyncEngine(9, this);

    /**
     * Later methods cast stateHolder back to AbstractGridPresenter and contextHolder back to
     * GridDragManager, so the two objects passed here must be of those types.
     */
    public DropTarget(AbstractGridPresenter helper, GridDragManager grid, int mode) {
        super(helper, grid);
        this.mode = mode;
    }

    /**
     * Does nothing for a null target or a page without metadata. The page's containerId goes to
     * removeFolder only when its containerType is 2000. normalizeContainers calls this both before
     * and after removing a page, and handleDrop calls it on the drop target.
     */
    public static void releaseFolderPage(WorkspaceManager dataModel, PageContainer2 target) {
        if (target == null) {
            return;
        }
        LauncherItemEntity pageMeta = target.getPageMeta();
        if (pageMeta == null) {
            return;
        }
        if (pageMeta.containerType == 2000) {
            dataModel.removeFolder(pageMeta.containerId);
        }
    }

    /**
     * Sends an OverlayEvent with code 4 and no payload to the launcher's window manager. It uses
     * the same WindowContainerChange(16, 3, 2) envelope that sendPlacement uses for its code-3
     * placement message. The argument must be a BaseLauncherActivity because of the cast.
     */
    public static void abortDrop(WindowHost launcher) {
        LocalWindowManager channel2 = (LocalWindowManager) ((BaseLauncherActivity) launcher).getLauncherModel().windowManager;
        OverlayEvent msgInfo = new OverlayEvent(4, null);
        WindowContainerChange msg = new WindowContainerChange(16, 3, 2, msgInfo);
        channel2.dispatchOperation(msg);
    }

    /**
     * Commits a computed drop, one dragged view at a time. If the view has a replacement in
     * itemMap whose index is not 7, the replacement is attached and saved. If the index is 7, a
     * folder is rebuilt from the dragged folder's apps. With no replacement, the dragged view
     * itself is moved into target2. Nothing happens without target page metadata or a workspace
     * model.
     */
    public static void placeItems(DropTarget target, BaseActivity launcher, ChildRefreshable target2, Stack draggables, HashMap previewItemMap) {
        HashMap map = target.itemMap;
        LauncherItemEntity pageMeta = target2.getContainerData();
        if (pageMeta == null) {
            ViewHelper.reportIssue("drop target page meta is null: " + target2.getClass().getCanonicalName());
            return;
        }
        WorkspaceManager dataModelIfValid = LauncherUtils2.getWorkspaceModel(launcher, "BaseDropHandler.findParentContainerInternal", true);
        if (dataModelIfValid != null) {
            // A Stack iterates from its bottom element (index 0) upward, which is the same order
            // the placement lists use.
            for (SavableView draggable : (Stack<SavableView>) draggables) {
                PageContainer2 parentContainer2 = draggable.getLayoutInfo();
                // A view whose layout container is already target2 is skipped, so nothing is
                // attached or saved again for it here.
                if (parentContainer2 == target2) {
                    continue;
                }
                DraggableItem launcherItem = (DraggableItem) map.get(draggable);
                // The preview map is keyed by the replacement item when one exists and by the
                // dragged view otherwise. This matches how dropItems builds positions for mapped
                // and unmapped views.
                Point point = (Point) previewItemMap.get(launcherItem == null ? draggable : launcherItem);
                // Without a cell, the item cannot go anywhere. Its pre-allocated widget id, if
                // any, is released and the mapping dropped, so dispatchStartStop does not see it
                // again.
                if (point == null) {
                    target.releaseWidgetHost(launcherItem);
                    map.remove(draggable);
                    ViewHelper.logEvent("WidgetPlacement", "pointItem is null. " + draggable, true);
                    continue;
                }
                if (launcherItem != null) {
                    if (draggable.getIndex() != 7) {
                        long oldPageId;
                        // An old page id is resolved only for detached folder items. Their parent
                        // is null, so resolvePageId falls back to the metadata's containerId. For
                        // example, containerId 42 gives oldPageId 42, while every other case gives
                        // 0 and skips the update below.
                        if (!isDetachedFolderItem(draggable, parentContainer2)) {
                            oldPageId = 0L;
                        } else {
                            oldPageId = resolvePageId(parentContainer2, (DraggableItem) draggable);
                        }
                        // updateItem is called with the old container id before applyDropPosition
                        // rewrites the metadata for the new cell.
                        if (oldPageId > 0L && launcherItem.getMetaData() != null) {
                            dataModelIfValid.updateItem(oldPageId, launcherItem.getMetaData());
                        }
                        AppInfoFactory.applyDropPosition(launcherItem, target2, point);
                        if (launcherItem instanceof IconLabelView) {
                            IconLabelView labeled = (IconLabelView) launcherItem;
                            int pageType = pageMeta.itemType;
                            // On pages of type 1001 or 206, placed labelled icons get hide-label
                            // type 2. collectContainers applies the same page-type rule to dragged
                            // icons.
                            if (pageType == 1001 || pageType == 206) {
                                labeled.setHideLabelType(2);
                            }
                        }
                        // Views that are neither valid icon states nor built-in widget previews
                        // split three ways. Detached folder items take layout params derived from
                        // their metadata. Index 8 builds params from the drop point and spans. Any
                        // other index is only reported.
                        if (!ThemeUtils2.isValidIconState(draggable.getIndex())
                                && (!(draggable instanceof PreviewWidgetView) || ((PreviewWidgetView) draggable).builtInWidgetMeta == null)) {
                            if (isDetachedFolderItem(draggable, parentContainer2)) {
                                if (!attachToContainer(target2, launcherItem.getView(),
                                        CommonUtils3.fillLayoutParams(launcherItem.getMetaData(), target2.asBubbleHost(), null))) {
                                    map.remove(draggable);
                                    continue;
                                }
                            } else if (draggable.getIndex() != 8) {
                                ViewHelper.reportIssue("unknown draggable type : " + draggable.getIndex());
                            } else {
                                // A zero or negative span is raised to 1, so a metadata span of
                                // 0x0 still occupies one cell. -2 is
                                // ViewGroup.LayoutParams.WRAP_CONTENT for both dimensions.
                                int spanX = Math.max(1, launcherItem.getMetaData().spanX);
                                int spanY = Math.max(1, launcherItem.getMetaData().spanY);
                                DualAnchorLayoutParams layoutParams = new DualAnchorLayoutParams(-2, -2,
                                        GridCell.create(point.x, 1.0F, spanX), GridCell.create(point.y, 1.0F, spanY));
                                // If attaching fails, the pre-allocated widget id is deleted and
                                // the mapping removed, and the item is neither marked placed nor
                                // saved.
                                if (!attachToContainer(target2, launcherItem.getView(), layoutParams)) {
                                    target.releaseWidgetHost(launcherItem);
                                    map.remove(draggable);
                                    continue;
                                }
                            }
                        } else if (!attachToContainer(target2, launcherItem.getView(),
                                CommonUtils3.fillLayoutParams(launcherItem.getMetaData(), target2.asBubbleHost(), null))) {
                            target.releaseWidgetHost(launcherItem);
                            map.remove(draggable);
                            continue;
                        }
                        // Only after a successful attach is the replacement marked placed and
                        // saved under the target page's id.
                        launcherItem.setPlaced(true);
                        dataModelIfValid.saveItem(pageMeta.id, launcherItem.getMetaData());
                        // When a detached folder item was dragged as a fake copy, the copy is
                        // marked as having hidden its source icon. If that source is still
                        // reachable through its weak reference and is a large folder icon with a
                        // launch token and multi-cell metadata, the folder is closed.
                        if (isDetachedFolderItem(draggable, parentContainer2) && draggable instanceof FakeDraggableItemView) {
                            FakeDraggableItemView fakeView = (FakeDraggableItemView) draggable;
                            fakeView.sourceIconHidden = true;
                            Reference sourceRef = fakeView.sourceIconRef;
                            Deletable source;
                            if (sourceRef == null) {
                                source = null;
                            } else {
                                source = (Deletable) sourceRef.get();
                            }
                            if (source instanceof LargeFolderIcon) {
                                LargeFolderIcon folderIcon = (LargeFolderIcon) source;
                                if (folderIcon.launchSourceToken != null && LayoutUtils.isMultiCellEvent(folderIcon.itemInfo)) {
                                    folderIcon.setFolderOpen(false, true);
                                }
                            }
                        }
                        // Refreshes the old container, if known, and the target page. For most
                        // items oldPageId is 0, so only the target page is refreshed.
                        refreshContainers(dataModelIfValid, oldPageId, pageMeta.id);
                        // Dropping the widgetHosts entry keeps the placed widget's id from being
                        // deleted when dispatchStartStop later releases the remaining entries.
                        target.widgetHosts.remove(launcherItem);
                    } else {
                        // Index 7 items are rebuilt rather than moved. Only AppIconView sources
                        // are handled: each app in their folder data becomes metadata of type
                        // 10000 for a new folder.
                        Object source = draggable;
                        if (source instanceof AppIconView) {
                            AppIconView folderView = (AppIconView) source;
                            LauncherItemEntity loj2 = target2.getContainerData();
                            if (loj2 == null) {
                                ViewHelper.reportIssue("drawer folder drop target has no page meta: " + target2.getClass().getCanonicalName());
                            } else {
                                ArrayList drawerFolderItems = new ArrayList<>();
                                PropertySnapshot shortcutHolder = folderView.folder;
                                if (shortcutHolder != null) {
                                    for (LauncherAppItem app : (List<LauncherAppItem>) shortcutHolder.items) {
                                        drawerFolderItems.add(ViewFinder2.createAppMetadata(10000, app));
                                    }
                                }
                                boolean isEmpty = CollectionUtils.isEmptyList(drawerFolderItems);
                                GridDragManager grid = (GridDragManager) target.contextHolder;
                                // Both outcomes take the placeholder out of the primary grid. An
                                // empty folder is only reported, so nothing is created for it.
                                if (isEmpty) {
                                    grid.primaryGrid.removeItem(launcherItem);
                                    ViewHelper.reportIssue("skip empty drawer folder drop: " + folderView.getTitle());
                                } else {
                                    grid.primaryGrid.removeItem(launcherItem);
                                    int x = point.x;
                                    int y = point.y;
                                    // The folder index is row-major. With 4 columns and point (2,
                                    // 1), it is 4 * 1 + 2 = 6.
                                    int index = target2.asBubbleHost().getGridCol() * y + x;
                                    WorkspaceManager folderStore = LauncherUtils2.getWorkspaceModel(launcher, "BaseDropHandler.createDrawerFolderAtDrop", true);
                                    if (folderStore != null) {
                                        // Creating the folder goes through AppListUtils with a
                                        // ContainerHolder (variant 6) that keeps this target, the
                                        // store, page meta, activity, container and point for the
                                        // callback.
                                        AppListUtils.createFolder(folderStore, loj2.id, loj2.itemType, folderView.getTitle(), index, drawerFolderItems,
                                                new ContainerHolder(target, folderStore, loj2, launcher, target2, point, 6));
                                    }
                                }
                            }
                        } else {
                            ViewHelper.reportIssue("drawer folder draggable missing source data: " + draggable.getClass().getCanonicalName());
                        }
                        // The mapping is removed on every path of the index-7 branch, whether or
                        // not a folder was created.
                        map.remove(draggable);
                    }
                } else {
                    // With no replacement, the dragged view itself moves. It is removed from its
                    // old container and from any other parent first, because Android's addView
                    // throws if the child still has a parent.
                    View expendItem = draggable.getView();
                    if (parentContainer2 != null) {
                        parentContainer2.removeView(expendItem);
                    }
                    ViewParent parent2 = expendItem.getParent();
                    if (parent2 instanceof ViewGroup) {
                        ((ViewGroup) parent2).removeView(expendItem);
                    } else if (parentContainer2 == null) {
                        ViewHelper.reportIssue("drop original container is null: " + draggable.getClass().getCanonicalName() + ", draggableItemType=" + draggable.getIndex());
                    }
                    boolean isItem = draggable instanceof DraggableItem;
                    long loj;
                    if (isItem) {
                        DraggableItem draggableItem4 = (DraggableItem) draggable;
                        // The old page id comes from the parent's page metadata when that id is
                        // positive, and otherwise from the item's own containerId. While the item
                        // is between containers it is marked not placed.
                        loj = resolvePageId(parentContainer2, draggableItem4);
                        draggableItem4.setPlaced(false);
                        LauncherItemEntity metaData3 = draggableItem4.getMetaData();
                        if (loj > 0L && metaData3 != null) {
                            dataModelIfValid.updateItem(loj, metaData3);
                        } else {
                            ViewHelper.reportIssue("drop original container meta is null: " + draggableItem4.getClass().getCanonicalName());
                        }
                    } else {
                        loj = 0L;
                    }
                    // The view must already carry DualAnchorLayoutParams, or the cast throws.
                    // Clearing pending and writing x into startAnchor.rows and y into
                    // endAnchor.rows fixes the cell before addView.
                    DualAnchorLayoutParams layoutParams2 = (DualAnchorLayoutParams) draggable.getView().getLayoutParams();
                    layoutParams2.pending = false;
                    layoutParams2.startAnchor.rows = point.x;
                    layoutParams2.endAnchor.rows = point.y;
                    target2.addView(draggable.getView());
                    if (isItem) {
                        DraggableItem draggableItem5 = (DraggableItem) draggable;
                        LauncherItemEntity metaData4 = draggableItem5.getMetaData();
                        // The metadata is moved to the target page. With 5 columns and point (3,
                        // 2), index = 5 * 2 + 3 = 13.
                        metaData4.containerId = pageMeta.id;
                        metaData4.containerType = pageMeta.itemType;
                        metaData4.index = target2.asBubbleHost().getGridCol() * point.y + point.x;
                        ApkSigningBlockVerifier.dispatchStringEventIfEnabled("metaData.index: " + metaData4.index);
                        draggableItem5.onPlaced();
                        draggableItem5.setPlaced(true);
                        // It is saved under the new page, then the old page (when positive and
                        // different) and the new page are refreshed.
                        dataModelIfValid.saveItem(pageMeta.id, metaData4);
                        refreshContainers(dataModelIfValid, loj, pageMeta.id);
                    } else {
                        // A moved view that is not a DraggableItem is attached but has no metadata
                        // to save, so it is only reported.
                        ViewHelper.reportIssue("findParent todo?");
                    }
                }
            }
        }
    }

    /**
     * Records the on-screen order of one page of a large folder, and only when that page belongs
     * to folderId. The ids of child DraggableItems with positive ids are sorted with
     * SwitchComparator(2) and stored as a PagedList with the page's index and its capacity. Pages
     * that yield no ids add nothing. collectOrderOnPage later reinserts each list at pageIndex *
     * capacity.
     */
    public static void collectContainerOrder(ArrayList orders, PageContainer2 pc2, long folderId) {
        LauncherItemEntity loj = pc2 == null ? null : pc2.getPageMeta();
        if (ToastUtil.isLargeFolderPage(loj) && loj.containerId == folderId) {
            ArrayList entries = new ArrayList<>();
            View pcView = pc2.getView();
            ArrayList list;
            if (pcView instanceof ViewGroup) {
                ViewGroup pcvg = (ViewGroup) pcView;
                for (int i = 0; i < pcvg.getChildCount(); i++) {
                    View child = pcvg.getChildAt(i);
                    if (child instanceof DraggableItem) {
                        LauncherItemEntity metaData = ((DraggableItem) child).getMetaData();
                        if (metaData != null) {
                            long id = metaData.id;
                            if (id > 0L) {
                                entries.add(new OrderEntry(metaData.index, id));
                            }
                        }
                    }
                }
                // Entries are built from each child's metadata index and id, so the comparator
                // orders them from those two values.
                entries.sort(new SwitchComparator(2));
                list = new ArrayList<>();
                for (OrderEntry entry : (ArrayList<OrderEntry>) entries) {
                    list.add(Long.valueOf(entry.id));
                }
            } else {
                list = new ArrayList<>();
            }
            if (!list.isEmpty()) {
                int pageIndex = loj.index;
                GridLayoutSpec gridSpec = pc2.getPageState();
                // Capacity is rows times columns, and at least 1. A 4x5 page gives 20. A page
                // without a grid spec counts as 1.
                int capacity = 1;
                if (gridSpec != null) {
                    int gridRow = pc2.getPageState().getGridRow();
                    capacity = Math.max(1, pc2.getPageState().getGridCol() * gridRow);
                }
                orders.add(new PagedList(list, pageIndex, capacity));
            }
        }
    }

    /**
     * Detaches the view from any current parent, then adds it with the given params. A
     * RuntimeException from either step is logged and turned into false, so callers can drop the
     * mapping and release any widget id instead of failing the whole drop.
     */
    public static boolean attachToContainer(PageContainer2 container, View view, DualAnchorLayoutParams layoutParams) {
        try {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            container.addView(view, layoutParams);
            return true;
        } catch (RuntimeException e) {
            ViewHelper.logEvent("WidgetPlacement",
                    "failed to attach dropped item to container: " + view.getClass().getCanonicalName(), true);
            return false;
        }
    }

    /**
     * Clamps every dragged item's metadata span to the target grid before validation and
     * placement. Metadata comes from the item itself, or from the icon inside its saved state. The
     * clamped result is written back through applyWidgetSpan. Nothing happens when the target has
     * no grid spec or a zero dimension. Items without metadata are only logged.
     */
    public static void applyItemSpans(ChildRefreshable target, Stack draggables) {
        if (target.asBubbleHost() == null) {
            return;
        }
        GridLayoutSpec pageState = target.asBubbleHost();
        int gridRow = pageState.getGridRow();
        int gridCol = pageState.getGridCol();
        if (draggables != null && !draggables.isEmpty()) {
            for (SavableView item : (Stack<SavableView>) draggables) {
                if (gridRow > 0 && gridCol > 0) {
                    LauncherItemEntity meta = null;
                    if (item != null) {
                        if (item instanceof DraggableItem) {
                            meta = ((DraggableItem) item).getMetaData();
                        } else {
                            Parcelable savedState = item.createSavedState();
                            if (savedState instanceof ParcelableState4) {
                                Parcelable state = ((ParcelableState4) savedState).state;
                                if (state != null) {
                                    meta = ((BitmapParcelable) state).icon;
                                }
                            }
                        }
                    }
                    if (meta != null) {
                        if (gridRow > 0 && gridCol > 0) {
                            // createClampedSize receives the spans and the grid size; its position
                            // becomes the new spanX side and its length the spanY side in
                            // applyWidgetSpan.
                            ViewSpan clampedSize = ThemeUtils2.createClampedSize(meta.spanX, meta.spanY, gridRow, gridCol);
                            ItemFactory.applyWidgetSpan(meta, clampedSize.position, clampedSize.length);
                        }
                        continue;
                    }
                    ClampUtils.logMissingMeta(item);
                }
            }
        }
    }

    /**
     * Returns each distinct source container other than target, in first-seen order, for
     * normalizeContainers to tidy after the drop. It also relabels single-count icons arriving
     * from another container so they match the target page. Icons with multi-cell metadata are
     * left alone.
     */
    public static ArrayList collectContainers(ChildRefreshable target, Stack draggables) {
        ArrayList list = new ArrayList<>();
        for (SavableView draggable : (Stack<SavableView>) draggables) {
            PageContainer2 parentContainer = draggable.getLayoutInfo();
            if (parentContainer != null && parentContainer != target && draggable.getCount() == 1 && draggable instanceof IconLabelView) {
                IconLabelView badgeIcon = (IconLabelView) draggable;
                LauncherItemEntity pageMeta = target.getContainerData();
                if (pageMeta != null && !LayoutUtils.isMultiCellEvent(badgeIcon.getMetaData())) {
                    int pageType = pageMeta.itemType;
                    if (pageType != 1001 && pageType != 206) {
                        // On pages other than 1001 and 206 the label is shown (type 0) and its
                        // text restored from the metadata title. Either way the icon is laid out
                        // again at its current width and height.
                        badgeIcon.setHideLabelType(0);
                        badgeIcon.setText(badgeIcon.getMetaData().getTitle());
                    } else {
                        badgeIcon.setHideLabelType(2);
                    }
                    badgeIcon.layoutContent(badgeIcon.width, badgeIcon.height);
                }
            }
            if (parentContainer != null && target != parentContainer && !list.contains(parentContainer)) {
                list.add(parentContainer);
            }
        }
        return list;
    }

    /**
     * Refreshes a freshly created item before it is put in itemMap. The cast requires every item
     * built by the factory to also be a SavableView.
     */
    public static void activateItem(DraggableItem item) {
        ((SavableView) item).refresh();
    }

    /**
     * Builds and immediately runs a PageInflateTask for a new page. Type 1000 uses variant 0, 1001
     * uses 1 and 5000 uses 2. Any other type, or a missing workspace model, calls onFallback right
     * away. The task runs on the caller's thread through run().
     */
    public static void inflateContainerPage(BaseActivity launcher, LauncherItemEntity parent, FallbackCallback callback) {
        WorkspaceManager dataModelIfValid = LauncherUtils2.getWorkspaceModel(launcher, "BaseDropHandler.inflateContainerPage", true);
        if (dataModelIfValid == null) {
            callback.onFallback();
            return;
        }
        int i = parent.itemType;
        Runnable item;
        if (i != 1000) {
            if (i != 1001) {
                if (i != 5000) {
                    callback.onFallback();
                    return;
                } else {
                    item = new PageInflateTask(dataModelIfValid, parent, callback::onFallback, 2);
                }
            } else {
                item = new PageInflateTask(dataModelIfValid, parent, callback::onFallback, 1);
            }
        } else {
            item = new PageInflateTask(dataModelIfValid, parent, callback::onFallback, 0);
        }
        item.run();
    }

    /**
     * Only a view with no parent container, index 10, and metadata with a positive id, a positive
     * containerId and item type 10000 counts. Null metadata returns false.
     */
    public static boolean isDetachedFolderItem(SavableView view, PageContainer2 parent) {
        if (parent == null && view.getIndex() == 10 && view instanceof DraggableItem) {
            LauncherItemEntity meta = ((DraggableItem) view).getMetaData();
            return (meta != null) && (meta.id > 0) && (meta.containerId > 0) && meta.itemType == 10000;
        } else {
            return false;
        }
    }

    /**
     * An empty or null stack never matches. Accept type 0 takes anything. Otherwise every view's
     * getCount must equal it: accept type 1 with counts 1 and 2 returns false on the second view.
     */
    public static boolean allSameType(ChildRefreshable target, Stack draggables) {
        if (draggables != null && !draggables.isEmpty()) {
            if (target.getAcceptType() == 0) {
                return true;
            } else {
                Iterator dropItem = draggables.iterator();
                while (dropItem.hasNext()) {
                    if (target.getAcceptType() != ((SavableView) dropItem.next()).getCount()) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * True only when every dragged view is a FakeDraggableItemView for a detached folder item, the
     * target type is 2000, and the view's live source folder icon has the target folder's id. The
     * first view failing any of these returns false. A cleared weak reference gives source id 0,
     * which never matches.
     */
    public static boolean isMergeableIntoFolder(Stack draggables, LauncherItemEntity folderMeta) {
        if (draggables != null && !draggables.isEmpty()) {
            for (SavableView draggable : (Stack<SavableView>) draggables) {
                if (folderMeta.itemType == 2000 && draggable instanceof FakeDraggableItemView) {
                    FakeDraggableItemView fakeView = (FakeDraggableItemView) draggable;
                    if (!isDetachedFolderItem(draggable, ThemeUtils2.getParentContainer((BaseDragView) draggable))) {
                        return false;
                    }
                    Reference sourceRef = fakeView.sourceIconRef;
                    Deletable source;
                    if (sourceRef == null) {
                        source = null;
                    } else {
                        source = (Deletable) sourceRef.get();
                    }
                    BadgeView folderIcon;
                    long sourceFolderId;
                    if (source instanceof LargeFolderIcon && (folderIcon = (LargeFolderIcon) source).getMetaData() != null) {
                        sourceFolderId = folderIcon.getMetaData().id;
                    } else {
                        sourceFolderId = 0L;
                    }
                    // items dragged out of this very folder may go back into it
                    if (sourceFolderId > 0L && sourceFolderId == folderMeta.id) {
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
     * Each positive id is refreshed once. When the ids are equal neither call runs: (0, 12)
     * refreshes only 12, and (12, 12) refreshes nothing.
     */
    public static void refreshContainers(WorkspaceManager dataModel, long oldPageId, long newPageId) {
        if (oldPageId > 0L && oldPageId != newPageId) {
            dataModel.refreshContainer(oldPageId);
        }
        if (newPageId > 0L && newPageId != oldPageId) {
            dataModel.refreshContainer(newPageId);
        }
    }

    /**
     * Rebuilds item order across all pages of the large folder that contains this page, so that
     * stored positions follow what the open pages show. It flattens the stored children page by
     * page, moves each shown order to its page's slot, and deals the items back onto pages at
     * capacity per page. It then writes out only the items whose page or index changed. Nothing
     * happens for non-folder pages, without a store, or when the folder has no pages.
     */
    public static void collectOrderOnPage(WindowHost launcher, PageContainer2 container) {
        LauncherItemEntity pageMeta;
        if (container == null) {
            pageMeta = null;
        } else {
            pageMeta = container.getPageMeta();
        }
        if (ToastUtil.isLargeFolderPage(pageMeta)) {
            WorkspaceManager store = LauncherUtils2.getWorkspaceModel(launcher, "AutoDropHandler.openedLargeFolderOrder", true);
            if (store != null) {
                long folderId = pageMeta.containerId;
                List pages = store.getChildren(folderId);
                if (!pages.isEmpty()) {
                    HashMap pageItems = new HashMap<>();
                    Iterator iterator = pages.iterator();
                    while (iterator.hasNext()) {
                        LauncherItemEntity page = (LauncherItemEntity) iterator.next();
                        if (page != null) {
                            // Children are read once per page up front and keyed by page id,
                            // because the reorder below works on a single flat list built from
                            // this map.
                            pageItems.put(page.id, store.getChildren(page.id));
                        }
                    }
                    ArrayList orders = new ArrayList<>();
                    // Every sibling PageContainer2 under the same parent view contributes its
                    // order. When none yields one, the container itself is tried.
                    ViewParent parent = container.getView().getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) parent;
                        for (int i = 0; i < group.getChildCount(); i++) {
                            View childAt = group.getChildAt(i);
                            if (childAt instanceof PageContainer2) {
                                collectContainerOrder(orders, (PageContainer2) childAt, folderId);
                            }
                        }
                    }
                    if (orders.isEmpty()) {
                        collectContainerOrder(orders, container, folderId);
                    }
                    ((ServiceRegistry) AppComponents.components.serviceContainer).get(FolderCapacity.class).getClass();
                    // Items per page come from the global folder capacity, not from each page's
                    // grid, and are at least 1.
                    int capacity = Math.max(1, FolderCapacity.getFolderCapacity());
                    ArrayList pageList = new ArrayList<>();
                    Iterator pageIterator = pages.iterator();
                    while (pageIterator.hasNext()) {
                        LauncherItemEntity page = (LauncherItemEntity) pageIterator.next();
                        if (page != null && page.id > 0L) {
                            pageList.add(page);
                        }
                    }
                    // Only pages with positive ids take part. They are sorted with IntKeys(3), and
                    // that order decides which page receives which slice of the flattened list.
                    pageList.sort(Comparator.comparingInt(new IntKeys(3)));
                    ReorderPlan plan;
                    if (pageList.isEmpty()) {
                        List empty = Collections.EMPTY_LIST;
                        // An empty plan has no moves, so the writing step below is skipped.
                        plan = new ReorderPlan(empty, empty);
                    } else {
                        ArrayList items = new ArrayList<>();
                        for (LauncherItemEntity page : (ArrayList<LauncherItemEntity>) pageList) {
                            List children = (List) pageItems.get(page.id);
                            if (children != null && !children.isEmpty()) {
                                ArrayList validChildren = new ArrayList<>();
                                Iterator childIterator = children.iterator();
                                while (childIterator.hasNext()) {
                                    LauncherItemEntity child = (LauncherItemEntity) childIterator.next();
                                    if (child != null && child.id > 0L) {
                                        validChildren.add(child);
                                    }
                                }
                                // Each page's valid children are sorted with IntKeys(1) before
                                // being appended, so the flat list runs page by page in that
                                // order.
                                validChildren.sort(Comparator.comparingInt(new IntKeys(1)));
                                items.addAll(validChildren);
                            }
                        }
                        ArrayList validOrders = new ArrayList<>();
                        for (PagedList order : (ArrayList<PagedList>) orders) {
                            if (order != null && !order.items.isEmpty()) {
                                validOrders.add(order);
                            }
                        }
                        // Orders are applied sorted with IntKeys(2). Each insertion shifts later
                        // items, so a different order could leave items at different positions.
                        validOrders.sort(Comparator.comparingInt(new IntKeys(2)));
                        if (!items.isEmpty() && !validOrders.isEmpty()) {
                            HashMap itemsById = new HashMap<>();
                            Iterator itemIterator = items.iterator();
                            while (itemIterator.hasNext()) {
                                LauncherItemEntity item = (LauncherItemEntity) itemIterator.next();
                                itemsById.put(item.id, item);
                            }
                            // Each item is indexed by id so that the id lists captured from the
                            // views can be turned back into stored metadata. Ids no longer stored
                            // are skipped.
                            items = new ArrayList<>(items);
                            // move the items shown on each open page to that page's position
                            for (PagedList order : (ArrayList<PagedList>) validOrders) {
                                ArrayList ordered = new ArrayList<>();
                                HashSet seen = new HashSet<>();
                                for (Long id : (List<Long>) order.items) {
                                    // A set skips a repeated or null id, so an item appears at
                                    // most once per order.
                                    if (id != null && seen.add(id)) {
                                        LauncherItemEntity item = (LauncherItemEntity) itemsById.get(id);
                                        if (item != null) {
                                            ordered.add(item);
                                        }
                                    }
                                }
                                if (ordered.isEmpty()) {
                                    continue;
                                }
                                HashSet orderedIds = new HashSet<>();
                                for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) ordered) {
                                    orderedIds.add(item.id);
                                }
                                items.removeIf(new IdSetPredicate(orderedIds, 1));
                                // The insertion point is offset times limit, capped at the list
                                // size. Page index 1 with capacity 9 inserts at 9, but with only 6
                                // other items left it appends at 6.
                                items.addAll(Math.min(order.offset * order.limit, items.size()), ordered);
                            }
                        }
                        if (items.isEmpty()) {
                            List empty = Collections.EMPTY_LIST;
                            plan = new ReorderPlan(empty, empty);
                        } else {
                            int perPage = Math.max(1, capacity);
                            ArrayList moves = new ArrayList<>();
                            for (int i = 0; i < items.size(); i++) {
                                LauncherItemEntity page;
                                if (pageList.isEmpty()) {
                                    page = null;
                                } else {
                                    // Item i goes to page min(i / perPage, lastPage). With perPage
                                    // 9 and 3 pages, item 19 lands on page 2. Items beyond the
                                    // last page's share also land there rather than opening a new
                                    // page.
                                    page = (LauncherItemEntity) pageList.get(Math.min(i / Math.max(1, perPage), pageList.size() - 1));
                                }
                                if (page != null) {
                                    LauncherItemEntity item = (LauncherItemEntity) items.get(i);
                                    int pageIndex = pageList.indexOf(page);
                                    // The last page counts from its own start, so it can exceed
                                    // perPage: item 29 of 30, with perPage 9, gets index 29 - 18 =
                                    // 11. Other pages use i % perPage.
                                    int index = pageIndex == pageList.size() - 1 ? i - pageIndex * perPage : i % perPage;
                                    long pageId = page.id;
                                    ItemMove move = new ItemMove(item, pageId, index);
                                    // Moves that leave an item on the same page at the same index
                                    // are dropped, so an unchanged layout writes nothing.
                                    if (move.fromId != pageId || move.fromIndex != move.newIndex) {
                                        moves.add(move);
                                    }
                                }
                            }
                            // Collects, in page order and without repeats, every page that is the
                            // source or destination of at least one move.
                            ArrayList touchedPages = new ArrayList<>();
                            Iterator touchedIterator = pageList.iterator();
                            while (touchedIterator.hasNext()) {
                                LauncherItemEntity page = (LauncherItemEntity) touchedIterator.next();
                                for (ItemMove move : (ArrayList<ItemMove>) moves) {
                                    long fromId = move.fromId;
                                    long pageId = page.id;
                                    if (fromId != pageId && move.toContainer != pageId) {
                                        continue;
                                    }
                                    if (pageId > 0L && !touchedPages.contains(pageId)) {
                                        touchedPages.add(Long.valueOf(pageId));
                                    }
                                    break;
                                }
                            }
                            plan = new ReorderPlan(moves, touchedPages);
                        }
                    }
                    List moves = plan.moves;
                    if (!moves.isEmpty()) {
                        // updateItem runs with the old container id before the metadata is
                        // rewritten below. Doing it after the rewrite would pass the new container
                        // instead.
                        for (ItemMove move : (List<ItemMove>) moves) {
                            long fromId = move.fromId;
                            if (fromId != move.toContainer) {
                                store.updateItem(fromId, move.meta);
                            }
                        }
                        // Every move is rewritten, including those within one page, so index
                        // changes on the same page still reach the metadata.
                        for (ItemMove move : (List<ItemMove>) moves) {
                            LauncherItemEntity item = move.meta;
                            item.containerId = move.toContainer;
                            item.containerType = 5000;
                            item.index = move.newIndex;
                        }
                        // Only items that changed page are saved into their new container.
                        // Same-page moves rely on the repository update below.
                        for (ItemMove move : (List<ItemMove>) moves) {
                            long fromId = move.fromId;
                            long toId = move.toContainer;
                            if (fromId != toId) {
                                store.saveItem(toId, move.meta);
                            }
                        }
                        HomeMetadataRepository updater = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                        // Metadata objects are deduplicated by list containment before one batched
                        // updateItems call.
                        ArrayList changed = new ArrayList<>();
                        for (ItemMove move : (List<ItemMove>) moves) {
                            if (!changed.contains(move.meta)) {
                                changed.add(move.meta);
                            }
                        }
                        updater.updateItems(changed, null);
                        for (Long id : (List<Long>) plan.folderIds) {
                            if (id != null) {
                                store.removeFolder(id);
                            }
                        }
                        // Every touched page id, then the folder id itself, is handed to
                        // removeFolder once the moves are stored.
                        store.removeFolder(folderId);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Prefers the container's page id when it is positive. Otherwise it uses the item's stored
     * containerId, or 0 without metadata. A container page id of 7 returns 7, and a null container
     * with containerId 42 returns 42.
     */
    public static long resolvePageId(PageContainer2 target, DraggableItem item) {
        long i2;
        LauncherItemEntity meta = item.getMetaData();
        if (meta == null) {
            i2 = 0;
        } else {
            i2 = meta.containerId;
        }
        if (target != null) {
            LauncherItemEntity pageMeta = target.getPageMeta();
            if (pageMeta != null) {
                long id = pageMeta.id;
                if (id > 0) {
                    return id;
                }
            }
        }
        return i2;
    }

    /**
     * Copies the span of the bottom (first pushed) dragged view into the drag handler's metadata:
     * offset becomes spanX and length becomes spanY. The proximity ordering and trial fills then
     * size the dragged group with that footprint. Nothing changes without a handler, its metadata,
     * or a resolvable span.
     */
    public void setFirstSpan(Stack draggables) {
        StubDragHandler itemTracker = ((AbstractGridPresenter) stateHolder).dragHandler;
        if (draggables != null && !draggables.isEmpty() && itemTracker != null && itemTracker.metaData != null) {
            DescriptorSlice itemSpan = getItemSpan((SavableView) draggables.get(0));
            if (itemSpan != null) {
                LauncherItemEntity dFake = itemTracker.metaData;
                dFake.spanX = itemSpan.offset;
                dFake.spanY = itemSpan.length;
            }
        }
    }

    /**
     * Moves an item's layout anchors to the given cell and recomputes its metadata index. The
     * spans are clamped to the grid by createClampedPoint. Its position goes to
     * startAnchor.columns and its length to endAnchor.columns. Null arguments, a missing view,
     * non-anchor params, missing anchors or missing metadata all return without changes.
     */
    public void placeWidgetAt(DraggableItem item, Point point, boolean b) {
        GridDragManager grid = (GridDragManager) contextHolder;
        if (item == null || point == null) {
            return;
        }
        View view = item.getView();
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof DualAnchorLayoutParams)) {
            return;
        }
        DualAnchorLayoutParams layoutParams2 = (DualAnchorLayoutParams) layoutParams;
        GridCell startAnchor = layoutParams2.startAnchor;
        GridCell endAnchor = layoutParams2.endAnchor;
        if (startAnchor == null || endAnchor == null) {
            return;
        }
        LauncherItemEntity metaData = item.getMetaData();
        if (metaData == null) {
            return;
        }
        int spanX = metaData.spanX;
        int spanY = metaData.spanY;
        ViewSpan clampedPoint = ShortcutUtils.createClampedPoint(grid.columns, grid.rows, spanX, spanY);
        int length = clampedPoint.length;
        int position = clampedPoint.position;

        // setLayoutParams, and with it a new layout pass, happens only when a row or span value
        // actually differs. Only then is pending set to b.
        if (point.x != startAnchor.rows || point.y != endAnchor.rows || position != startAnchor.columns || length != endAnchor.columns) {
            startAnchor.rows = point.x;
            endAnchor.rows = point.y;
            startAnchor.columns = position;
            endAnchor.columns = length;
            layoutParams2.pending = b;

            view.setLayoutParams(layoutParams2);
        }
        // The index is recomputed even when the anchors were unchanged. startAnchor.rows holds x
        // and endAnchor.rows holds y. With columns 4 and point (1, 2) the index is 1 + 2 * 4 =
        // 9.
        metaData.index = layoutParams2.startAnchor.rows + (layoutParams2.endAnchor.rows * grid.columns);
    }

    /**
     * Trial-packs spans first-fit: each span, in stack order, takes the first candidate point
     * whose area is free. That area is filled with the drag handler as occupant. One span without
     * a free point fails the whole check, and nothing is backtracked. The primary grid is marked
     * as it goes, so callers restore it afterwards.
     */
    public boolean fitSpans(ArrayList arrayList, Stack stack) {
        GridDragManager grid = (GridDragManager) contextHolder;
        Iterator iterator = stack.iterator();
        while (iterator.hasNext()) {
            DescriptorSlice descriptorSlice = (DescriptorSlice) iterator.next();
            boolean flag = false;
            Iterator iterator1 = arrayList.iterator();
            while (iterator1.hasNext()) {
                GridPoint intPair = (GridPoint) iterator1.next();
                int i = intPair.x;
                int j = intPair.y;
                if (!grid.primaryGrid.isAreaFree(i, descriptorSlice.offset, j, descriptorSlice.length)) {
                    continue;
                }
                grid.primaryGrid.fillArea(((AbstractGridPresenter) stateHolder).dragHandler, i, descriptorSlice.offset, j, descriptorSlice.length);
                flag = true;
                break;
            }
            if (!flag) {
                return false;
            }
        }
        return true;
    }

    /**
     * A drag run starts or stops: what the last drop left behind is let go, the widget ids still
     * allocated ahead of it and the items made for its views.
     */
    public static void dispatchStartStop(DropTarget target) {
        // The keys are copied first because releaseWidgetHost removes entries from widgetHosts,
        // and removing while iterating the live key set would throw
        // ConcurrentModificationException.
        for (Object item : new ArrayList(target.widgetHosts.keySet())) {
            target.releaseWidgetHost((DraggableItem) item);
        }
        // The explicit clear also drops entries releaseWidgetHost returns early for, such as items
        // whose metadata is null or not type 20000.
        target.widgetHosts.clear();
        target.itemMap.clear();
    }

    /**
     * A pause or resume breaks off a drop in progress: the items made for its dragged views are
     * let go (the widget ids stay allocated until the next start or stop).
     */
    public static void dispatchPauseResume(DropTarget target) {
        target.itemMap.clear();
    }

    /**
     * Deletes the widget id allocated in advance for an item of type 20000 that was not placed.
     * The widgetHosts entry is removed before anything can fail, so each id is released at most
     * once. A core that cannot be parsed, an id of 0 or below, or a failing delete leaves the id
     * as it is, and only parse or delete failures are logged.
     */
    public final void releaseWidgetHost(DraggableItem item) {
        LauncherWidgetManager rsEntry;
        WidgetHostInfo widgetCore;
        if (item == null) {
            return;
        }
        LauncherItemEntity metaData = item.getMetaData();
        if (metaData == null) return;
        if (metaData.itemType != 20000) {
            return;
        }
        rsEntry = (LauncherWidgetManager) widgetHosts.remove(item);
        if (rsEntry == null || rsEntry.appWidgetHost == null) {
            return;
        }
        // delete the widget id that was allocated ahead of the drop
        try {
            // The widget id is read from the JSON core held in the item's metadata, using the
            // application-wide codec.
            widgetCore = AppContainer.instance.codec.fromJson(WidgetHostInfo.class, item.getMetaData().core);
            if (widgetCore == null) return;
        } catch (RuntimeException e) {
            ViewHelper.logEvent("WidgetPlacement", "failed to parse pre-generated widget core", true);
            return;
        }
        if (widgetCore.appWidgetId > 0) {
            try {
                rsEntry.appWidgetHost.deleteAppWidgetId(widgetCore.appWidgetId);
            } catch (RuntimeException e) {
                ViewHelper.logEvent("WidgetPlacement", "failed to delete pre-generated widget id: " + widgetCore.appWidgetId, true);
            }
        }
    }

    /**
     * In mode 0 on a large folder page, a drop may stay inside the folder's existing pages. That
     * happens only when every dragged view is an unmapped DraggableItem with a positive id already
     * on a page of this same folder. Any other view sends the whole drop through
     * inflateDummyContainer.
     */
    public void handleDropOnPage(BaseActivity launcher, ChildRefreshable target, Stack draggables, HashMap previewItemMap, Runnable callback) {
        switch (mode) {
            case 0:
                if (ToastUtil.isLargeFolderPage(target.getContainerData()) && draggables != null && !draggables.isEmpty()) {
                    long containerId = target.getContainerData().containerId;
                    Iterator it2 = draggables.iterator();
                    while (it2.hasNext()) {
                        SavableView stub = (SavableView) it2.next();
                        if (!itemMap.containsKey(stub) && stub instanceof DraggableItem) {
                            LauncherItemEntity meta = ((DraggableItem) stub).getMetaData();
                            if ((meta != null) && (meta.id > 0)) {
                                PageContainer2 layoutInfoDelegate2 = stub.getLayoutInfo();
                                LauncherItemEntity loj = layoutInfoDelegate2 == null ? null : layoutInfoDelegate2.getPageMeta();
                                if (ToastUtil.isLargeFolderPage(loj) && loj.containerId == containerId) {
                                    continue;
                                }
                            }
                        }
                        // Not every item comes from this folder: inflate a real container page first.
                        inflateDummyContainer(launcher, target, draggables, previewItemMap, callback);
                        return;
                    }
                    // Items with no computed cell are skipped. Items from another page are
                    // prepared and added with their existing layout params, if any. Each is then
                    // snapped to its cell with pending false and marked placed, and the callback
                    // runs synchronously.
                    it2 = draggables.iterator();
                    while (it2.hasNext()) {
                        SavableView stub = (SavableView) it2.next();
                        if (stub instanceof DraggableItem) {
                            DraggableItem item = (DraggableItem) stub;
                            Point point = (Point) previewItemMap.get(item);
                            if (point == null) {
                                continue;
                            }
                            if (stub.getLayoutInfo() != target) {
                                View stubView2 = item.getView();
                                ViewGroup.LayoutParams layoutParams = stubView2.getLayoutParams();
                                item.prepareView();
                                if (layoutParams == null) {
                                    target.addView(stubView2);
                                } else {
                                    target.addView(stubView2, layoutParams);
                                }
                            }
                            placeWidgetAt(item, point, false);
                            item.setPlaced(true);
                        }
                    }
                    callback.run();
                    return;
                }
                inflateDummyContainer(launcher, target, draggables, previewItemMap, callback);
                return;
            default:
                inflateDummyContainer(launcher, target, draggables, previewItemMap, callback);
                return;
        }
    }

    /**
     * Turns a placeholder page into a real page before the drop continues. Types 5000003, 5000004
     * and 5000005 become 1000, 1001 and 5000. The page metadata, including its type name, is
     * rewritten in place before the inflate task runs. Any other type, missing metadata or a
     * missing workspace model goes straight to the fallback, a ContainerHolder (variant 5) holding
     * the full drop arguments.
     */
    public final void inflateDummyContainer(BaseActivity launcher, ChildRefreshable target, Stack draggables, HashMap previewItemMap, Runnable callback) {
        WorkspaceManager dm;
        int newPageType;
        ContainerHolder fcb = new ContainerHolder(this, launcher, target, draggables, previewItemMap, callback, 5);
        LauncherItemEntity pageMeta = target.getContainerData();
        if (pageMeta == null) {
            fcb.onFallback();
        } else {
            dm = LauncherUtils2.getWorkspaceModel(launcher, "BaseDropHandler.inflateDummyContainer", true);
            if (dm == null) {
                fcb.onFallback();
            } else {
                Runnable scb;
                switch (pageMeta.itemType) {
                    case 5000003:
                        newPageType = 1000;
                        scb = new PageInflateTask(dm, pageMeta, fcb::onFallback, 0);
                        break;
                    case 5000004:
                        newPageType = 1001;
                        scb = new PageInflateTask(dm, pageMeta, fcb::onFallback, 1);
                        break;
                    case 5000005:
                        newPageType = 5000;
                        scb = new PageInflateTask(dm, pageMeta, fcb::onFallback, 2);
                        break;
                    default:
                        fcb.onFallback();
                        return;
                }

                pageMeta.itemType = newPageType;
                pageMeta.typeName = ItemFactory.metaTypeToString(newPageType);
                scb.run();
            }
        }
    }

    /**
     * Collects one span per proximity entry, following the entry order. A fallback entry adds a
     * span for every dragged view, and any other entry adds the span of its card. Null spans are
     * skipped, so the result can be shorter than the entry list. A card that is not draggable is
     * only reported.
     */
    public Stack collectSpans(Stack stack, GridPagerState appContainer) {
        Stack offsets = new Stack<>();
        GridDragManager grid = (GridDragManager) contextHolder;
        StubDragHandler itemTracker = ((AbstractGridPresenter) stateHolder).dragHandler;
        ProximityOrder inflateResult = grid.computeProximityOrder(grid.primaryGrid, stack, new ProximityTarget(appContainer), itemTracker);
        ArrayList filledOptions = new ArrayList(inflateResult.entries);
        Iterator iterator = filledOptions.iterator();
        while (iterator.hasNext()) {
            ProximityEntry fillInfo = (ProximityEntry) iterator.next();
            if (fillInfo.isFallback) {
                for (Object st : stack) {
                    DescriptorSlice descriptorSlice = getItemSpan((SavableView) st);
                    if (descriptorSlice != null) {
                        offsets.add(descriptorSlice);
                    }
                }
            } else {
                Deletable draggableItem = fillInfo.card;
                if (draggableItem instanceof SavableView) {
                    DescriptorSlice span = getItemSpan((SavableView) draggableItem);
                    if (span != null) {
                        offsets.add(span);
                    }
                } else {
                    ViewHelper.reportIssue("auto capacity item is not draggable: " + draggableItem.getClass().getCanonicalName());
                }
            }
        }
        return offsets;
    }

    /**
     * An empty or null stack never fits. Otherwise the check is done entirely by the SyncEngine.
     */
    public final boolean canFitStack(Stack stack, GridPagerState appContainer) {
        if (stack != null && !stack.isEmpty()) {
            return mergeHelper.checkFit(stack, appContainer);
        } else {
            return false;
        }
    }

    /**
     * Reports whether the dragged stack fits the page without leaving changes on the board. Mode 0
     * collects spans in proximity order, clears the board and first-fit packs them. Other modes
     * place around the target point and fit only when applyDrop leaves no displaced items. Both
     * modes restore the snapshot in finally.
     */
    public final boolean checkCapacity(Stack draggables, GridPagerState appContainer) {
        int capacity;
        Stack itemTypeOffset;
        GridDragManager grid;
        switch (mode) {
            case 0:
                setFirstSpan(draggables);
                grid = (GridDragManager) contextHolder;
                // The board is snapshotted before the trial placement and restored in finally, so
                // the trial never leaves marks even if it throws. grid.stagingGrid is null again
                // afterwards. setFirstSpan above still changes the tracker metadata and is not
                // undone.
                grid.stagingGrid = grid.primaryGrid.copyGrid();
                try {
                    itemTypeOffset = collectSpans(draggables, appContainer);
                    grid.primaryGrid.clearAll();
                    return fitSpans(grid.collectItems(), itemTypeOffset);
                } finally {
                    grid.primaryGrid = grid.stagingGrid;
                    grid.stagingGrid = null;
                }
            default:
                StubDragHandler dFake = ((AbstractGridPresenter) stateHolder).dragHandler;
                grid = (GridDragManager) contextHolder;
                grid.stagingGrid = grid.primaryGrid.copyGrid();
                try {
                    // The target point is derived from appContainer, and the stack spans are
                    // clamped to the grid before the column placement.
                    Point autoFillTarget = grid.getTargetPoint(new ProximityTarget(appContainer));
                    Stack spans = ThemeUtils2.clampStackSpans(draggables, grid.rows, grid.columns);
                    PlacementResult itemTypeOffset2 = ThemeUtils2.placeColumnWidgets(grid, autoFillTarget.x, autoFillTarget.y, spans, dFake);
                    List availableSlots = (List) itemTypeOffset2.first;
                    ArrayList resultList = grid.applyDrop(draggables, availableSlots, itemMap, dFake);
                    if (!resultList.isEmpty()) {
                        int x = autoFillTarget.x;
                        int y = autoFillTarget.y;
                        DropTargetHandler fVar = new DropTargetHandler(this, resultList, 1);
                        SpanUtils.forEachDisplaced(grid.primaryGrid, x, y, fVar);
                    }
                    // In this mode the stack fits only when applyDrop leaves nothing over.
                    // The pushing-aside of leftovers below also runs only against the board that
                    // is restored afterwards.
                    capacity = resultList.isEmpty() ? 1 : 0;
                } finally {
                    grid.primaryGrid = grid.stagingGrid;
                    grid.stagingGrid = null;
                }
                return capacity != 0;
        }
    }

    /**
     * Must run on the main thread. For each source container: pages that still have items are
     * realigned. Empty pages are removed unless their type is 205, 206 or 202, and types 1000 and
     * 1001 follow the rule noted below. releaseFolderPage runs before each page is checked and
     * again after a removal. Null entries and pages without a positive id are skipped.
     */
    public final void normalizeContainers(BaseActivity launcher, ArrayList targets) {
        ThreadUtils.assertMainThread();
        if (targets.isEmpty()) {
            return;
        }
        WorkspaceManager dir = LauncherUtils2.getWorkspaceModel(launcher, "BaseDropHandler.normalizeContainers", true);
        if (dir == null) {
            return;
        }
        DeskIndex main = dir.deskIndex;
        Iterator it2 = targets.iterator();
        while (it2.hasNext()) {
            PageContainer2 target = (PageContainer2) it2.next();
            releaseFolderPage(dir, target);
            if (target == null) {
                continue;
            }
            LauncherItemEntity basePageMeta = target.getPageMeta();
            if ((basePageMeta != null) && (basePageMeta.id > 0)) {
                LauncherItemEntity pageMeta = target.getPageMeta();
                // The item list comes from the in-memory desk index, so a page with children there
                // counts as not empty.
                List pageItems = main.childrenOf(pageMeta.id);
                if (pageItems != null && !pageItems.isEmpty()) {
                    // Realigning runs reset, update, then apply with the activity and page, in
                    // that order.
                    target.getAlignHelper().reset();
                    target.getAlignHelper().update();
                    target.getAlignHelper().apply(launcher, target);
                    continue;
                }
                int pageType = pageMeta.itemType;
                if (pageType != 205 && pageType != 206) {
                    // An empty page of type 1000 or 1001 is removed only while
                    // more than one page of that type exists.
                    if (pageType == 1000 || pageType == 1001) {
                        List pagesOfType = main.itemsOfType(pageType);
                        if (pagesOfType.size() > 1) {
                            dir.removeItem(pageMeta, null);
                            releaseFolderPage(dir, target);
                        }
                    } else if (pageType != 202) {
                        // Removal of other page types passes a TaggedHolder with the store, page
                        // and activity as the removal callback.
                        dir.removeItem(pageMeta, new TaggedHolder(this, dir, target, pageMeta, launcher));
                        releaseFolderPage(dir, target);
                    }
                }
            }
        }
    }

    /**
     * Checks run in order, and each failure aborts through the window manager. First, every view's
     * count must match the target's accepted type. Spans are then clamped. A strict page must have
     * an empty validation message. A page that refuses a direct drop must pass the capacity trial.
     */
    public final void handleDrop(BaseActivity launcher, Stack draggables, ChildRefreshable target, GridPagerState appContainer) {
        if (!allSameType(target, draggables)) {
            abortDrop(launcher);
            return;
        }
        applyItemSpans(target, draggables);
        ValidationResult layoutData = DropValidator.validate(launcher, target, draggables);
        // Validation still runs on pages that are not strict, but there its message is ignored.
        if (DropValidator.isStrict(target.getPageMeta()) && !TextUtils.isEmpty(layoutData.message)) {
            DropValidator.showError(launcher);
            abortDrop(launcher);
            return;
        }
        if (!target.isDropAllowed() && !checkCapacity(draggables, appContainer)) {
            abortDrop(launcher);
            return;
        }
        // Everything from here touches views and the shared itemMap, so it must run on the main
        // thread.
        ThreadUtils.assertMainThread();
        int size2 = draggables.size();
        Iterator it3 = draggables.iterator();
        while (it3.hasNext()) {
            // More than one dragged view with a widget preview among them is only reported. The
            // drop continues.
            if (((SavableView) it3.next()) instanceof PreviewWidgetView && size2 > 1) {
                ViewHelper.reportIssue("Creating widgets needs to be done one by one");
                break;
            }
        }
        // Source containers are gathered before any replacement is built. Icons arriving from
        // another page are relabelled for the target at this point.
        ArrayList grid2 = collectContainers(target, draggables);
        if (draggables.size() == 1) {
            SavableView draggable2 = (SavableView) draggables.get(0);
            // A single system widget preview is placed asynchronously. Its span comes from the
            // provider info, fitted to the target grid (0x0 when there is no grid spec). An
            // exact-resize request is sent to the widget manager, with a completion callback that
            // goes on to WidgetDropCallback. The method returns before anything is placed. Missing
            // provider info aborts the drop.
            if ((draggable2 instanceof PreviewWidgetView) && ((PreviewWidgetView) draggable2).getAppWidgetProviderInfo() != null) {
                SavableView draggable3 = (SavableView) draggables.get(0);
                WidgetDropCallback dropCallback = new WidgetDropCallback(this, launcher, draggables, target, appContainer, grid2);
                WidgetSource adwRs = (WidgetSource) ((WidgetPayload) ((PreviewWidgetView) draggable3).getData()).widget;
                if (adwRs != null && adwRs.providerInfo != null) {
                    BaseLauncherActivity activity = (BaseLauncherActivity) launcher;
                    LauncherWidgetManager entry = (LauncherWidgetManager) activity.getLauncherModel().widgetManager;
                    GridLayoutSpec gridSpec = target.asBubbleHost();
                    AppWidgetProviderInfo providerInfo = adwRs.providerInfo;
                    ViewSpan itemSpan;
                    if (gridSpec == null) {
                        itemSpan = ThemeUtils2.getWidgetSpanFromProvider(providerInfo, 0, 0);
                    } else {
                        GridLayoutSpec pageState = target.asBubbleHost();
                        itemSpan = ThemeUtils2.getWidgetSpanFromProvider(providerInfo, pageState.getGridRow(), pageState.getGridCol());
                    }
                    AppWidgetProviderInfo appWidgetProviderInfo = adwRs.providerInfo;
                    WidgetShortcutBuilder builder = new WidgetShortcutBuilder();
                    builder.providerInfo = appWidgetProviderInfo;
                    builder.source = "drag_preview";
                    builder.spanX = Math.max(0, itemSpan.position);
                    builder.spanY = Math.max(0, itemSpan.length);
                    builder.resizeMode = "exact";
                    builder.onComplete = new ContainerHolder(this, entry, activity, itemSpan, draggable3, dropCallback, 4);
                    entry.addWidget(new WidgetRequest(builder));
                    return;
                }
                ViewHelper.reportIssue("skip system widget drop because provider info is null");
                abortDrop(launcher);
                return;
            }
        }
        // Works out which dragged views need a replacement item. Detached folder items, index 7,
        // valid icon states and built-in widget previews always do. A DraggableItem already inside
        // a container never does. Any other view needs one only when it is not a DraggableItem.
        for (SavableView draggable4 : (Stack<SavableView>) draggables) {
            PageContainer2 parent = draggable4.getLayoutInfo();
            boolean needsItem;
            if (!isDetachedFolderItem(draggable4, parent)) {
                if (parent != null && draggable4 instanceof DraggableItem) {
                    needsItem = false;
                } else if (draggable4.getIndex() != 7 && !ThemeUtils2.isValidIconState(draggable4.getIndex())
                        && (!(draggable4 instanceof PreviewWidgetView) || ((PreviewWidgetView) draggable4).builtInWidgetMeta == null)) {
                    needsItem = !(draggable4 instanceof DraggableItem);
                } else {
                    needsItem = true;
                }
            } else {
                needsItem = true;
            }
            if (!needsItem) {
                continue;
            }
            LauncherItemFactory helper = ((BaseLauncherActivity) launcher).getWorkspace().getLauncherItemFactory();
            boolean isFolderView = draggable4.getIndex() == 7;
            if (isFolderView) {
                // Index 7 views get an empty StubDragHandler placeholder. placeItems turns them
                // into a folder from the source's app list.
                itemMap.put(draggable4, new StubDragHandler());
                continue;
            }
            if (isDetachedFolderItem(draggable4, parent)) {
                DraggableItem itemStub = null;
                if (draggable4 instanceof DraggableItem) {
                    LauncherItemEntity metaData = ((DraggableItem) draggable4).getMetaData();
                    if (metaData != null) {
                        // A detached folder item is recreated from its own metadata. If the
                        // factory returns null, no mapping is made and the view is later placed as
                        // itself.
                        itemStub = (DraggableItem) helper.createItem(metaData);
                    }
                }
                if (itemStub == null) {
                    continue;
                }
                activateItem(itemStub);
                itemMap.put(draggable4, itemStub);
                continue;
            }
            if (draggable4 instanceof PreviewWidgetView && ((PreviewWidgetView) draggable4).builtInWidgetMeta != null) {
                // Built-in widget previews are reset, then rebuilt from the metadata inside their
                // saved-state icon.
                draggable4.reset();
                DraggableItem itemStub = (DraggableItem) helper.createItem(((BitmapParcelable) ((ParcelableState4) draggable4.createSavedState()).state).icon);
                if (itemStub == null) {
                    continue;
                }
                activateItem(itemStub);
                itemMap.put(draggable4, itemStub);
                continue;
            }
            if (ThemeUtils2.isValidIconState(draggable4.getIndex())) {
                draggable4.reset();
                // Valid icon states are rebuilt from a copy of their saved-state icon made by
                // copyAsAppMeta, not from the saved metadata itself.
                DraggableItem itemStub2 = (DraggableItem) helper.createItem(ThemeUtils2.copyAsAppMeta(((BitmapParcelable) ((ParcelableState4) draggable4.createSavedState()).state).icon));
                if (itemStub2 == null) {
                    continue;
                }
                activateItem(itemStub2);
                itemMap.put(draggable4, itemStub2);
                continue;
            }
            // A view reaching this point is neither a known kind nor a DraggableItem, so it is
            // left unmapped.
            ViewHelper.reportIssue("unknown draggable item");
        }
        // Placement continues with a PendingDropTask (variant 9) that carries the source
        // containers gathered above. Afterwards the target's folder page, if any, is released.
        dropItems(launcher, draggables, target, appContainer, new PendingDropTask(this, launcher, grid2, 9));
        WorkspaceManager pending = LauncherUtils2.getWorkspaceModel(launcher, "BaseDropHandler.normalDrop", true);
        if (pending != null) {
            releaseFolderPage(pending, target);
        }
    }

    /**
     * Computes cells for the dragged stack, sends the placement for display, and commits through
     * handleDropOnPage. Mode 0 clears the board and auto-fills it in proximity order. Other modes
     * place around the target point and push displaced items aside. In both modes, items left over
     * go to a new page right after the target, with the same container and type, through
     * inflateContainerPage.
     */
    public final void dropItems(BaseActivity launcher, Stack draggables, ChildRefreshable target, GridPagerState appContainer, Runnable callback) {
        switch (mode) {
            case 0: {
                setFirstSpan(draggables);
                GridDragManager grid = (GridDragManager) this.contextHolder;
                AbstractGridPresenter presenter = (AbstractGridPresenter) this.stateHolder;
                StubDragHandler itemTracker = presenter.dragHandler;
                ArrayList sources = new ArrayList<>();
                ProximityOrder inflateResult = grid.computeProximityOrder(grid.primaryGrid, draggables, new ProximityTarget(appContainer), itemTracker);
                // A fallback entry stands for the whole dragged group. It expands into each
                // dragged view's replacement, or the view itself when it is a DraggableItem. Other
                // entries add their existing card.
                for (Object option : new ArrayList(inflateResult.entries)) {
                    ProximityEntry fillInfo = (ProximityEntry) option;
                    if (fillInfo.isFallback) {
                        for (SavableView draggable : (Stack<SavableView>) draggables) {
                            DraggableItem item;
                            if (itemMap != null) {
                                item = (DraggableItem) itemMap.get(draggable);
                            } else {
                                item = null;
                            }
                            if (item != null) {
                                sources.add(item);
                                continue;
                            }
                            if (draggable instanceof DraggableItem) {
                                sources.add((DraggableItem) draggable);
                                continue;
                            }
                            ViewHelper.reportIssue("What is it? itemType: " + draggable.getIndex());
                        }
                        continue;
                    }
                    sources.add(fillInfo.card);
                }
                Stack spanStack = ThemeUtils2.collectItemSpans(sources, grid.rows, grid.columns);
                // every item needs a span, otherwise the drop is cancelled
                if (!spanStack.isEmpty() && !spanStack.contains(null)) {
                    // The board is cleared and rebuilt by autoFill from the collected items and
                    // their spans. first holds the placements and second the spans that found no
                    // cell.
                    grid.primaryGrid.clearAll();
                    Pair2 placement = grid.autoFill(grid.collectItems(), spanStack, draggables, itemMap);
                    List placementItems = (List) placement.first;
                    GridDragManager.checkMetaData(grid.primaryGrid);
                    // The placement is sent before the views move, using the stack order, so
                    // placement k must belong to dragged view k.
                    sendPlacement(launcher, draggables, placementItems, null, null);
                    HashMap dropPlacement2 = grid.getViewPositions();
                    handleDropOnPage(launcher, target, draggables, dropPlacement2, callback);
                    boolean isValidPageFlag = ToastUtil.isLargeFolderPage(target.getContainerData());
                    // Every view on the presenter is visited with the computed positions and the
                    // large-folder flag. On a large folder page, the folder's stored order is then
                    // rebuilt from what the pages show.
                    presenter.forEachView(new SelectionConsumer(this, isValidPageFlag, dropPlacement2, draggables)::accept);
                    if (isValidPageFlag) {
                        collectOrderOnPage(launcher, target);
                    }
                    ((BaseLauncherActivity) launcher).launcherHost.touchController.touchState.dropListener.onItemsReplaced(itemMap);
                    Stack overflowItems = new Stack<>();
                    for (DescriptorSlice descriptorSlice : (List<DescriptorSlice>) placement.second) {
                        overflowItems.add(descriptorSlice.descriptor);
                    }
                    // Leftover items go to a new page at the target's index + 1, created through
                    // inflateContainerPage and handed to a DropItemsTask (variant 0). Pages of
                    // type 202 never get an overflow page in this mode.
                    if (!overflowItems.isEmpty() && target.getContainerData() != null && target.getContainerData().itemType != 202) {
                        LauncherItemEntity portal = ItemFactory.createMetaItem(target.getContainerData().containerId, target.getContainerData().containerType,
                                target.getContainerData().itemType, "COMMON_PAGE", target.getContainerData().index + 1, 1, 1);
                        ItemFactory.fillGridSize(portal);
                        inflateContainerPage(launcher, portal, new DropItemsTask(launcher, overflowItems, 0));
                    }
                    return;
                }
                ViewHelper.reportIssue("auto drop player info is empty");
                abortDrop(launcher);
                // Any span that cannot be resolved cancels the whole auto drop, and the
                // replacements built for it are discarded.
                itemMap.clear();
                return;
            }
            default: {
                GridDragManager grid = (GridDragManager) this.contextHolder;
                Point dropLocation2 = grid.getTargetPoint(new ProximityTarget(appContainer));
                Stack itemsForLayout = ThemeUtils2.clampStackSpans(draggables, grid.rows, grid.columns);
                int i = dropLocation2.x;
                int i2 = dropLocation2.y;
                AbstractGridPresenter presenter = (AbstractGridPresenter) this.stateHolder;
                PlacementResult placement2 = ThemeUtils2.placeColumnWidgets(grid, i, i2, itemsForLayout, presenter.dragHandler);
                List placementItems2 = (List) placement2.first;
                // applyDrop returns the existing items pushed out by the drop. Each is handed to a
                // DropTargetHandler (variant 0) while walking displaced cells from the target
                // point.
                ArrayList applyDragResults = grid.applyDrop(draggables, placementItems2, this.itemMap, null);
                GridDragManager.checkMetaData(grid.primaryGrid);
                sendPlacement(launcher, draggables, placementItems2, null, null);
                if (!applyDragResults.isEmpty()) {
                    SpanUtils.forEachDisplaced(grid.primaryGrid, dropLocation2.x, dropLocation2.y, new DropTargetHandler(this, applyDragResults, 0));
                }
                GridDragManager.checkMetaData(grid.primaryGrid);
                HashMap cellMap = grid.getViewPositions();
                handleDropOnPage(launcher, target, draggables, cellMap, callback);
                ViewGroup gridPageView = (ViewGroup) presenter.container.getView();
                int childCount = gridPageView.getChildCount();
                // Every item on the presenter's page is placed at its new cell. The third argument
                // is true only for items that were not dragged.
                for (int i4 = 0; i4 < childCount; i4++) {
                    View childAt = gridPageView.getChildAt(i4);
                    if (childAt instanceof DraggableItem) {
                        DraggableItem layoutItem = (DraggableItem) childAt;
                        presenter.placeView(layoutItem, (Point) cellMap.get(layoutItem), !draggables.contains(layoutItem), false);
                    }
                }
                ((BaseLauncherActivity) launcher).launcherHost.touchController.touchState.dropListener.onItemsReplaced(this.itemMap);
                Stack overflowItems = new Stack<>();
                for (DescriptorSlice descriptorSlice : (List<DescriptorSlice>) placement2.second) {
                    overflowItems.add(descriptorSlice.descriptor);
                }
                // Displaced items join the overflow, after the spans that found no cell. A
                // displaced item that is not a SavableView is only reported and stays off the new
                // page.
                for (DraggableItem item : (ArrayList<DraggableItem>) applyDragResults) {
                    if (item instanceof SavableView) {
                        overflowItems.add((SavableView) item);
                        continue;
                    }
                    ViewHelper.reportIssue("find a launcher item not draggable: " + item.getMetaData().packageLabel);
                }
                // Unlike mode 0, overflow here creates the next page even when the target's type
                // is 202.
                if (!overflowItems.isEmpty() && target.getContainerData() != null) {
                    LauncherItemEntity portal2 = ItemFactory.createMetaItem(target.getContainerData().containerId, target.getContainerData().containerType,
                            target.getContainerData().itemType, "COMMON_PAGE", target.getContainerData().index + 1, 1, 1);
                    ItemFactory.fillGridSize(portal2);
                    inflateContainerPage(launcher, portal2, new DropItemsTask(launcher, overflowItems, 1));
                }
                return;
            }
        }
    }

    /**
     * Handles a drop onto an existing item. The target cell comes from appContainer's position and
     * columns and is looked up on the secondary grid, so an item must be there. Widgets and stacks
     * (types 20000 and 2001) go to the stack branch, which only acts for a single dragged view.
     * Other targets either take the items back into their folder, start a new folder, or append to
     * an existing folder. Source containers are normalized at the end.
     */
    public final void mergeItems(BaseActivity launcher, Stack draggables, ChildRefreshable target, GridPagerState appContainer) {
        ArrayList applyDragResults = collectContainers(target, draggables);
        SyncEngine engine = this.mergeHelper;
        GridDragManager grid = (GridDragManager) ((DropTarget) engine.target).contextHolder;
        int cellX = appContainer.getPosition();
        int cellY = appContainer.getColumns();
        DraggableItem targetItem = (DraggableItem) grid.secondaryGrid.getItemAt(cellX, cellY);
        LauncherItemEntity fakeMeta = targetItem.getMetaData();
        int type = fakeMeta.itemType;
        if (type != 20000 && type != 2001) {
            if (isMergeableIntoFolder(draggables, fakeMeta)) {
                engine.dispatchMerge(launcher, draggables, appContainer, target, targetItem, null, null, 2);
            } else {
                // Type 10000, or any type from 40000 to 49999, makes the target the first member
                // of a new folder. For these, the target's saved state is kept only when its icon
                // has a bitmap.
                boolean createsFolder = type == 10000 || (40000 <= type && type <= 49999);
                boolean restoreState = false;
                Parcelable capturedState;
                if (createsFolder && targetItem instanceof SavableView) {
                    capturedState = ((SavableView) targetItem).createSavedState();
                    if (capturedState instanceof ParcelableState4) {
                        Parcelable state = ((ParcelableState4) capturedState).state;
                        if (state != null && ((BitmapParcelable) state).bitmap != null) {
                            IdSetHolder idSets = ((BaseLauncherActivity) launcher).getLauncherModel().idSets;
                            long targetId = fakeMeta.id;
                            if (targetId > 0L) {
                                // When the target's bitmap state is kept, its id is also added to
                                // the model's id set and its metadata is passed on for restoring.
                                idSets.ids.add(targetId);
                            }
                            restoreState = true;
                        }
                    }
                } else {
                    capturedState = null;
                }
                LauncherItemEntity restoreMeta = restoreState ? fakeMeta : null;
                if (!restoreState) {
                    capturedState = null;
                }
                ArrayList pendingItems = new ArrayList<>();
                if (createsFolder) {
                    pendingItems.add(targetItem.getMetaData());
                }
                // Only views with count 1 join. Others are reported and left out of the pending
                // list, while still being detached below.
                for (SavableView draggable : (Stack<SavableView>) draggables) {
                    if (draggable.getCount() != 1) {
                        ViewHelper.reportIssue("Illegal merge: " + draggable.getCount());
                    } else if (draggable instanceof DraggableItem) {
                        pendingItems.add(((DraggableItem) draggable).getMetaData());
                    }
                }
                WorkspaceManager f = LauncherUtils2.getWorkspaceModel(launcher, "MergeHelper.merge", true);
                if (f != null) {
                    // The target and every dragged view are detached from their pages. Each
                    // DraggableItem's metadata is sent to updateItem with its current containerId
                    // before the folder call moves it.
                    if (createsFolder && targetItem instanceof SavableView) {
                        SavableView view = (SavableView) targetItem;
                        PageContainer2 old = view.getLayoutInfo();
                        if (old != null) {
                            old.removeView(view.getView());
                        }
                        if (view instanceof DraggableItem) {
                            LauncherItemEntity temp = ((DraggableItem) view).getMetaData();
                            f.updateItem(temp.containerId, temp);
                        }
                    }
                    for (SavableView v : (Stack<SavableView>) draggables) {
                        PageContainer2 pageContainer2 = v.getLayoutInfo();
                        if (pageContainer2 != null) {
                            pageContainer2.removeView(v.getView());
                        }
                        if (v instanceof DraggableItem) {
                            LauncherItemEntity temp = ((DraggableItem) v).getMetaData();
                            f.updateItem(temp.containerId, temp);
                        }
                    }
                    LauncherItemEntity pageMeta = target.getContainerData();
                    if (createsFolder) {
                        long containerId = pageMeta.id;
                        int containerType = pageMeta.itemType;
                        String untitled = launcher.getString(R.string.untitled);
                        int nextIndex;
                        // The next index is read under appContainer's lock and unboxed from
                        // Integer, so index must be set before a merge. New folders are titled
                        // with the untitled string resource.
                        synchronized (appContainer) {
                            nextIndex = (Integer) appContainer.index;
                        }
                        MergeRequest dj = new MergeRequest();
                        dj.engine = engine;
                        dj.store = f;
                        dj.meta = pageMeta;
                        dj.activity = launcher;
                        dj.container = target;
                        dj.stack = draggables;
                        dj.appContainer = appContainer;
                        dj.targetMeta = restoreMeta;
                        dj.parcelable = capturedState;
                        AppListUtils.createFolder(f, containerId, containerType, untitled, nextIndex, pendingItems, dj);
                    } else if (type == 2000) {
                        TaskContext f2 = new TaskContext(engine, f, launcher, draggables, appContainer, target, targetItem);
                        // Appending to a type-2000 folder needs all of its pages loaded in the
                        // desk index. A page with no loaded children starts a repository load
                        // (with a ColorQuantizer callback) and returns early. That early return
                        // normalizes the source containers itself because it skips the final call.
                        ArrayList target2 = f.getChildren(fakeMeta.id);
                        Iterator it3 = target2.iterator();
                        while (it3.hasNext()) {
                            LauncherItemEntity page = (LauncherItemEntity) it3.next();
                            if (page != null) {
                                long pageId = page.id;
                                // folder pages that are not loaded yet are loaded before the merge
                                if (f.deskIndex.childrenOf(pageId) == null) {
                                    HomeMetadataRepository ef2 = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                                    ef2.loadByContainer(fakeMeta.id, new ColorQuantizer(f, fakeMeta, pendingItems, f2, ef2, 12, false));
                                    normalizeContainers(launcher, applyDragResults);
                                    return;
                                }
                            }
                        }
                        // The folder's last page takes the items (DropHandler's FolderAppendCallback step).
                        FolderAppendCallback appendCallback = new FolderAppendCallback();
                        appendCallback.handler = engine;
                        appendCallback.workspace = f;
                        appendCallback.activity = launcher;
                        appendCallback.draggables = draggables;
                        appendCallback.dropTarget = appContainer;
                        appendCallback.container = target;
                        appendCallback.targetItem = targetItem;
                        AppListUtils.appendToFolder(f, fakeMeta, pendingItems, appendCallback, target2);
                    } else {
                        ViewHelper.reportIssue("What is this case for?" + type);
                    }
                }
            }
        } else if (draggables.size() == 1) {
            Object stackViewInfo2 = draggables.peek();
            if (stackViewInfo2 instanceof DraggableItem) {
                DraggableItem gg = (DraggableItem) stackViewInfo2;
                LauncherItemEntity targetMeta2 = gg.getMetaData();
                LauncherItemEntity metaData = targetItem.getMetaData();
                boolean targetWaterfallEnabled = metaData.itemType == 2001;
                WorkspaceManager dataModelIfValid = LauncherUtils2.getWorkspaceModel(launcher, "MergeHelper.stackMerge", true);
                if (dataModelIfValid != null) {
                    int size;
                    if (targetWaterfallEnabled) {
                        // For an existing stack (type 2001), size is the number of children under
                        // its entry found by findEntryWithCode5001, or 0 when there is none. A
                        // plain target counts as size 1.
                        LauncherItemEntity stackEntry = ApkSigningBlockVerifier.findEntryWithCode5001(dataModelIfValid, metaData);
                        size = (stackEntry == null ? new ArrayList<>() : new ArrayList<>(dataModelIfValid.getChildren(stackEntry.id))).size();
                    } else {
                        size = 1;
                    }
                    CellSize sourceCellSize = SyncEngine.spanOf(gg, target);
                    CellSize sourceCellSize2 = targetWaterfallEnabled
                            ? new CellSize(Math.round(metaData.spanX), Math.round(metaData.spanY))
                            : SyncEngine.spanOf(targetItem, target);
                    // The stack's span is the larger footprint of target and source, clamped to
                    // the page grid. An existing stack uses its own metadata spans in place of the
                    // target view's.
                    SizeSpec clampedSpec = AndroidCompatUtils.clampSize(target.asBubbleHost().getGridCol(), target.asBubbleHost().getGridRow(),
                            new SizeSpec(sourceCellSize2.width, sourceCellSize2.height), new SizeSpec(sourceCellSize.width, sourceCellSize.height));
                    CellSize clamped = new CellSize(clampedSpec.width, clampedSpec.height);
                    // The stack stays at the target's cell, row-major from its index. With 4
                    // columns, index 9 gives (1, 2).
                    int stackX = Math.max(0, metaData.index % target.asBubbleHost().getGridCol());
                    int stackY = Math.max(0, metaData.index / target.asBubbleHost().getGridCol());
                    // Room is checked on a copy of the primary board with both the target and the
                    // dragged item removed, so their own cells count as free.
                    GridWrapper board = ((GridDragManager) ((DropTarget) engine.target).contextHolder).primaryGrid.copyGrid();
                    board.removeItem(targetItem);
                    board.removeItem(gg);
                    boolean canPlaceWidgetStack = board.isAreaFree(stackX, clamped.width, stackY, clamped.height);
                    Context context = target.getView().getContext();
                    // Conditions are tested in this order. Not the first screen of a type-1000
                    // page gives 5. A source not of type 20000 gives 6. An existing stack with 5
                    // or more children gives 3. No room gives 4. An existing stack gives 2. The
                    // feature flag off with at least one stack already existing gives 7.
                    // Everything else gives 1.
                    boolean onHomePage = target.getContainerData() != null && target.getContainerData().screen == 0 && target.getContainerData().itemType == 1000;
                    boolean sourceIsWidget = targetMeta2.itemType == 20000;
                    int currentWidgetStack = dataModelIfValid.getItemsOfType(2001).size();
                    boolean b3 = FeatureFlagHelper.isFeatureEnabled(context, "widget_stack_create");
                    int nextPageItemIndex = Math.max(0, size);
                    int nextPageItemIndex2 = Math.max(0, currentWidgetStack);
                    // 1: new stack, 2: add to stack, 3: stack full, 7: ask first, others: no room
                    int currentWidgetStack2;
                    if (!onHomePage) {
                        currentWidgetStack2 = 5;
                    } else if (!sourceIsWidget) {
                        currentWidgetStack2 = 6;
                    } else if (targetWaterfallEnabled && nextPageItemIndex >= 5) {
                        currentWidgetStack2 = 3;
                    } else if (!canPlaceWidgetStack) {
                        currentWidgetStack2 = 4;
                    } else if (targetWaterfallEnabled) {
                        currentWidgetStack2 = 2;
                    } else if (!b3 && nextPageItemIndex2 >= 1) {
                        currentWidgetStack2 = 7;
                    } else {
                        currentWidgetStack2 = 1;
                    }
                    if (currentWidgetStack2 == 3) {
                        abortDrop(launcher);
                        ApkSigningBlockVerifier.dispatchIntEvent(R.string.widget_stack_limit_reached);
                    } else if (currentWidgetStack2 == 7) {
                        abortDrop(launcher);
                        // The request is kept in static fields (source id, stack id, elapsed
                        // realtime) along with a weak reference to the activity before the context
                        // is attached. The drop itself is aborted first.
                        long sourceId = targetMeta2.id;
                        long stackId = metaData.id;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        MiscUtils.cachedService = new PendingStackRequest(sourceId, stackId, elapsedRealtime);
                        ActionDispatcher.cachedReference = new WeakReference<>(launcher);
                        ConfigFactory.ID_1.attachContext(context);
                    } else if (currentWidgetStack2 != 1 && currentWidgetStack2 != 2) {
                        abortDrop(launcher);
                        ApkSigningBlockVerifier.dispatchIntEvent(R.string.widget_stack_no_space);
                    } else {
                        LauncherItemEntity layoutMetadata = target.getContainerData();
                        if (targetWaterfallEnabled) {
                            // Adding to an existing stack: the source view is detached and its
                            // metadata updated under its old container.
                            if (gg instanceof SavableView) {
                                SavableView draggableView = (SavableView) gg;
                                PageContainer2 dc = draggableView.getLayoutInfo();
                                if (dc != null) {
                                    dc.removeView(draggableView.getView());
                                }
                                if (draggableView instanceof DraggableItem) {
                                    LauncherItemEntity meta2 = ((DraggableItem) draggableView).getMetaData();
                                    dataModelIfValid.updateItem(meta2.containerId, meta2);
                                }
                            }
                            StackMergeCallback callback2 = new StackMergeCallback(engine, targetItem, clamped, launcher, draggables, appContainer, target);
                            LauncherItemEntity stackTarget = ApkSigningBlockVerifier.findEntryWithCode5001(dataModelIfValid, metaData);
                            if (stackTarget == null) {
                                callback2.onResult(null);
                            } else {
                                // In the stack's child list, entries matched by a predicate built
                                // from the source are removed, then the source is inserted at
                                // position 0. The stack's spans are set to the clamped size (at
                                // least 1), and its layout is reapplied with its current
                                // orientation before the updater saves the children.
                                ArrayList existingChildren = new ArrayList<>(dataModelIfValid.getChildren(stackTarget.id));
                                existingChildren.removeIf(new MultiMatchPredicate(2, targetMeta2));
                                existingChildren.add(0, targetMeta2);
                                ApkSigningBlockVerifier.assignEntryFields(stackTarget, existingChildren);
                                int spanX = clamped.width;
                                int spanY = clamped.height;
                                JsonCodec converter = AppInfoFactory.jsonConverter;
                                metaData.spanX = Math.max(1, spanX);
                                metaData.spanY = Math.max(1, spanY);
                                ItemFactory.applyStackLayout(metaData, ItemFactory.readStackCore(metaData).orientation, 0);
                                ChosenMethod ef = ApkSigningBlockVerifier.getItemUpdater();
                                ef.apply(existingChildren, new ContainerHolder(ef, metaData, dataModelIfValid, stackTarget, targetMeta2, callback2, 17, false));
                            }
                        } else {
                            // A new stack is created at the target's cell. PageLoadConsumer
                            // receives the computed stackX and stackY to continue once the page is
                            // loaded.
                            SyncEngine.runStackMerge(launcher, dataModelIfValid, target, layoutMetadata, gg, targetItem, clamped, metaData.index,
                                    new PageLoadConsumer(engine, stackX, stackY, launcher, draggables, appContainer, target));
                        }
                    }
                }
            }
        }
        // Source containers are normalized on every path that reaches here, including aborts and
        // drops with more than one view onto a widget.
        normalizeContainers(launcher, applyDragResults);
    }

    /**
     * Prefers the span of the view's replacement item but keeps the dragged view as the
     * descriptor, so placements still map back to what is being dragged. Otherwise it clamps the
     * view's own span to the grid. A null result is reported and returned, and callers check for
     * null.
     */
    public DescriptorSlice getItemSpan(SavableView dragView) {
        GridDragManager grid = (GridDragManager) contextHolder;
        DraggableItem spanItem = (DraggableItem) itemMap.get(dragView);
        if (spanItem instanceof SavableView) {
            DescriptorSlice itemSpan = ThemeUtils2.clampItemSpan((SavableView) spanItem, grid.rows, grid.columns);
            if (itemSpan != null) {
                return new DescriptorSlice(dragView, itemSpan.offset, itemSpan.length);
            }
        }
        DescriptorSlice itemSpan = ThemeUtils2.clampItemSpan(dragView, grid.rows, grid.columns);
        if (itemSpan == null) {
            ViewHelper.reportIssue("auto capacity span is null. itemType: " + dragView.getIndex());
        }
        return itemSpan;
    }

    /**
     * Sends the screen positions of the drop to the window manager as a DropPlacement inside an
     * OverlayEvent with code 3. Views and placements are paired by index up to the shorter list. A
     * size mismatch is only logged. Unmapped DraggableItems are also put on the primary board when
     * their cell is free. Both calls in this class pass null for denseBounds and extra.
     */
    public final void sendPlacement(WindowHost launcher, Stack draggables, List placement, ArrayList denseBounds, ArrayList extra) {
        GridDragManager grid = (GridDragManager) contextHolder;
        if (draggables == null || draggables.isEmpty()) {
            ViewHelper.logEvent("DropPlayer", "drop player info is empty", true);
            return;
        }
        DropPlacement msg = new DropPlacement();
        // With no placement, the message still goes out, carrying only the extra entries, so the
        // overlay side is always answered.
        if (CollectionUtils.isEmptyList(placement)) {
            ViewHelper.logEvent("DropPlayer", "drop player placement info is empty", true);
            if (extra != null && !extra.isEmpty()) {
                msg.placements.addAll(extra);
            }
            LocalWindowManager commandChannel = (LocalWindowManager) ((BaseLauncherActivity) launcher).getLauncherModel().windowManager;
            OverlayEvent msgInfo = new OverlayEvent(3, msg);
            WindowContainerChange msg2 = new WindowContainerChange(16, 3, 2, msgInfo);
            commandChannel.dispatchOperation(msg2);
            return;
        }
        // Horizontal padding is taken only from the bottom (first) dragged view and applies to the
        // whole message.
        SavableView first = (SavableView) draggables.get(0);
        if (first instanceof PaddingHorizontalProvider) {
            msg.paddingHorizontal = ((PaddingHorizontalProvider) first).getValidPaddingHorizontal();
        }
        PageContainer2 appContainer = ((AbstractGridPresenter) stateHolder).container;
        GridLayoutSpec gridSpec = appContainer.getPageState();
        View containerView = appContainer.getView();
        Rect tmpRect = ViewUtils.tempRect;
        int[] location = new int[2];
        containerView.getLocationOnScreen(location);
        int scrollX = containerView.getScrollX();
        int scrollY = containerView.getScrollY();
        // Pairing stops at the shorter list: three views with two placements send two rectangles.
        int placementSize = Math.min(draggables.size(), placement.size());
        if ((placementSize != draggables.size()) || (placementSize != placement.size())) {
            ViewHelper.logEvent("DropPlayer", "drop player info size mismatch: draggable=" + draggables.size() + ", desc=" + placement.size(), true);
        }
        for (int k = 0; k < placementSize; k++) {
            DropDescriptor placeItem = (DropDescriptor) placement.get(k);
            SavableView view = (SavableView) draggables.get(k);
            if ((!itemMap.containsKey(view)) && (view instanceof DraggableItem)) {
                DraggableItem touchableLayout = (DraggableItem) view;
                if (grid.primaryGrid.canPlace(touchableLayout, placeItem.cellSpan.position, placeItem.gridSpan.position)) {
                    grid.primaryGrid.placeItem(touchableLayout, placeItem.cellSpan.position, placeItem.gridSpan.position);
                }
            }
            View itemStubView = view.getView();
            ViewGroup.LayoutParams layoutParams = itemStubView.getLayoutParams();
            // Spacing defaults to 1.0 when the view has no anchor params. Otherwise each axis uses
            // the spacing of its own anchor.
            float spacingH = 1.0F;
            float spacingV = 1.0F;
            if (layoutParams instanceof DualAnchorLayoutParams) {
                GridCell anchor = ((DualAnchorLayoutParams) layoutParams).startAnchor;
                if (anchor != null) {
                    spacingH = anchor.spacing;
                }
            }
            if (layoutParams instanceof DualAnchorLayoutParams) {
                GridCell anchor = ((DualAnchorLayoutParams) layoutParams).endAnchor;
                if (anchor != null) {
                    spacingV = anchor.spacing;
                }
            }
            int entryIndex = placeItem.cellSpan.position;
            // The screen position is the cell offset, plus the container's on-screen location,
            // plus the grid padding, minus the scroll. An x offset of 120 at location 0, with left
            // padding 16 and scroll 0, gives 136.
            PlacementInfo rect = new PlacementInfo(k, placeItem.cellSpan.position, placeItem.gridSpan.position,
                    (gridSpec.cellOffsetX(entryIndex, spacingH) + location[0] + gridSpec.getPaddings().left) - scrollX,
                    (gridSpec.cellOffsetY(placeItem.gridSpan.position, spacingV) + location[1] + gridSpec.getPaddings().top) - scrollY);
            rect.paddingLeft = itemStubView.getPaddingLeft();
            rect.paddingTop = itemStubView.getPaddingTop();
            // A rectangle from denseBounds at the same index, when present, is applied over the
            // computed position.
            if (denseBounds != null && denseBounds.size() > k) {
                Rect hoverRect = (Rect) denseBounds.get(k);
                if (hoverRect != null) {
                    rect.applyRect(hoverRect);
                }
            }
            msg.placements.add(rect);
        }
        if (extra != null && !extra.isEmpty()) {
            msg.placements.addAll(extra);
        }
        LocalWindowManager commandChannel2 = (LocalWindowManager) ((BaseLauncherActivity) launcher).getLauncherModel().windowManager;
        OverlayEvent msgInfo2 = new OverlayEvent(3, msg);
        WindowContainerChange msg2 = new WindowContainerChange(16, 3, 2, msgInfo2);
        commandChannel2.dispatchOperation(msg2);
    }
}
