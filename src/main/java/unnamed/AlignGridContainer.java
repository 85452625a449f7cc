/*
 * Lays out launcher items on a cell grid and forwards most item-model, placement, selection and
 * clearing calls to a DropSession that each subclass supplies through createGridHelper.
 * onInitialize must run before those calls, since it creates both the helper and the
 * ChildRegistry; select, setCount, clearAll and remove check for a null helper, while the other
 * forwarding methods dereference it directly. Each Deletable child is registered with both helpers
 * when it is added and unregistered when it is removed, which is what lets findView resolve a
 * name. The static isAreaFree and placeChild work on a boolean occupancy array indexed
 * [row][column]: the first tests a rectangle of cells and the second claims one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Stack;

public abstract class AlignGridContainer extends GridLayoutContainer implements ItemModel, ViewFinder, ItemHandler {
    /**
     * Null until onInitialize; the ItemModel, ViewFinder and ItemHandler calls below are answered
     * by this helper.
     */
    public DropSession gridHelper;
    public ChildRegistry childLayoutHelper;
    public LauncherItemEntity containerData;
    /**
     * Keyed by view identity, not equals, and holding one GridCellSnapshot per Deletable child,
     * filled by collectChildLayouts.
     */
    public IdentityHashMap childLayouts;

    /**
     * Called once from onInitialize; the returned session answers every forwarded call for the
     * lifetime of the container.
     */
    public abstract DropSession createGridHelper();

    public AlignGridContainer(Context context) {
        super(context);
    }

    @Override
    public void onInitialize() {
        super.onInitialize();
        // The helper must exist before the remove call on the next line, because remove forwards
        // to gridHelper and skips the work while the helper is still null.
        this.gridHelper = createGridHelper();
        // The grid layout's extend type is passed on as the category id to drop.
        remove(getGridLayout().getGridExtendType());
        this.childLayoutHelper = new ChildRegistry();
    }

    @Override
    public final void collect(BaseActivity activity, Stack viewSet) {
        this.gridHelper.collect(activity, viewSet);
    }

    @Override
    public boolean tryPlace(BaseActivity activity, Stack viewSet, int availableWidth, int availableHeight, ProximityTarget request) {
        return this.gridHelper.tryPlace(activity, viewSet, availableWidth, availableHeight, request);
    }

    @Override
    public final List getItems() {
        return this.gridHelper.getItems();
    }

    @Override
    public final List transform(List items) {
        return this.gridHelper.transform(items);
    }

    @Override
    public final void select(int positionIndex) {
        ItemHandler itemHandler = this.gridHelper;
        if (itemHandler != null) {
            itemHandler.select(positionIndex);
        }
    }


    @Override
    public void clearStack(Stack viewSet) {
        // Reads and updates child views, so it must run on the main thread.
        ThreadUtils.assertMainThread();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View itemView = getChildAt(index);
            // Children found in viewSet are left alone; a null viewSet means every Deletable child
            // is processed.
            if (viewSet == null || !viewSet.contains(itemView)) {
                if (itemView instanceof Deletable) {
                    Deletable deletableItem = (Deletable) itemView;
                    ViewGroup.LayoutParams lp = itemView.getLayoutParams();

                    // Unchecked cast: a Deletable child whose params are not GridLayoutParams
                    // throws ClassCastException here.
                    GridLayoutParams gridLp = (GridLayoutParams) lp;

                    var meta = deletableItem.getMetaData();
                    AnalyticsLogger.createLayoutParams(meta, getGridLayout(), gridLp);
                }
            }
        }
        // The grid is invalidated once, after all children are handled, rather than once per
        // child.
        invalidateGrid();
    }

    @Override
    public final View findViewAt(float x, float y) {
        int count = getChildCount();
        // One Rect is reused for every child's hit bounds.
        Rect bounds = new Rect();

        // Loop backwards so the topmost child is found first
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);

            // Ignore invisible or gone views
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }

            // getHitRect reports bounds in this container's coordinates, so x and y must be in the
            // same space; the int casts truncate, so 10.9 tests column 10.
            child.getHitRect(bounds);

            // If the coordinate is inside this child's exact bounds
            if (bounds.contains((int) x, (int) y)) {
                return child;
            }
        }

        // Reached when no visible child contains the point, including when there are no children.
        return null;
    }


    @Override
    public final void placeAll(BaseActivity activity, Stack viewSet, ProximityTarget request) {
        this.gridHelper.placeAll(activity, viewSet, request);
    }

    /**
     * Records a snapshot of each Deletable child's grid layout params
     * that is not tracked yet.
     */
    public final void collectChildLayouts() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof Deletable) {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp instanceof GridLayoutParams) {
                    GridLayoutParams glp = (GridLayoutParams) lp;
                    // Only absent children get a snapshot, so a child's first recorded params are
                    // kept even if its params change later.
                    if (!childLayouts.containsKey(child)) {
                        childLayouts.put(child, new GridCellSnapshot(child, glp));
                    }
                }
            }
        }
    }

    @Override
    public final void setCount(int count) {
        ItemHandler itemHandler = this.gridHelper;
        if (itemHandler != null) {
            itemHandler.setCount(count);
        }
    }

    @Override
    public void onViewAdded(View child) {
        // The base class handles the new child first, and then a Deletable child is registered
        // with both helpers through addListener.
        super.onViewAdded(child);
        if (child instanceof Deletable) {
            addListener((Deletable) child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof Deletable) {
            removeListener((Deletable) child);
        }
    }

    @Override
    public void onResult(boolean success) {
        // The helper hears the result before the children change mode; each Deletable child's edit
        // mode is then set to success, so true turns edit mode on.
        this.gridHelper.onResult(success);
        ThreadUtils.assertMainThread();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child instanceof Deletable) {
                ((Deletable) child).setEditMode(success);
            }
        }
    }

    /**
     * Registration goes to both helpers, so findView can resolve the view and the drop session can
     * track it; removeListener undoes both.
     */
    @Override
    public final void addListener(Deletable deletableView) {
        this.gridHelper.addListener(deletableView);
        this.childLayoutHelper.add(deletableView);
    }

    @Override
    public final void removeListener(Deletable deletableView) {
        this.gridHelper.removeListener(deletableView);
        this.childLayoutHelper.remove(deletableView);
    }

    public LauncherItemEntity getContainerData() {
        return this.containerData;
    }

    /**
     * Returns the same object as getContainerData.
     */
    @Override
    public LauncherItemEntity getPageMeta() {
        return this.containerData;
    }


    /**
     * startX and width count columns, startY and length count rows. A rectangle that leaves the
     * grid is rejected before any cell is read: on a 4x4 grid, startX 3 with width 2 gives 5 > 4,
     * so the result is false. gridArray must have at least one row. An in-bounds area of zero
     * width or length is reported free.
     */
    public static boolean isAreaFree(boolean[][] gridArray, int startX, int startY, int width, int length) {
        int numRows = gridArray.length;
        int numCols = gridArray[0].length;

        if (startX < 0
            || startY < 0
            || startX + width > numCols
            || startY + length > numRows) {
            return false;
        }

        for (int y = startY; y < startY + length; ++y) {
            for (int x = startX; x < startX + width; ++x) {
                if (gridArray[y][x]) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Writes the start cell into each spec's width field and the span into its height field,
     * copies scale and visibility from the snapshot and marks the params resolved. It then sets
     * the covered cells to true, clamped to the grid, so on 4 columns, placeX 3 with spanW 2 marks
     * only column 3. Nothing here checks first whether those cells are already taken.
     */
    public static void placeChild(boolean[][] occupiedGrid, ChildPlacement cell, int placeX, int placeY, int spanW, int spanH) {
        GridLayoutParams lp = cell.params;
        GridCellSnapshot info = cell.cell;

        lp.columnSpec.width  = placeX;
        lp.columnSpec.height = spanW;
        lp.columnSpec.scale  = info.scaleX;

        lp.rowSpec.width  = placeY;
        lp.rowSpec.height = spanH;
        lp.rowSpec.scale  = info.scaleY;

        lp.resolved = true;
        View view = cell.view;
        // Re-setting the params makes the view request a new layout with the new position and
        // span.
        view.setLayoutParams(lp);
        view.setVisibility(info.visibility);

        int numRows = occupiedGrid.length;
        int numCols = occupiedGrid[0].length;
        for (int y = placeY; y < Math.min(numRows, placeY + spanH); ++y) {
            for (int x = placeX; x < Math.min(numCols, placeX + spanW); ++x) {
                occupiedGrid[y][x] = true;
            }
        }
    }

    @Override
    public final View findView(String view) {
        // Resolved only among views that addListener has registered and removeListener has not yet
        // removed.
        return this.childLayoutHelper.findViewByName(view);
    }

    @Override
    public final void bind(ComponentContext context, ItemModel text) {
        this.gridHelper.bind(context, text);
    }

    @Override
    public final void clearAll() {
        // A ClearTask of kind 2 is scheduled through AnimUtils.runLater before onBeforeLayout and
        // the helper's clearAll run synchronously.
        AnimUtils.runLater(this, new ClearTask(2, this));
        onBeforeLayout();
        ItemHandler itemHandler = this.gridHelper;
        if (itemHandler != null) {
            itemHandler.clearAll();
        }
    }

    /**
     * Empty hook, called from clearAll just before the helper clears its items.
     */
    public void onBeforeLayout() {
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    /** Puts every card of the page in or out of edit mode. */
    public void setEditMode(boolean editMode) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Deletable) {
                ((Deletable) child).setEditMode(editMode);
            }
        }
    }

    /** Whether the page's cell model, the dragged cards left out, has an empty cell. */
    public final boolean hasFreeCell() {
        // Reads the helper's secondary grid as a Deletable[][] in which a null entry is a free
        // cell; the scan stops at the first null and returns false for a grid that has no rows or
        // only full ones.
        for (Deletable[] row : (Deletable[][]) this.gridHelper.gridManager.secondaryGrid.grid) {
            for (Deletable cell : row) {
                if (cell == null) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The container itself as a view. */
    public View asView() {
        return this;
    }

    /** Clears the grid's transient state; subclasses clear what they add. */
    public void resetState() {
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public final void remove(int categoryId) {
        ItemHandler itemHandler = this.gridHelper;
        if (itemHandler != null) {
            itemHandler.remove(categoryId);
        }
    }

    @Override
    public CallbackListener getAlignHelper() {
        return this.gridHelper;
    }

    /** The item category the grid takes (DrawerItem.getCategory: 1 icons, 2 widgets); 0 takes any. */
    public int getAcceptedType() {
        return 0;
    }

    /** Whether a drop needs no free-cell count here: the grid grows with its items (or its dock decides). */
    public boolean isCapacityManaged() {
        // Any nonzero extend type counts as managed; only 0 means the free cells must be counted.
        return getGridExtendType() != 0;
    }

    /** The cell grid the children are laid out on: the container's own (columns, rows, cell sizes). */
    public final GridLayoutInterface getGridInfo() {
        return this;
    }
}
