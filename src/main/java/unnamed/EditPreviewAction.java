/*
 * Computes and shows where a dragged stack of items would land on the grid while editing. It takes
 * the touch point on the grid, clamps the first item's span to the grid's rows and columns, places
 * that span, and gathers the secondary grid's cells it covers. Then every draggable child of the
 * presenter's container is moved to its staging position. Every step runs on the main thread,
 * which the method asserts first.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public final class EditPreviewAction extends BasePreviewHandler {

    public EditPreviewAction(AbstractGridPresenter gridPresenter, GridDragManager gridLayoutHelper) {
        super(gridPresenter, gridLayoutHelper);
    }

    @Override
    public final void onPreviewStack(Stack stack, GridPagerState gridPagerState, Boolean bool, DropTarget dropTarget) {
        AbstractGridPresenter gridPresenter = (AbstractGridPresenter) this.host;
        GridDragManager gridLayoutHelper = this.dragManager;
        StubDragHandler dragItemStub = gridPresenter.dragHandler;

        GridDragManager gridLayoutHelper2 = gridLayoutHelper;
        ThreadUtils.assertMainThread();
        // With bit 0 of gridIndexProximity set and bool true the preview ends and nothing moves;
        // bool is unboxed only when the bit is set, so a null Boolean then throws
        // NullPointerException.
        if ((gridPagerState.gridIndexProximity & 1) == 1 && bool) return;
        Point touchLocationOnGrid = gridLayoutHelper2.getTargetPoint(new ProximityTarget(gridPagerState));
        GridWrapper holoGridController = gridLayoutHelper2.secondaryGrid;

        // Only the stack's first item decides the span; an empty stack makes get(0) throw.
        DescriptorSlice descriptorSlice = ThemeUtils2.clampItemSpan((SavableView) stack.get(0), gridLayoutHelper2.rows, gridLayoutHelper2.columns);
        if (descriptorSlice == null) {
            ViewHelper.reportIssue("In edit-preview, span is null.");
            return;
        }

        RawStack rawStack = new RawStack();
        rawStack.add(descriptorSlice);
        PlacementResult hostRegistry = ThemeUtils2.placeColumnWidgets(gridLayoutHelper2, touchLocationOnGrid.x, touchLocationOnGrid.y, rawStack, dragItemStub);
        // Only the first placement in the returned list is used for the cells below.
        PlacementInfo widgetSpan = (PlacementInfo) ((List) hostRegistry.first).get(0);


        ArrayList cellList = new ArrayList();
        gridLayoutHelper2.applyDragState(stack);
        // Cells of the secondary grid covered by the placement are gathered through CellCollector;
        // a match near the touch point is searched only when some were found.
        GridDragManager.forEachCell(holoGridController, widgetSpan, new CellCollector(gridLayoutHelper2, cellList, dragItemStub));
        if (!cellList.isEmpty()) {
            LauncherUtils5.findFirstSortedMatchIn(holoGridController, touchLocationOnGrid.x, touchLocationOnGrid.y, new MultiTypeHolder(24, this, cellList));
        }

        GridDragManager.checkMetaData(holoGridController);

        // Staging positions are read after applyDragState and the cell pass, so they reflect this
        // preview's placement.
        HashMap positionMap = gridLayoutHelper2.getStagingPositions();

        ViewGroup viewContainer = (ViewGroup) gridPresenter.container.getView();
        int childCount = viewContainer.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = viewContainer.getChildAt(i);
            if (childView instanceof DraggableItem) {
                DraggableItem gridItem = (DraggableItem) childView;
                // Items in the dragged stack get false as the third argument and all others true;
                // an item missing from positionMap gets a null Point from HashMap.get.
                gridPresenter.placeView(gridItem, (Point) positionMap.get(gridItem), !stack.contains(gridItem), true);
            }
        }
    }
}
