/*
 * Grid presenter for layout type 1 that collects draggable items, filters incoming lists against
 * the grid and routes drag hover and drop events. Hover and drop both first ask the DropTarget's
 * merge helper whether a non-empty stack should merge at the cell. On hover, a merge navigates
 * there and anything else releases the current target and shows a preview. On drop, a merge goes
 * to mergeItems and anything else to handleDrop. The inherited gridPolicy holds the last hovered
 * cell and is shared between onDragOver and resetDragState.
 */
package unnamed;

import com.lanravik.launcher.one.home.DnaLauncherApp;

import java.util.List;
import java.util.Stack;

public final class AppDrawerController2 extends AbstractGridPresenter {

    public static final int DEFAULT_MODE = 0;
    public final DropTarget dragHelper2;
    public final EditPreviewAction pageBinder;
    public ItemCounter itemList;
    /** Read by MultiDispatcher kind 9 (its first is the view to refresh); nothing in this version sets it. */
    public Object payload;

    public AppDrawerController2(final ChildRefreshable owner) {
        super(owner);

        pageBinder = new EditPreviewAction(this, grid);
        dragHelper2 = new DropTarget(this, grid, 1);
    }

    @Override
    public void initLayout() {
        grid.syncGridSizes();

        // This local list shadows the field, so items are gathered here first and only afterwards
        // appended to the field.
        ItemCounter itemList = new ItemCounter();

        forEachView(view -> {
            // Views whose tag is not a DraggableItem are skipped, and app shortcuts are left out
            // below.
            if (!(((DraggableItem) view).getView().getTag() instanceof DraggableItem tag)) {
                return;
            }

            if (!tag.isAppShortcut()) {
                itemList.add(tag);
            }
        });

        // The field is created once and never cleared here, so each call adds into whatever
        // earlier calls left in it.
        if (this.itemList == null) {
            this.itemList = new ItemCounter();
        }

        itemList.h(item -> this.itemList.add(item));

        final ItemCounter current = this.itemList;
        current.prepare();
        final int size = current.size();
        for (int i = 0; i < size; i++) {
            final DraggableItem gg = (DraggableItem) current.items.get(i);
        }
    }

    @Override
    public void relayout(final WindowHost windowHost, final PageContainer2 previewLayout) {

    }

    @Override
    public List filterItems(final List list) {
        final ItemCounter itemCounter = new ItemCounter(list);
        // Removes every item the ItemFilter matches against the grid's current items, then
        // prepares the remainder before returning it.
        itemCounter.items.removeIf(new ItemFilter(this, grid.collectItems(), 1));
        itemCounter.prepare();
        return itemCounter.items;
    }

    @Override
    public List getExtraItems() {
        // Returns the list built by initLayout, after prepare().
        final ItemCounter itemList = this.itemList;
        itemList.prepare();
        return itemList.items;
    }

    @Override
    public void onDragOver(final BaseActivity launcher, final Stack list, final GridPagerState cellPos) {
        // Hovering the same cell again does nothing, until resetDragState() clears gridPolicy.
        if (ThemeUtils2.isSameCell(cellPos, gridPolicy)) {
            return;
        }

        gridPolicy = cellPos;

        DnaLauncherApp.instance.isRelease();

        final DropTarget g2 = this.dragHelper2;
        // Whether the stack fits at the cell is worked out once and passed to both the merge check
        // and the preview.
        final boolean b1 = g2.canFitStack(list, cellPos);
        // A null or empty stack never merges, so it always falls through to the preview path.
        if (list != null && !list.isEmpty()
                && this.dragHelper2.mergeHelper.shouldMerge(list, cellPos, b1)) {
            this.dragHelper.navigateTo(grid, list, cellPos);
            return;
        }

        // Any earlier navigation target is released before previewing, so a preview and a
        // navigation are not both active.
        this.dragHelper.releaseCurrent();

        this.pageBinder.handlePreview(launcher, list, container, cellPos, b1, this.dragHelper2);
    }

    @Override
    public void onDrop(final BaseActivity launcher, final Stack list, final int m, final int v, final GridPagerState cellPos) {
        final DropTarget g2 = this.dragHelper2;
        final boolean merge;
        // As in onDragOver, a null or empty stack falls back to a plain drop.
        if (list != null && !list.isEmpty()) {
            // Unlike onDragOver, the fit test here comes from mergeHelper.fitsStack rather than
            // DropTarget.canFitStack.
            merge = g2.mergeHelper.shouldMerge(list, cellPos, g2.mergeHelper.fitsStack(list, cellPos));
        } else {
            merge = false;
        }
        if (merge) {
            g2.mergeItems(launcher, list, container, cellPos);
        } else {
            g2.handleDrop(launcher, list, container, cellPos);
        }
        // resetDragState() clears gridPolicy, so the next hover over the same cell is not skipped by y0.
        resetDragState();
        this.dragHelper.releaseCurrent();
    }

    @Override
    public void applyStack(final BaseActivity launcher, final Stack stack) {
        // The layout is refreshed before the stack is applied to the grid's drag state.
        refreshLayout();
        grid.applyDragState(stack);
    }

    @Override
    public int getLayoutType() {
        return 1;
    }

    @Override
    public void resetDragState() {
        // Clears the cell onDragOver compares against, then empties both boards.
        this.gridPolicy = null;

        final GridDragManager grid = this.grid;
        final GridWrapper board = grid.primaryGrid;
        final GridWrapper votes = grid.secondaryGrid;
        board.clearAll();
        votes.clearAll();
    }
}
