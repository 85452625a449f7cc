package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Stack;

/**
 * The drag-and-drop helper of a grid page (AlignGridContainer.gridHelper; the page's align
 * helper too): the cell model of the page (gridManager), the cell a drag is over (lastTarget),
 * the stack target a drag hovers (touchListener) and the stub item that keeps the dragged span's
 * place while a drop is planned (placeholder). The page's ItemHandler and align-helper calls go
 * to the subclass hooks: SelectionController for scrolling panels, SelectionLayout for home pages.
 */
public abstract class DropSession implements SelectionHost, ItemHandler, CallbackListener {
    public final AlignGridContainer container;
    public final NoOpDragHandler placeholder = new NoOpDragHandler();
    public final GridDragManager gridManager = new GridDragManager();
    public ProximityTarget lastTarget;
    /** Holds the card a drag hovers as a stack target (MultiTypeHolder3 over a MutableValue). */
    public final MultiTypeHolder3 touchListener = new MultiTypeHolder3(27, new MutableValue(null));
    public int alignType;

    public DropSession(GridLayoutContainer container) {
        this.container = (AlignGridContainer) container;
        GridDragManager manager = this.gridManager;
        int rows = Math.max(1, container.getGridRow());
        int columns = Math.max(1, container.getGridCol());
        manager.primaryGrid = new GridWrapper(rows, columns);
        manager.secondaryGrid = new GridWrapper(rows, columns);
        manager.stagingGrid = new GridWrapper(rows, columns);
        manager.updateRowsAndCols(columns, rows);
    }

    /** Drops what the helper knew of the drag (the page's align reset). */
    public abstract void clearFocus();

    /** Reads the page's items again (the align update). */
    public abstract void release();

    /** Moves the page's items to their aligned cells (the align apply). */
    public abstract void rearrange(LauncherHost host, ItemModel model);

    public abstract void onDragStart(BaseActivity activity, Stack stack);

    public abstract void onDragOver(BaseActivity activity, Stack stack, ProximityTarget location);

    public abstract boolean onDrop(BaseActivity activity, Stack stack, int x, int y, ProximityTarget location);

    /** Places what it can of the items handed in; returns those that found no cell. */
    public abstract List filterItems(List items);

    public abstract List getExtraItems();

    /** 0 for SelectionController, 1 for SelectionLayout (their DropHandler's mode). */
    public abstract int getMode();

    /** Runs the action on each card of the page. */
    public final void visitItems(Consumer2 action) {
        ViewGroup group = this.container;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof Deletable) {
                action.accept(child);
            }
        }
    }

    /** Rebuilds the cell model from where the page's cards stand now. */
    public final void resetViews() {
        this.gridManager.syncGridSizes();
        visitItems(new SelectionAction(0, this, null));
    }

    /**
     * Moves the card's view to cell pos with its span clamped to the grid, animated when animate.
     * A preview leaves the item's data alone; otherwise the card joins this page and its cellIndex
     * follows.
     */
    public final void placeAt(Deletable card, Point pos, boolean animate, boolean preview) {
        if (pos == null) {
            return;
        }
        View view = card.getView();
        AlignGridContainer container = this.container;
        LauncherItemEntity meta = card.getMetaData();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        GridLayoutParams lp = params instanceof GridLayoutParams && ((GridLayoutParams) params).columnSpec != null
                ? (GridLayoutParams) params : AnalyticsLogger.createLayoutParams(meta, container, null);
        GuidePosition span = LauncherUtils5.clampRect(gridManager.columns, gridManager.rows, (int) meta.spanH, (int) meta.spanV);
        if (!preview && view.getParent() != container) {
            card.detachView();
            container.addView(view, lp);
        }
        if (lp.columnSpec.width != pos.x || lp.rowSpec.width != pos.y || lp.columnSpec.height != span.position || lp.rowSpec.height != span.length) {
            lp.columnSpec.width = pos.x;
            lp.rowSpec.width = pos.y;
            lp.columnSpec.height = span.position;
            lp.rowSpec.height = span.length;
            lp.animateLayout = animate;
            lp.resolved = false;
            view.setLayoutParams(lp);
        }
        if (preview) {
            return;
        }
        meta.cellH = pos.x;
        meta.cellV = pos.y;
        meta.metaIndex = pos.x + pos.y * container.getGridCol();
        card.onMetadataChanged();
    }

    public final void post(Runnable task) {
        this.container.post(task);
    }

    /** Takes the page's grid size again (after the page changed it). */
    public final void resize() {
        GridDragManager manager = this.gridManager;
        manager.updateRowsAndCols(Math.max(1, container.getGridCol()), Math.max(1, container.getGridRow()));
        manager.syncStagingSize();
    }

    public final void setAlignType(int alignType) {
        this.alignType = alignType;
    }

    public final int getAlignType() {
        return this.alignType;
    }

    /** The page measured this many rows (a scrolling panel's content): the cell model follows. */
    public final void notifyRow(int rows) {
        GridDragManager manager = this.gridManager;
        manager.updateRowsAndCols(manager.inputColumns, Math.max(1, rows));
        manager.syncStagingSize();
    }

    // ItemHandler: what the page hands on

    @Override
    public final void collect(BaseActivity activity, Stack stack) {
        onDragStart(activity, stack);
    }

    @Override
    public final boolean tryPlace(BaseActivity activity, Stack stack, int x, int y, ProximityTarget location) {
        return onDrop(activity, stack, x, y, location);
    }

    @Override
    public final void placeAll(BaseActivity activity, Stack stack, ProximityTarget location) {
        onDragOver(activity, stack, location);
    }

    @Override
    public final List transform(List items) {
        return filterItems(items);
    }

    @Override
    public final List getItems() {
        return getExtraItems();
    }

    /** The page's column count. */
    @Override
    public final void select(int columns) {
        if (columns > 0 && columns != container.getGridCol()) {
            container.setGridSize(container.getGridRow(), columns);
        }
    }

    /** The page's row count (a panel grows by the rows new items need). */
    @Override
    public final void setCount(int rows) {
        if (rows > 0 && rows != container.getGridRow()) {
            container.setGridSize(rows, container.getGridCol());
        }
    }

    /** The grid's extend type: 0 fixed, 1 rows doubled, 2 columns doubled (GridDragManager.layoutMode). */
    @Override
    public final void remove(int extendType) {
        this.gridManager.layoutMode = extendType;
        resize();
    }

    /** The page's grid size changed. */
    @Override
    public final void clearAll() {
        this.lastTarget = null;
        resize();
    }

    @Override
    public final void addListener(Deletable card) {
    }

    /** A card left the page: its cells are free again. */
    @Override
    public final void removeListener(Deletable card) {
        this.gridManager.primaryGrid.removeItem(card);
        this.gridManager.secondaryGrid.removeItem(card);
    }

    @Override
    public final void bind(ComponentContext context, ItemModel model) {
        onResult(context, model);
    }

    /** The drag is over. */
    @Override
    public final void onResult(boolean success) {
        this.lastTarget = null;
        this.touchListener.clearTarget();
    }

    // CallbackListener: the page's align helper (reset, update, apply)

    @Override
    public final int getCount() {
        return getMode();
    }

    @Override
    public final void onReset() {
        clearFocus();
    }

    @Override
    public final void onCancel() {
        release();
    }

    @Override
    public final void onResult(ComponentContext context, ItemModel model) {
        rearrange(context instanceof LauncherHost ? (LauncherHost) context : null, model);
    }

    @Override
    public final void onError(Consumer2 action) {
        visitItems(action);
    }

    @Override
    public final void onProgress(int rows) {
        notifyRow(rows);
    }
}
