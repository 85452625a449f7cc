/*
 * Hosts widget items of a launcher page inside a scrollable GridPanel and keeps that panel in step
 * with the workspace model and the metadata repository. bindTouchHelper must run first: it creates
 * glanceView, resolves or creates the page meta, adds the panel to the container and registers
 * widgetObserver, and the other methods read glanceView without a null check. loadChildren
 * reconciles the panel's child views with the model's children. It also packs them into an
 * occupancy grid through placeInGrid, and deletes duplicate or corrupt entries. onBindItems takes
 * dropped presenters through a filter, a capacity check, row growth and attachment. The lifecycle
 * and scroll callbacks forward to refreshHelper so the blur follows size, scroll and visibility.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A scrollable container that hosts widget views within a grid layout.
 */
public final class GlanceWidgetPage
        extends ComponentBase2
        implements TouchInterceptor,
        ScrollBoundsCallback,
        Recyclable,
        PageContract,
        PageStateListener {
    /**
     * Set to zero in the static block. It serves as the threshold for ids, app widget ids and
     * scroll position, and as the argument to createGlancePage.
     */
    public static final int NO_FLAG;
    /**
     * Assigned at the start of bindTouchHelper, before any early return, so it is non-null once
     * that method has run.
     */
    public GridPanel glanceView;
    /**
     * Put into the widget manager's widgetSlotCallbacks map, with the value Boolean.TRUE, while
     * observing is true.
     */
    public final ConfigHolder widgetObserver =
            new ConfigHolder(this);
    /**
     * Pairs registration in bindTouchHelper with removal in onPauseObserving. A repeated bind adds
     * nothing, and a pause without a prior bind removes nothing.
     */
    public boolean observing;
    /**
     * Receives size, scroll, progress and visibility events and owns the overlay attached and
     * detached around this page.
     */
    public final BackgroundBlurController
            refreshHelper = new BackgroundBlurController(
            this);

    public GlanceWidgetPage(WindowHost windowHost, int slotIndex) {
        super(windowHost, slotIndex);
    }

    /**
     * First-fit packing over a row-major occupancy grid. Each item's flat index ptr maps to row
     * ptr / columns and column ptr % columns. The search starts at the item's stored cellIndex and
     * moves one cell at a time until a spanX by spanY rectangle fits inside the row and covers no
     * taken cell. Rows are added on demand, so the loop always ends. Items earlier in the list
     * claim cells first. Requires columns at least 1 and every row array of length columns.
     */
    public static void placeInGrid(ArrayList<boolean[]> rowMap,
                                   int columns, ArrayList<LauncherItemEntity> items,
                                   ArrayList<LauncherItemEntity> removeSet) {
        boolean rowInit;

        for (LauncherItemEntity cf : items) {
            // Spans are rounded and raised to at least 1, so a zero or negative span still takes
            // one cell. Width is capped at columns so the item fits at column 0 of some row.
            int spanX = Math.max(1,
                    Math.round(cf.spanX));
            int spanY = Math.max(1,
                    Math.round(cf.spanY));

            spanX = Math.min(spanX, columns);
            spanY = Math.min(spanY, 2147483647);

            // A negative stored cellIndex starts the search at cell 0.
            int ptr = Math.max(0,
                    Math.max(0, cf.cellIndex));

            while (true) {
                int colPtr = ptr % columns;

                // Example with 4 columns: ptr 3 and spanX 2 give 3 + 2 > 4, so ptr moves to 4,
                // which is row 1, column 0.
                if (colPtr + spanX > columns) {
                    ptr++;
                } else {
                    int rowPtr = ptr / columns;
                    int rowEnd = rowPtr + spanY;

                    // The grid is grown to cover the candidate rectangle before it is scanned, so
                    // rowMap.get never runs past the end.
                    while (rowMap.size() < rowEnd) {
                        rowMap.add(new boolean[columns]);
                    }

                    int colEnd = colPtr + spanX;

                    int curRow = rowPtr;
                    rowInit = false;

                    // After this scan, rowInit is true if any cell of the rectangle is already
                    // taken. The break only leaves the column loop, but the flag stays set.
                    while (true) {
                        if (curRow >= rowEnd) {
                            break;
                        }

                        boolean[] row = rowMap.get(curRow);
                        curRow++;

                        for (int ci = colPtr; ci < colEnd; ci++) {
                            if (row[ci]) {
                                rowInit = true;
                                break;
                            }
                        }
                    }

                    // On overlap, the search continues at the next flat cell, which may wrap to
                    // the next row.
                    if (rowInit) {
                        ptr++;
                    } else {
                        while (rowMap.size() < rowEnd) {
                            rowMap.add(new boolean[columns]);
                        }

                        // Marks the rectangle so that later items in this call and in later calls
                        // on the same rowMap flow around it.
                        for (int ri = rowPtr; ri < rowEnd; ri++) {
                            boolean[] row = rowMap.get(ri);

                            for (int ci = colPtr; ci < colEnd; ci++) {
                                row[ci] = true;
                            }
                        }

                        // Only items whose position changed are written back and collected. The
                        // caller persists the collected list.
                        if (cf.cellIndex != ptr) {
                            cf.cellIndex = ptr;
                            removeSet.add(cf);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final int getContentType() {
        return 2;
    }

    /**
     * Re-applies the page meta's grid size to the panel before refreshing the blur for the new
     * size.
     */
    @Override
    public final void onSizeChanged(int w, int h) {
        refreshPageMeta();
        refreshHelper.applyBlur();
    }

    /**
     * Builds the panel, then needs the workspace model. Without it the method returns before the
     * panel is added to the container or the observer is registered, though glanceView is already
     * set. A default target from the desk index becomes the panel's containerData.
     */
    @Override
    public final void bindTouchHelper(int pageIdx, ContextTask container) {
        glanceView = new GridPanel(
                (Context) getWindowHost());

        WindowHost host = getWindowHost();

        WorkspaceManager ms =
                LauncherUtils2.getWorkspaceModel(
                        host, "GlanceModule.setupModule",
                        true);

        if (ms == null) {
            return;
        }

        DeskIndex index = ms.deskIndex;
        List<LauncherItemEntity> glanceTypeItems =
                index.itemsOfType(202);
        LauncherItemEntity targetCf = ItemFactory.pickDefaultTarget(
                index);

        if (targetCf != null) {
            glanceView.containerData = targetCf;
        } else if (glanceTypeItems.isEmpty()) {
            ms = LauncherUtils2.getWorkspaceModel(
                    host, "GlanceModule.createGlanceMetaIfMissing",
                    true);

            if (ms != null) {
                DeskIndex metaIndex = ms.deskIndex;
                LauncherItemEntity base =
                        ItemFactory.pickBestCandidate(
                                metaIndex,
                                new ArrayList<>(metaIndex.itemsOfType(0)));

                long pageId;

                // The new meta is keyed to the best type-0 candidate's id, or else to the pageId
                // of the first type-200 item found.
                if (base != null) {
                    pageId = base.id;
                } else {
                    pageId = ((LauncherItemEntity) AppInfoFactory.findItemsByType(
                            metaIndex,
                            metaIndex.itemsOfType(200)
                    ).get(0)).pageId;
                }

                LauncherItemEntity newCf = ItemFactory.createGlancePage(pageId);

                // The new meta goes to the repository with a MetaCallback holding this page, the
                // model and the page id. This method itself does not set containerData on this
                // path.
                ServiceLocator2.getService(
                                HomeMetadataRepository.class,
                                false
                        )
                        .findAndUpdate(
                                newCf,
                                new MetaCallback(this, ms,
                                        pageId));
            }
        }

        glanceView.prepareLayout();
        ContainerLayoutParams lp =
                new ContainerLayoutParams(-1, 0);

        container.addView(
                glanceView,
                lp);

        // Registers widgetObserver once per observing cycle. The host null check keeps the cast
        // off a missing host.
        if (!observing && host != null) {
            LauncherWidgetManager manager = (LauncherWidgetManager)
                    ((BaseLauncherActivity) host).getLauncherModel().widgetManager;
            ConfigHolder configHolder = widgetObserver;

            if (configHolder != null) {
                manager.widgetSlotCallbacks.put(configHolder, Boolean.TRUE);
            }
            observing = true;
        }
        refreshHelper.applyBlur();
    }

    /**
     * Returns one of three values. For slot 2 it returns null only when gestureType is 4 and the
     * panel is at the bottom, and for slot 8 only when gestureType is 3 and the panel is at the
     * top. Every other case in those two slots returns FALSE. Any other slot returns null.
     * Example: slot 2, gestureType 4, scrolled halfway gives FALSE.
     */
    @Override
    public final Boolean intercept(MotionEvent event) {
        WindowHost host = getWindowHost();
        int i = slotIndex;

        if (i == 2) {
            int transitionState = ((BaseLauncherActivity) host).launcherHost.touchController.gestureType;

            return transitionState != 4
                    ? Boolean.FALSE
                    : !isAtBottom() ? Boolean.FALSE : null;
        } else if (i == 8) {
            int transitionState = ((BaseLauncherActivity) host).launcherHost.touchController.gestureType;

            return transitionState != 3
                    ? Boolean.FALSE
                    : !isAtTop() ? Boolean.FALSE : null;
        } else {
            return null;
        }
    }

    /**
     * Creates the overlay through refreshHelper as a side effect and always returns null.
     */
    @Override
    public final View getOverlayView() {
        refreshHelper.createOverlay();
        return null;
    }

    /**
     * Example: a max border of 2000 and a height of 800 count as bottom once scrollY reaches 1200.
     * When the content is shorter than the view, the right side is negative, so any non-negative
     * scroll counts as bottom.
     */
    @Override
    public final boolean isAtBottom() {
        return glanceView.getScrollY()
                >= glanceView.getVerticalMaxBorder()
                - glanceView.getHeight();
    }

    /**
     * Repairs a meta with zero columns or rows by copying both sizes from a freshly created glance
     * page meta and saving it. The panel then gets the size as rows first, then columns.
     */
    public final void refreshPageMeta() {
        LauncherItemEntity cf =
                glanceView.getPageMeta();

        if (cf == null) {
            return;
        }

        if (cf.gridCols == 0 || cf.gridRows == 0) {
            LauncherItemEntity newCf =
                    ItemFactory.createGlancePage(
                            NO_FLAG);

            cf.gridCols = newCf.gridCols;
            cf.gridRows = newCf.gridRows;

            ServiceLocator2.getService(
                            HomeMetadataRepository.class,
                            false
                    )
                    .saveMeta(cf, null);
        }

        glanceView.setGridSize(
                cf.gridRows, cf.gridCols);
    }


    /**
     * Cleans up presenters whose views never got a parent, acting only on items of type 20000. It
     * frees the app widget id, removes the item from the model, and deletes persisted items from
     * the repository. Attached presenters and other item types are left alone.
     */
    public final void cleanupDetachedItems(List<DraggableItem> items) {
        WindowHost host = getWindowHost();

        ArrayList<LauncherItemEntity> removalIds = new ArrayList();

        for (Object obj : items) {
            DraggableItem presenter = ((DraggableItem) obj);

            if (presenter != null && presenter.getView().getParent() == null) {
                LauncherItemEntity data = presenter.getMetaData();

                if (data != null && data.itemType == 20000) {
                    WidgetHostInfo widgetInfo = null;

                    // A parse failure is treated like a missing widget info, so such items are
                    // still removed from the model.
                    try {
                        widgetInfo = (WidgetHostInfo) AppComponents.components.getJsonConverter().fromJson(
                                WidgetHostInfo.class,
                                data.core);
                    } catch (RuntimeException e) {
                        widgetInfo = null;
                    }

                    if (widgetInfo != null && widgetInfo.appWidgetId > 0
                            && ((LauncherWidgetManager) ((BaseLauncherActivity) host)
                            .getLauncherModel().widgetManager).appWidgetHost != null) {
                        // A failed delete is logged and does not stop the model and repository
                        // cleanup below.
                        try {
                            ((LauncherWidgetManager) ((BaseLauncherActivity) host)
                                    .getLauncherModel().widgetManager).appWidgetHost
                                    .deleteAppWidgetId(
                                            widgetInfo.appWidgetId);
                        } catch (RuntimeException e) {
                            ViewHelper.logEvent(
                                    "WidgetPlacement",
                                    "failed to delete detached glance widget id: " +
                                            widgetInfo.appWidgetId,
                                    true
                            );
                        }
                    }

                    WorkspaceManager ms = LauncherUtils2.getWorkspaceModel(
                            host,
                            "GlanceModule.cleanupDetachedGlanceItems",
                            true
                    );

                    if (ms != null) {
                        ms.removeChild(data.pageId, data);
                    }

                    // Only items with a positive id are deleted from the repository. Unsaved items
                    // are removed from the model only.
                    if (data.id > NO_FLAG) {
                        removalIds.add(data);
                    }
                }
            }
        }

        // All collected items go to the repository in one batched delete.
        if (!removalIds.isEmpty()) {
            ServiceLocator2.getService(
                            HomeMetadataRepository.class,
                            false)
                    .deleteAll(removalIds, null);
        }
    }

    /**
     * Reconciles the panel's child views with the model's children of parent. Children are sorted
     * into duplicates, corrupt widgets, widgets the manager no longer knows, and good items. All
     * but duplicates and corrupt ones are packed into the grid, and moved items are persisted.
     * Views are then removed, updated or created so that each good item has exactly one view.
     * Duplicates and corrupt items are dropped from the model, and only corrupt ones are deleted
     * from the repository.
     */
    public final void loadChildren(GridPanel view,
                                   LauncherItemEntity parent) {
        WindowHost host = getWindowHost();

        ArrayList<boolean[]> rows;

        ArrayList<LauncherItemEntity> unplaced;
        boolean repaired;
        ArrayList<LauncherItemEntity> existing;

        ArrayList<View> stale;

        ArrayList<LauncherItemEntity> containerList;

        ArrayList<LauncherItemEntity> detachedViews;

        HashSet<Long> seenIds;

        CallbackListener dc;

        WorkspaceManager ms = LauncherUtils2.getWorkspaceModel(
                host, "GlanceModule.loadGlanceChildren",
                true);

        if (ms == null) {
            return;
        }

        long parentId = parent.id;

        List<LauncherItemEntity> raws =
                ms.deskIndex.childrenOf(parentId);

        // A missing child list is handled as an empty one, so the method still prunes views and
        // refreshes.
        if (raws == null) {
            raws =

                    new ArrayList();
        }

        containerList = new ArrayList();
        detachedViews = new ArrayList();

        ArrayList<LauncherItemEntity> wrong =
                new ArrayList();

        ArrayList<LauncherItemEntity> good =
                new ArrayList();

        if (!raws.isEmpty()) {
            seenIds = new HashSet();

            for (LauncherItemEntity item : raws) {
                // The first child with a given id is kept, and each later one with the same id
                // counts as a duplicate.
                if (!seenIds.add(item.id)) {
                    containerList.add(item);
                } else {
                    // Local codes: 1 keeps the item, 2 marks a widget id unknown to the app widget
                    // manager, and 3 marks unreadable or non-positive widget data.
                    int validated = 1;

                    if (item.itemType == 20000) {
                        WidgetHostInfo widgetInfo = null;

                        try {
                            widgetInfo = (WidgetHostInfo) AppComponents
                                    .components.getJsonConverter()
                                    .fromJson(
                                            WidgetHostInfo.class,
                                            item.core
                                    );
                        } catch (RuntimeException e) {
                            widgetInfo = null;
                        }

                        // Unparsable core JSON, or an appWidgetId of zero or less, marks the item
                        // as corrupt.
                        if (widgetInfo == null || widgetInfo.appWidgetId <= NO_FLAG) {
                            validated = 3;
                        } else if (((LauncherWidgetManager) ((BaseLauncherActivity) host)
                                .getLauncherModel().widgetManager).appWidgetManager
                                .getAppWidgetInfo(widgetInfo.appWidgetId) == null) {
                            validated = 2;
                        }
                    }

                    if (validated == 3) {
                        detachedViews.add(item);
                    } else if (validated == 2) {
                        wrong.add(item);
                    } else {
                        good.add(item);
                    }
                }
            }

            good.sort(new DepthComparator(16));

        }
        repaired = false;
        // The occupancy grid starts with the panel's row count and column count, each at least 1.
        // placeInGrid adds rows beyond that as needed.
        if (!good.isEmpty() || !wrong.isEmpty()) {
            int rowCount;
            int gridCols = Math.max(1, view.getGridCol());

            rows = new ArrayList();
            rowCount = Math.max(1, view.getGridRow());

            while (rows.size() < rowCount) {
                rows.add(new boolean[gridCols]);
            }

            unplaced = new ArrayList();

            // Unknown widgets are packed first, so good items flow around the cells they reserve.
            // Example with 4 columns: an unknown 2x1 at cell 0 pushes a good 1x1 stored at cell 0
            // to cell 2, and the good item is then persisted.
            existing = new ArrayList(wrong);
            existing.sort(new DepthComparator(16));

            placeInGrid(rows, gridCols, existing, unplaced);
            placeInGrid(rows, gridCols, good, unplaced);

            // Sorted again, since placement may have rewritten cellIndex on some of these items.
            good.sort(new DepthComparator(16));

            // Any moved item is saved through updateItems and counts as a data change.
            if (!unplaced.isEmpty()) {
                ServiceLocator2.getService(
                                HomeMetadataRepository.class,
                                false)
                        .updateItems(unplaced, null);
                repaired = true;
            }
        }

        // Only good ids count as valid, so views of unknown, duplicate or corrupt items are
        // removed as stale.
        HashSet validIdSet2 = new HashSet();

        for (LauncherItemEntity child : good) {
            validIdSet2.add(child.id);
        }

        stale = new ArrayList();
        seenIds = new HashSet();
        int childCount = view.getChildCount();

        // A DraggableItem child is stale when it has no meta, its id is not valid, or an earlier
        // child already showed that id. Children that are not DraggableItem are never touched.
        for (int i = 0; i < childCount; i++) {
            View childView = view.getChildAt(i);

            if (childView instanceof DraggableItem) {
                LauncherItemEntity meta =
                        ((DraggableItem) childView).getMetaData();

                if ((meta == null || !validIdSet2.contains(meta.id))) {
                    stale.add(childView);
                } else if (!seenIds.add(meta.id)) {
                    stale.add(childView);
                }
            }
        }

        // Views are removed after the scan, so the index walk above never sees shifting positions.
        for (Object child : stale) {
            view.removeView((View) child);
        }

        stale.isEmpty();

        // Each good item's view is found by a linear scan of the panel's children by id.
        for (LauncherItemEntity child : good) {
            long targetId = child.id;
            int childCount2 = view.getChildCount();
            Object targetChild = null;

            for (int idx = 0; idx < childCount2; idx++) {
                View childView = view.getChildAt(idx);

                if (childView instanceof DraggableItem) {
                    DraggableItem draggableChild = (DraggableItem) childView;
                    LauncherItemEntity draggableMeta = draggableChild.getMetaData();

                    if (draggableMeta != null && draggableMeta.id == targetId) {
                        targetChild = draggableChild;
                        break;
                    }
                }
            }

            if (targetChild != null) {
                View childView = ((DraggableItem) targetChild).getView();
                ViewGroup.LayoutParams lp = childView.getLayoutParams();

                // Existing anchor params are refilled in place. setLayoutParams is called only
                // when a start or end row or column changed, so unchanged items request no new
                // layout.
                if (lp instanceof DualAnchorLayoutParams) {
                    DualAnchorLayoutParams clp = (DualAnchorLayoutParams) lp;
                    int oldStartRows = clp.startAnchor.rows;
                    int oldEndRows = clp.endAnchor.rows;
                    int oldStartColumns = clp.startAnchor.columns;
                    int oldEndColumns = clp.endAnchor.columns;
                    CommonUtils3.fillLayoutParams(
                            child, view, clp);

                    if (!(clp.startAnchor.rows == oldStartRows
                            && clp.endAnchor.rows == oldEndRows
                            && clp.startAnchor.columns == oldStartColumns
                            && clp.endAnchor.columns == oldEndColumns))
                    {
                        childView.setLayoutParams((ViewGroup.LayoutParams) clp);
                    }
                } else {
                    // Any other params type is replaced by freshly built anchor params.
                    DualAnchorLayoutParams clp = CommonUtils3.fillLayoutParams(
                            child, view, null);

                    childView.setLayoutParams((ViewGroup.LayoutParams) clp);
                }
            } else {
                // If the factory returns null, the item stays in the model but has no view.
                DraggableItem newChild = itemFactory.create(child);

                if (newChild != null) {
                    DualAnchorLayoutParams clp = CommonUtils3.fillLayoutParams(
                            child, view, null);

                    view.addGridChild(newChild.getView(), clp);
                }
            }
        }
        boolean dataChanged = !containerList.isEmpty()
                || !detachedViews.isEmpty()
                || repaired;

        // Duplicates leave the model here but are not deleted from the repository, unlike corrupt
        // items below.
        if (!containerList.isEmpty()) {
            WorkspaceManager modelRefresh = LauncherUtils2.getWorkspaceModel(
                    host,
                    "GlanceModule.cleanupDuplicateBindings",
                    true
            );

            if (modelRefresh != null) {
                for (Object item : containerList) {
                    modelRefresh.removeChild(
                            ((LauncherItemEntity) item).pageId,
                            (LauncherItemEntity) item);
                }
            }
        }

        if (!detachedViews.isEmpty()) {
            WorkspaceManager modelCleanup = LauncherUtils2.getWorkspaceModel(
                    host,
                    "GlanceModule.cleanupCorruptWidgetMetas",
                    true
            );

            if (modelCleanup != null) {
                for (Object obj : detachedViews) {
                    modelCleanup.removeChild(
                            ((LauncherItemEntity) obj).pageId, (LauncherItemEntity) obj);
                }

                ServiceLocator2.getService(
                                HomeMetadataRepository.class,
                                false)
                        .deleteAll(detachedViews, null);

            }
        }

        // The align helper is reset only when data changed and there are no unknown widgets. The
        // panel is refreshed in every path that reaches here.
        if (!dataChanged || !wrong.isEmpty()) {
            view.refresh();
            return;
        }

        dc = view.getAlignHelper();

        // The helper is cancelled, reset, then given a null result with the panel, in that order.
        if (dc != null) {
            dc.onCancel();
            view.getAlignHelper().onReset();
            view.getAlignHelper().onResult(null, view);
        }
        view.refresh();
    }

    /**
     * Enables scrolling while edit mode is active. Otherwise the current scroll state is left as
     * it is.
     */
    public final void updateScrollLock() {
        WindowHost host = getWindowHost();
        boolean shouldLock =

                ((EditModeController) ((BaseLauncherActivity) host).launcherHost
                        .touchController.touchState
                        .editMode)
                        .active;

        if (shouldLock) {
            setScrollEnabled(true);
        }
    }

    @Override
    public final void setScrollEnabled(boolean enabled) {
        glanceView.setScrollEnabled(enabled);
    }

    @Override
    public final boolean isAtTop() {
        // True when the scroll offset is zero or negative.
        return glanceView.getScrollY() <= NO_FLAG;
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void detachPresenter(WindowContainerView gm) {
        // The overlay is detached only if the view being detached is the one this page is attached
        // to.
        if (attachedView == gm) {
            refreshHelper.detachOverlay();
        }
        super.detachPresenter(gm);
    }

    /**
     * Binds dropped presenters. It reloads children, keeps only widget-form types, and clamps
     * spans to the grid. It then checks total cells against capacity, grows the row count, and
     * attaches hint views through the drop target. It cleans up what did not fit, adds attached
     * items to the model, and enables dragging in edit mode.
     */
    @Override
    public final void onBindItems(List<DraggableItem> presenters) {
        WindowHost host = getWindowHost();

        LauncherItemEntity pageMeta =
                this.glanceView.getPageMeta();

        if (pageMeta != null) {
            loadChildren(glanceView, pageMeta);
        }

        ArrayList<DraggableItem> widgetPresenters = new ArrayList();

        for (Object obj : presenters) {
            DraggableItem presenter = ((DraggableItem) obj);

            LauncherItemEntity meta = presenter != null
                    ? (LauncherItemEntity) presenter.getMetaData()
                    : null;

            if (meta != null) {
                int metaType = meta.itemType;

                // Types 20000, 20001 and 2001, plus any type AppUiHelper accepts, pass. Each other
                // presenter with meta is reported with its type and label and left out.
                if (metaType == 20000
                        || metaType == 20001
                        || metaType == 2001
                        || AppUiHelper.isUserCode(metaType)) {
                    widgetPresenters.add(presenter);
                    continue;
                }
            }
            if (meta != null) {
                ViewHelper.reportIssue(
                        "Glance only accepts widget forms. metaType="
                                + meta.itemType
                                + ", label="
                                + meta.packageLabel
                );
            }
        }

        if (widgetPresenters.isEmpty()) {
            // When nothing passed, the cleanup runs over the full input list. It only acts on
            // type-20000 items whose views have no parent.
            cleanupDetachedItems(presenters);
            return;
        }

        int rows = this.glanceView.getGridRow();
        int cols = this.glanceView.getGridCol();

        if (!widgetPresenters.isEmpty()) {
            for (DraggableItem presenter : widgetPresenters) {
                LauncherItemEntity data =
                        presenter == null ? null : presenter.getMetaData();

                // Spans are clamped only when the panel has a positive grid size.
                if (data != null && rows > 0 && cols > 0) {
                    ViewSpan placement = ThemeUtils2.createClampedSize(
                            (int) data.spanX,
                            (int) data.spanY,
                            rows,
                            cols
                    );

                    ItemFactory.applyWidgetSpan(
                            data, placement.position,

                            placement.length);
                }
            }
        }

        Context ctx = (Context) getWindowHost();
        WorkspaceManager ms = LauncherUtils2.getWorkspaceModel(
                host, "GlanceModule.bindPlacedGlanceItems",
                true);
        int requiredCells = 0;

        // Sums getSpanUnits over the accepted items, using rounded spans of at least 1, as the
        // capacity demand.
        for (DraggableItem presenter : widgetPresenters) {
            int cells = 0;

            if (presenter != null) {
                LauncherItemEntity meta = presenter.getMetaData();

                if (meta != null) {
                    int metaType = meta.itemType;

                    if (metaType == 20000
                            || metaType == 20001
                            || metaType == 2001
                            || AppUiHelper.isUserCode(metaType)) {
                        cells = GlanceUtils.getSpanUnits(
                                Math.max(1, Math.round(meta.spanX)),
                                Math.max(1, Math.round(meta.spanY))
                        );
                    }
                }
            }
            requiredCells += cells;
        }



        DropResult placementRequest = GlanceUtils.checkCapacity(
                ctx,
                ms,
                requiredCells);

        // A non-empty message rejects the whole batch. Every accepted presenter is cleaned up and
        // nothing is attached.
        if (!TextUtils.isEmpty(placementRequest.message)) {
            cleanupDetachedItems(widgetPresenters);
            AnimatorListenerBase.resetPending(host);
            return;
        }


        if (!widgetPresenters.isEmpty()) {
            // The panel gains rows equal to the sum of rounded spanY values, each at least 1,
            // before attachment. Example: 4 rows and spans 2.0 and 1.0 give setRowCount(7).
            int orgRowsNum = 0;

            for (DraggableItem presenter : widgetPresenters) {
                Object metaObj = (LauncherItemEntity) presenter.getMetaData();
                if (metaObj == null) continue;
                orgRowsNum += Math.max(1,
                        Math.round(((LauncherItemEntity) metaObj).spanY));
            }

            if (orgRowsNum > NO_FLAG) {
                glanceView.setRowCount(
                        glanceView.getGridRow() + orgRowsNum);
            }
        }

        BaseLauncherActivity activity = (BaseLauncherActivity) host;

        DragLayerViewModel scrollStateHolder =
                activity.getLauncherState().getTransition()
                        .getScrollStateHolder();

        // The drop target returns presenters that could not be placed. Those are cleaned up, and
        // the rest stay bound.
        List<DraggableItem> overflow =
                ((ScrollState2) scrollStateHolder.getDropTarget())
                        .attachHintViews(
                                glanceView, widgetPresenters);


        if (overflow != null && !overflow.isEmpty()) {
            cleanupDetachedItems(overflow);
            AnimatorListenerBase.resetPending(host);
        }

        LauncherItemEntity pageMetaCheck = glanceView.getPageMeta();

        if (pageMetaCheck != null) {
            ms = LauncherUtils2.getWorkspaceModel(
                    host, "GlanceModule.bindPlacedGlanceItems",
                    true);

            if (ms != null) {
                for (Object obj : widgetPresenters) {
                    DraggableItem presenter = ((DraggableItem) obj);

                    // Only presenters actually parented by the panel and not in the overflow list
                    // are added to the model.
                    if (presenter != null
                            && presenter.getView().getParent() == glanceView) {
                        if (overflow != null && overflow.contains(presenter)) {
                            continue;
                        }

                        LauncherItemEntity meta =
                                presenter.getMetaData();

                        if (meta != null && meta.pageId == pageMetaCheck.id) {
                            List<LauncherItemEntity> modelItems =
                                    ms.deskIndex.childrenOf(pageMetaCheck.id);

                            boolean exists = false;



                            // An item already counts as present if the same object is in the
                            // model, or if a child has the same positive id.
                            if (modelItems != null && !modelItems.isEmpty()) {
                                for (Object item : modelItems) {
                                    LauncherItemEntity cf = (LauncherItemEntity) item;

                                    if (cf == meta) {
                                        exists = true;
                                        break;
                                    }

                                    if (meta.id > NO_FLAG
                                            && cf.id == meta.id) {
                                        exists = true;
                                        break;
                                    }
                                }
                            }

                            if (!exists) {
                                ms.addChild(pageMetaCheck.id, meta);
                            }
                        }
                    }
                }
            }
        }

        PlayerScope dragStateHolder =
                activity.launcherHost.touchController
                        .touchState;

        // In edit mode, each attached presenter becomes draggable right away.
        if (((EditModeController) dragStateHolder.editMode).active) {
            for (Object p : widgetPresenters) {
                DraggableItem presenter = ((DraggableItem) p);

                if (presenter.getView().getParent() != null) {
                    presenter.setDragEnabled(true);
                }
            }
        }
    }

    @Override
    public final void onResetState() {
        // Enters edit mode on the shared touch state and sets its mode to 10.
        WindowHost host = getWindowHost();
        PlayerScope dragStateHolder =
                ((BaseLauncherActivity) host).launcherHost.touchController
                        .touchState;
        EditModeController ss =
                (EditModeController) dragStateHolder.editMode;

        ss.beginEditMode();
        dragStateHolder.mode = 10;
    }

    @Override
    public final void onHide() {
        // Re-attaches the pre-draw listener before applying blur, the same sequence onReset uses.
        refreshHelper.attachPreDrawListener();
        refreshHelper.applyBlur();
    }

    @Override
    public final void onPauseObserving() {
        // The overlay is detached whether or not the observer was registered.
        refreshHelper.detachOverlay();
        WindowHost host = getWindowHost();

        if (observing && host != null) {
            LauncherWidgetManager sbm = (LauncherWidgetManager)
                    ((BaseLauncherActivity) host).getLauncherModel().widgetManager;
            ConfigHolder configHolder = widgetObserver;

            if (configHolder != null) {
                sbm.widgetSlotCallbacks.remove(configHolder);
            }

            observing = false;
        }
    }

    @Override
    public final void onResume() {
        refreshHelper.detachOverlay();
    }

    @Override
    public final void onScrollProgress(float progress) {
        refreshHelper.setProgress(progress);
    }

    @Override
    public final void onConfigChanged(ConfigChange change) {
        // The scroll state is updated only while the attached view reports itself visible.
        if (attachedView.stateHolder.visible) {
            updateScrollLock();
        }
    }

    @Override
    public final void onPrepareLayout() {
        // The bound edges are set before the insets and child reload below.
        attachedView.setBoundEdge(NO_FLAG, NO_FLAG);
        attachedView.setBoundEdge(2, attachedView.getWidth());
        WindowHost host = getWindowHost();

        BaseActivity activity = (BaseActivity) host;

        // Content starts below the top edge margin plus the top content inset. The vertical inset
        // also includes the bottom content inset and the bottom margin.
        glanceView.setRenderingStartInVertical(
                activity.pageMetrics.getVerticalInset()
                        + activity.insets.top);
        glanceView.setVerticalInset(
                activity.pageMetrics.getVerticalInset()
                        + activity.insets.top
                        + activity.insets.bottom
                        + activity.pageMetrics.bottomInset);

        LauncherItemEntity pageMeta = glanceView.getPageMeta();

        // Children and scroll state are refreshed only when the panel has page meta.
        if (pageMeta != null) {
            loadChildren(glanceView, pageMeta);
            updateScrollLock();
        }
    }

    @Override
    public final void onReset() {
        refreshHelper.attachPreDrawListener();
        refreshHelper.applyBlur();
    }

    @Override
    public final void onScrollChanged(int l) {
        refreshHelper.applyBlur();
    }

    static {
        // Assigned once at class load. NO_FLAG is therefore zero wherever it appears.
        NO_FLAG = 0;
    }
}
