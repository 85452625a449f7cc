package drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told about a drag-to-reorder: each move of the dragged item from one position to another, and
 * the end of the drag (onItemClear, with the item's holder).
 */
public interface ItemMoveListener {
    void onItemMove(int sourcePosition, int targetPosition);

    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
