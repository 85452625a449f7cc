package unnamed;

import android.graphics.Point;

import java.util.HashMap;
import java.util.Stack;

public final class SelectionConsumer implements Consumer2 {
    public final DropHandler owner;
    public final boolean animate;
    public final HashMap positions;
    public final Stack selectedItems;

    public SelectionConsumer(DropHandler dropHandler, boolean animate, HashMap hashMap, Stack stack) {
        this.owner = dropHandler;
        this.animate = animate;
        this.positions = hashMap;
        this.selectedItems = stack;
    }

    @Override // unnamed.Consumer2
    public final void accept(Object value) {
        Deletable item = (Deletable) value;
        DropHandler dropHandler = this.owner;
        Stack stack = this.selectedItems;
        HashMap hashMap = this.positions;
        boolean animate = this.animate;
        if (animate) {
            dropHandler.applyPlacement(item, (Point) hashMap.get(item), !stack.contains(item));
        } else {
            ((PlacementController) dropHandler.placement).place(item, (Point) hashMap.get(item), !stack.contains(item), false);
        }
    }
}
