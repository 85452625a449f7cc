/*
 * Handles dragging card stacks over a grid of cards. The constructor builds a FocusHelper and a
 * DropHandler over the inherited grid manager. Drag start marks the dragged cards. Drag over
 * either highlights a stack target or asks the focus helper for a preview, and drop merges or
 * places the stack through the DropHandler before clearing focus. rearrange rebuilds the grid from
 * the cards it holds and moves each card view to its new cell.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * {@link DropSession} for a selection of cards, built from a {@link FocusHelper} and a
 * {@link DropHandler}.
 */
public final class SelectionController extends DropSession {

    public final FocusHelper focusHelper;
    public final DropHandler selectionHelper;
    /** The app repository MultiTypeHolder's selection step checks the loaded apps against; nothing here sets it. */
    public Object repository;

    public SelectionController(GridLayoutContainer layoutPresenterImp) {
        super(layoutPresenterImp);
        GridDragManager manager = this.gridManager;
        this.focusHelper = new FocusHelper(this, manager);
        this.focusHelper.needsReset = true;
        this.selectionHelper = new DropHandler(this, manager, 0);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void onDragStart(BaseActivity activity, Stack stack) {
        // Forgetting the last target lets the first onDragOver after a start act even when its
        // location equals the previous drag's last one.
        lastTarget = null;
        HashSet set = new HashSet<>();
        // A null stack gives an empty set; only Deletable entries are added, and other objects in
        // the stack are skipped.
        if (stack != null) {
            Iterator it = stack.iterator();
            while (it.hasNext()) {
                Object card = it.next();
                if (card instanceof Deletable) {
                    set.add((Deletable) card);
                }
            }
        }
        GridDragManager manager = this.gridManager;
        // Grid sizes are synced before items are visited, and the stack reaches the grid manager
        // only after that selection pass.
        manager.syncGridSizes();
        visitItems(new SelectionAction(0, this, set));
        manager.applyDragState(stack);
    }

    @Override
    public final List getExtraItems() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final void rearrange(LauncherHost host, ItemModel model) {
        DropHandler selectionHelper = this.selectionHelper;
        DropSession handler = (DropSession) selectionHelper.host;
        final GridDragManager gridHelper = (GridDragManager) selectionHelper.cache;
        // Collect every distinct card placed in the grid
        ArrayList arrayList = new ArrayList<>();
        for (int row = 0; row < ((Deletable[][]) gridHelper.primaryGrid.grid).length; row++) {
            int column = 0;
            while (true) {
                Deletable[] cells = ((Deletable[][]) gridHelper.primaryGrid.grid)[row];
                if (column >= cells.length) {
                    break;
                }
                Deletable card = cells[column];
                // A card that fills several cells is listed once, since it is added only when it
                // is not yet present.
                if (card != null && !arrayList.contains(card)) {
                    arrayList.add(card);
                }
                column++;
            }
        }
        // Clearing first means autoFill starts from an empty grid, with spans computed from the
        // cards sorted by position.
        gridHelper.primaryGrid.clearAll();
        gridHelper.autoFill(gridHelper.collectItems(), ClampUtils.computeItemSpans(
                ClampUtils.sortByPosition(arrayList, gridHelper.columns, gridHelper.rows), gridHelper.rows, gridHelper.columns), null, null);
        HashMap map = gridHelper.getViewPositions();
        boolean hasPageMeta = ToastUtil.isLargeFolderPage(model != null ? model.getPageMeta() : null);
        ViewGroup group = handler.container.getView();
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            if (childAt instanceof Deletable) {
                Deletable card = (Deletable) childAt;
                // On a large folder page, each card goes through the DropHandler's placement and
                // notifyRearranged runs once after the loop; otherwise the session places each
                // view directly.
                if (hasPageMeta) {
                    selectionHelper.applyPlacement(card, (Point) map.get(card), false);
                } else {
                    handler.placeAt(card, (Point) map.get(card), false, false);
                }
            }
        }
        if (hasPageMeta) {
            DropHandler.notifyRearranged(host, model);
        }
        GridDragManager.checkMetaData(gridHelper.primaryGrid);
    }

    @Override
    public final int getMode() {
        return 0;
    }

    @Override
    public final List filterItems(List list) {
        DragCallback stack = new DragCallback(list);
        ArrayList selected = this.gridManager.collectItems();
        HitTester tester = new HitTester(this, selected, 0);
        ArrayList items = stack.items;
        // Entries that the HitTester matches against the grid manager's current items are removed
        // from the DragCallback's list, which is then prepared and returned.
        items.removeIf(tester);
        stack.prepare();
        return items;
    }

    @Override
    public final void clearFocus() {
        lastTarget = null;
        focusHelper.needsReset = true;
    }

    @Override
    public final void onDragOver(BaseActivity activity, Stack stack, ProximityTarget location) {
        // Repeated events at the same location are skipped, so the haptic and highlight work runs
        // once per new target.
        if (ClampUtils.areEqual(location, this.lastTarget)) {
            return;
        }
        this.lastTarget = location;
        HapticFeedback.performHaptic(2, 5, 30);
        DropHandler handler = this.selectionHelper;
        boolean canDrop = handler.canResolveStack(stack, location);
        // An empty or null stack gives 0 and takes the preview path. A non-empty stack with no
        // folder at the point, accepted by the widget stack handler, gives 1 and only updates the
        // drag target.
        int highlight = (stack == null || stack.isEmpty()) ? 0
                : !handler.hasFolderAtPoint(stack, location)
                && handler.widgetStackHandler.canDropOnStack(stack, location, canDrop) ? 1 : 0;
        MultiTypeHolder3 listener = this.touchListener;
        if (highlight != 0) {
            listener.updateDragTarget(this.gridManager, stack, location);
            return;
        }
        listener.clearTarget();
        Boolean dropFlag = canDrop;
        DropHandler dropHandler = this.selectionHelper;
        this.focusHelper.handleItemPreview(activity, stack, container, location, dropFlag, dropHandler);
    }

    @Override
    public final boolean onDrop(BaseActivity activity, Stack stack, int i, int i2, ProximityTarget location) {
        DropHandler handler = this.selectionHelper;
        boolean accepted = handler.tryAcceptDrop(stack, location);
        AlignGridContainer container = this.container;
        // Whether or not the drop merges, focus and the touch target are cleared and true is
        // returned, so every drop counts as handled.
        if (accepted) {
            handler.mergeDrop(activity, stack, container, location);
        } else {
            handler.normalDrop(activity, stack, container, location);
        }
        clearFocus();
        touchListener.clearTarget();
        return true;
    }
}
