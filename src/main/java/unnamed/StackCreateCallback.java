package unnamed;

import java.util.Stack;

/**
 * Takes the widget stack that a drop on a widget made (WidgetStackHandler.createWidgetStack):
 * puts it on the drop's board at the target cell when it fits, then finishes the drop as a
 * stack drop.
 */
public final class StackCreateCallback implements Consumer2 {
    public final WidgetStackHandler handler;
    public final int col;
    public final int row;
    public final BaseActivity activity;
    public final Stack stack;
    public final ProximityTarget dropTarget;
    public final AlignGridContainer target;

    public StackCreateCallback(WidgetStackHandler handler, int col, int row, BaseActivity activity, Stack stack, ProximityTarget dropTarget, AlignGridContainer target) {
        this.handler = handler;
        this.col = col;
        this.row = row;
        this.activity = activity;
        this.stack = stack;
        this.dropTarget = dropTarget;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        Deletable item = (Deletable) value;
        GridWrapper grid = ((GridDragManager) ((DropHandler) handler.delegate).cache).secondaryGrid;
        if (grid.canPlace(item, col, row)) {
            grid.placeItem(item, col, row);
        }
        handler.layoutStackWidgets(activity, stack, dropTarget, target, item, null, null, 2);
    }
}
