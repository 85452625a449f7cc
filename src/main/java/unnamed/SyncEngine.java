package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * One small helper that several screens build with a kind and the object it works for (target):
 * <ul>
 * <li>2: the app list load of LockedAppsAddFragment (onResults hands the apps to the page).</li>
 * <li>9: the merge helper of a DropTarget (target): whether a drop over a cell merges into the
 * item there, and the follow-up once a merge has been stored.</li>
 * <li>18: the ModulePageBoardView listener of a MultiPageSettingFragment or GesturePageHandler.</li>
 * <li>22: the dismiss listener of a LauncherStyleSelectView's introduction.</li>
 * <li>29: the data store built by DependencyProvider, holding its dispatch function.</li>
 * </ul>
 * Other readers only take target back (a presenter, fragment, host or search model).
 */
public final class SyncEngine implements OnDismissListener, ModulePageListener {
    public final int kind;
    public final Object target;

    public SyncEngine(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // --- kind 2: LockedAppsAddFragment's app load ---

    /** The loaded apps become the page's list; the refresh runs on the main thread. */
    public void onResults(List list) {
        LockedAppsAddFragment page = (LockedAppsAddFragment) this.target;
        ArrayList items = list == null ? new ArrayList() : new ArrayList(list);
        ThreadUtils.runOnMainThread(() -> {
            page.lockedItems = items;
            LockedAppsAddFragment.scheduleRefresh(page);
        });
    }

    // --- kind 9: merge helper of a DropTarget ---

    /** Whether the dragged stack fits the grid at the cell (the drop target's own capacity test). */
    public boolean checkFit(Stack stack, GridPagerState cell) {
        return ((DropTarget) this.target).checkCapacity(stack, cell);
    }

    /** Whether the dragged stack can be dropped at the cell without merging. */
    public boolean fitsStack(Stack stack, GridPagerState cell) {
        return ((DropTarget) this.target).canFitStack(stack, cell);
    }

    /**
     * A drop merges when the cell holds an item that takes the dragged ones, by the types
     * DropTarget.mergeItems handles: an app or shortcut (10000, 40000 to 49999) or a folder (2000)
     * takes dragged items that are neither folders nor widgets, and a widget (20000) or widget
     * stack (2001) takes one single dragged widget. fits is the caller's capacity answer; a merge
     * target wins over a plain drop either way.
     */
    public boolean shouldMerge(Stack stack, GridPagerState cell, boolean fits) {
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        DraggableItem item = cellItem(cell);
        if (item == null || item.getMetaData() == null) {
            return false;
        }
        LauncherItemEntity meta = item.getMetaData();
        int type = meta.itemType;
        if (meta.containerType == 5000 || meta.containerType == 5001) {
            return false;
        }
        if (type == 20000 || type == 2001) {
            if (stack.size() != 1) {
                return false;
            }
            Object dragged = stack.peek();
            return dragged != item && dragged instanceof DraggableItem
                    && ((DraggableItem) dragged).getMetaData() != null
                    && ((DraggableItem) dragged).getMetaData().itemType == 20000;
        }
        if (type != 10000 && type != 2000 && (type < 40000 || type > 49999)) {
            return false;
        }
        for (Object dragged : stack) {
            if (dragged == item) {
                return false;
            }
            if (dragged instanceof DraggableItem && ((DraggableItem) dragged).getMetaData() != null) {
                int draggedType = ((DraggableItem) dragged).getMetaData().itemType;
                if (draggedType == 2000 || draggedType == 20000 || draggedType == 2001) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Ends a merge on the item it went into: waits (up to retries frames) until the item is laid
     * out, restores its saved state when one was captured before the merge, then lets the dragged
     * views settle onto the item's cell and bounds.
     */
    public void dispatchMerge(BaseActivity launcher, Stack draggables, GridPagerState cell, ChildRefreshable container,
            DraggableItem item, LauncherItemEntity meta, Parcelable state, int retries) {
        View view = item == null ? null : item.getView();
        if (view != null && retries > 0 && (view.getWidth() <= 0 || view.getHeight() <= 0)) {
            view.postDelayed(() -> dispatchMerge(launcher, draggables, cell, container, item, meta, state, retries - 1), 16L);
            return;
        }
        if (item != null && meta != null && state != null) {
            item.restoreState(state);
        }
        if (draggables == null || draggables.isEmpty()) {
            return;
        }
        LauncherItemEntity itemMeta = item == null ? null : item.getMetaData();
        int cellX = itemMeta != null ? itemMeta.cellX : cell.getPosition();
        int cellY = itemMeta != null ? itemMeta.cellY : cell.getColumns();
        ArrayList placements = new ArrayList(draggables.size());
        for (int i = 0; i < draggables.size(); i++) {
            placements.add(new DropDescriptor(new GuidePosition(cellX, 1, 11), new GuidePosition(cellY, 1, 11)));
        }
        ArrayList bounds = null;
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            bounds = new ArrayList(draggables.size());
            for (int i = 0; i < draggables.size(); i++) {
                bounds.add(new Rect(rect));
            }
        }
        ((DropTarget) this.target).sendPlacement(launcher, draggables, placements, bounds, null);
    }

    /** The item on the drop target's board at the cell, as DropTarget.mergeItems looks it up. */
    public DraggableItem cellItem(GridPagerState cell) {
        GridDragManager grid = (GridDragManager) ((DropTarget) this.target).contextHolder;
        return (DraggableItem) grid.secondaryGrid.getItemAt(cell.getPosition(), cell.getColumns());
    }

    /**
     * Makes a widget stack of the two items on a DropTarget's page, as
     * WidgetStackHandler.createWidgetStack does on a DropSession's: both leave their pages and are
     * saved, the stack item is stored with them as its children, then its card joins the page and
     * onPlaced takes it.
     */
    public static void runStackMerge(BaseActivity launcher, WorkspaceManager workspace, ChildRefreshable page, LauncherItemEntity pageMeta,
            DraggableItem first, DraggableItem second, CellSize size, int screenId, java.util.function.Consumer onPlaced) {
        ArrayList items = new ArrayList<>(2);
        for (DraggableItem item : new DraggableItem[]{first, second}) {
            PageContainer2 parent = item instanceof SavableView ? ((SavableView) item).getLayoutInfo() : null;
            if (parent != null) {
                parent.removeView(item.getView());
            }
            LauncherItemEntity meta = item.getMetaData();
            workspace.updateNode(meta.itemId, meta);
            items.add(meta);
        }
        // The stack item is at least 1 by 1 cell.
        LauncherItemEntity stackMeta = ItemFactory.createMetaItem(pageMeta.containerId, pageMeta.itemType, 2001, "Widget stack", screenId,
                Math.max(1, size.width), Math.max(1, size.height));
        stackMeta.core = AppContainer.instance.getCodec().toJson(new StackCore());
        StackCallback stackCallback = new StackCallback();
        stackCallback.handler = workspace;
        stackCallback.containerId = pageMeta.containerId;
        stackCallback.store = AppUtils4.getConfigService();
        stackCallback.items = items;
        stackCallback.callback = new SwitchingCallback(launcher, page, (Consumer2) onPlaced::accept, 17);
        stackCallback.store.deleteAsync(stackMeta, stackCallback);
    }

    /**
     * The cells an item spans on the target page: its spans, at least 1 and never more than the
     * page's columns and rows.
     */
    public static CellSize spanOf(DraggableItem item, ChildRefreshable target) {
        LauncherItemEntity meta = item.getMetaData();
        int spanX = Math.max(1, meta.spanX);
        int spanY = Math.max(1, meta.spanY);
        GridLayoutSpec spec = target.asBubbleHost();
        int columns = spec.getGridCol();
        int rows = spec.getGridRow();
        return new CellSize(Math.min(spanX, Math.max(1, columns)), Math.min(spanY, Math.max(1, rows)));
    }
}
