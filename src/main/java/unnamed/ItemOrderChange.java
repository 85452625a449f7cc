package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * A taskbar reorder handed to the desk's item list (DeskView.applyOperator): the stored list of
 * item uris takes the order the bar shows after a drag. When the stored list holds other items
 * than the bar showed, only the dragged item (itemUri) moves, to toIndex. Null means no change,
 * as RemoveItemsOperator reads it. TaskbarView builds kind 0 only.
 */
public final class ItemOrderChange implements UnaryOperator {
    public final List order;
    public final String itemUri;
    public final int toIndex;
    public final int kind;

    public ItemOrderChange(List order, String itemUri, int toIndex, int kind) {
        this.order = order;
        this.itemUri = itemUri;
        this.toIndex = toIndex;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        List current = (List) o;
        if (current == null || current.equals(this.order)) {
            return null;
        }
        if (current.size() == this.order.size() && current.containsAll(this.order) && this.order.containsAll(current)) {
            return Collections.unmodifiableList(new ArrayList(this.order));
        }
        int from = current.indexOf(this.itemUri);
        if (from < 0) {
            return null;
        }
        int to = Math.max(0, Math.min(this.toIndex, current.size() - 1));
        List moved = LauncherBackupUtils.moveListItem(to, from, current);
        return moved == null || moved.equals(current) ? null : Collections.unmodifiableList(moved);
    }
}
