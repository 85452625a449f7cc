/*
 * Drives a drag session over an AlignGridContainer, deciding how a dragged stack is previewed and
 * dropped. onDragStart resets the views and applies the stack to the shared GridDragManager.
 * onDragOver reacts only when the target changes: it plays haptic feedback, then either moves each
 * Deletable child to its staging position in the isFolderMerge case or hands off to the widget
 * stack handler or to FocusHelper. onDrop picks between cancel, merge and normal drop through the
 * DropHandler, then clears focus and the touch target. The drop handler and focus helper both use
 * the grid manager the superclass holds.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public final class SelectionLayout extends DropSession
{
    public static final int DEFAULT_INDEX=0;
    public final DropHandler dragHelper;
    public final FocusHelper layoutHelper;
    public final DragCallback items = new DragCallback();

    public SelectionLayout(AlignGridContainer parent)
    {
        super(parent);
        // Both helpers get the same grid manager, so they share its grid state.
        GridDragManager manager = this.gridManager;
        this.layoutHelper = new FocusHelper(this, manager);
        this.dragHelper = new DropHandler(this, manager, 1);
    }
    @Override
    public final List filterItems(List list)
    {
        DragCallback filtered = new DragCallback(list);
        ArrayList current = this.gridManager.collectItems();
        HitTester tester = new HitTester(this, current, 1);
        ArrayList arraylist1 = filtered.items;
        // Removes every entry the HitTester matches against the grid's current items. The wrapper
        // is prepared after removal, and its own backing list is what gets returned.
        arraylist1.removeIf(tester);
        filtered.prepare();
        return arraylist1;
    }

    @Override
    public final boolean onDrop(BaseActivity baseAct, Stack stack ,  int  x ,  int  y ,  ProximityTarget itemFeatures)
    {
        boolean newDroped;
        DropHandler dragH = this.dragHelper;
        // The checks run in order. An isFolderMerge match cancels and returns false; otherwise an
        // accepted drop is merged and returns true; anything else returns normalDrop's result.
        if(dragH.isFolderMerge(baseAct,stack,itemFeatures))
        {
            dragH.cancelDrop(baseAct);
            newDroped = false;
        }else if(dragH.tryAcceptDrop(stack, itemFeatures))
        {
            AlignGridContainer grid = this.container;
            dragH.mergeDrop(baseAct, stack, grid, itemFeatures);
            newDroped= true;
        }else
        {
            AlignGridContainer grid = this.container;
            newDroped =dragH.normalDrop(baseAct, stack, grid , itemFeatures);
        }
        // Focus and the touch target are cleared after every branch.
        this.clearFocus();
        touchListener.clearTarget();
        return newDroped;
    }
    @Override
    public final void clearFocus()
    {
        // The last target and both grids are cleared together.
        this.lastTarget = null;
        GridDragManager manager = this.gridManager;
        manager.primaryGrid.clearAll();
        manager.secondaryGrid.clearAll();
    }

    @Override
    public final void onDragOver(BaseActivity baseAct , Stack stack ,  ProximityTarget itemFeatures)
    {
        // When ClampUtils.areEqual reports the target unchanged, nothing happens. Otherwise the
        // new target is stored first, so haptics and the preview run once per change.
        if (!ClampUtils.areEqual(itemFeatures, this.lastTarget))
        {
            this.lastTarget = itemFeatures;
            CoreApplication c = CoreApplication.instance;
            HapticFeedback.performHaptic(2, 5, 30);

            AlignGridContainer container = this.container;
            MultiTypeHolder3 dragTouchController = this.touchListener;
            GridDragManager gridManager = this.gridManager;
            DropHandler dragH = this.dragHelper;
            Boolean directAccept;
            if (!dragH.isFolderMerge(baseAct, stack, itemFeatures))
            {
                directAccept = dragH.canResolveStack(stack, itemFeatures);
                // The stack path is tried only for a non-empty stack with no folder at the point,
                // and only if the stack handler accepts the drop. On success the touch controller
                // retargets and the method returns.
                if (stack != null && !stack.isEmpty() && !dragH.hasFolderAtPoint(stack, itemFeatures)){
                    WidgetStackHandler stackHelper = dragH.widgetStackHandler;
                    if (stackHelper.canDropOnStack(stack, itemFeatures, directAccept)){
                        dragTouchController.updateDragTarget(gridManager, stack, itemFeatures);
                        return;
                    }
                }
                // Otherwise the touch target is cleared and FocusHelper draws the item preview,
                // using directAccept.
                dragTouchController.clearTarget();
                DropHandler dragHandler = this.dragHelper;
                this.layoutHelper.handleItemPreview(baseAct, stack , container , itemFeatures , directAccept, dragHandler);
            }else
            {
                dragTouchController.clearTarget();
                gridManager.applyDragState(stack);
                HashMap staging = gridManager.getStagingPositions();
                ViewGroup viewParent = container.getView();
                int viewCount = viewParent.getChildCount();
                // Each Deletable child is placed at its position from the staging map; other
                // children are left where they are.
                for(int index =0; index<viewCount; index++){
                    View child = viewParent.getChildAt(index);
                    if(child instanceof Deletable){
                        Deletable deletable=(Deletable)child;
                        Point pos = (Point) staging.get(deletable);
                        this.placeAt(deletable, pos, true, true);
                    }
                }
            }
        }
    }
    @Override
    public final void rearrange(LauncherHost host, ItemModel model)
    {
    }

    @Override
    public final void release()
    {
        GridDragManager gridManager = this.gridManager;
        // Syncs grid sizes, then collects items through ActionConsumer2 into a fresh DragCallback,
        // and hands each entry to a DispatchingHandler.
        gridManager.syncGridSizes();
        DragCallback collected = new DragCallback();
        this.visitItems(new ActionConsumer2(0,this,collected));
        collected.forEachEntry(new DispatchingHandler(15,this));
        DragCallback items1 = this.items;
        items1.prepare();
        int itemCount = items1.size();
        for(int itemIndex=0; itemIndex<itemCount; itemIndex++){
            Deletable deletable = (Deletable)items1.items.get(itemIndex);
        }
    }
    @Override
    public final List getExtraItems()
    {
        DragCallback current = this.items;
        // Prepared before it is exposed, as in filterItems.
        current.prepare();
        return current.items;
    }

    @Override
    public final int getMode()
    {
        // A constant mode, the same value the drop handler is built with.
        return 1;
    }

    @Override
    public final void onDragStart(BaseActivity baseAct, Stack stack)
    {
        // The last target is forgotten, so the first onDragOver of a new drag compares against
        // null.
        this.lastTarget = null;
        this.resetViews();
        this.gridManager.applyDragState(stack);
    }
}
