package unnamed;

import android.graphics.Point;

import java.util.HashMap;
import java.util.Stack;

public final class SelectionConsumer implements Consumer2 {
    public final DropHandler owner;
    /** The owner of the DropTarget form (DropTarget.dropItems visits its presenter's page); null in the DropHandler form. */
    public final DropTarget dropTarget;
    public final boolean animate;
    public final HashMap positions;
    public final Stack selectedItems;

    public SelectionConsumer(DropHandler dropHandler, boolean animate, HashMap hashMap, Stack stack) {
        this.owner = dropHandler;
        this.dropTarget = null;
        this.animate = animate;
        this.positions = hashMap;
        this.selectedItems = stack;
    }

    public SelectionConsumer(DropTarget dropTarget, boolean animate, HashMap hashMap, Stack stack) {
        this.owner = null;
        this.dropTarget = dropTarget;
        this.animate = animate;
        this.positions = hashMap;
        this.selectedItems = stack;
    }

    @Override // unnamed.Consumer2
    public final void accept(Object value) {
        if (this.dropTarget != null) {
            this.dropTarget.placeWidgetAt((DraggableItem) value, (Point) this.positions.get(value), !this.selectedItems.contains(value));
            return;
        }
        Deletable item = (Deletable) value;
        DropHandler dropHandler = this.owner;
        Stack stack = this.selectedItems;
        HashMap hashMap = this.positions;
        // Animated or not, the item gets the same grid placement (position, span, index);
        // DropHandler.applyPlacement sets it without animating either way.
        dropHandler.applyPlacement(item, (Point) hashMap.get(item), !stack.contains(item));
    }
}
