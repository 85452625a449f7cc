package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Stack;

/**
 * The drag-over preview of a layout type 0 page (WorkspaceLayoutState): the other items step to
 * where the board would leave them without the dragged ones (DropTarget makes the drop itself).
 */
public final class DropPreviewHelper extends BasePreviewHandler {
    /** Set when the drag ended: the next preview sizes the staging board again first. */
    public boolean needsReset;

    public DropPreviewHelper(AbstractGridPresenter presenter, GridDragManager grid) {
        super(presenter, grid);
    }

    @Override
    public final void onPreviewStack(Stack stack, GridPagerState cell, Boolean fits, DropTarget dropTarget) {
        AbstractGridPresenter presenter = (AbstractGridPresenter) this.host;
        GridDragManager manager = this.dragManager;
        if (this.needsReset) {
            this.needsReset = false;
            manager.syncStagingSize();
        }
        manager.applyDragState(stack);
        HashMap positions = manager.getStagingPositions();
        ViewGroup page = presenter.container;
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof DraggableItem && !stack.contains(child)) {
                Point pos = (Point) positions.get(child);
                if (pos != null) {
                    presenter.placeView((DraggableItem) child, pos, true, true);
                }
            }
        }
    }
}
