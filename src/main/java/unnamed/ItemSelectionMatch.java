package unnamed;

import android.graphics.Rect;

/**
 * A large folder's preview cell found for an item: the item's index in the folder's item list,
 * the preview cell showing it, that cell's visible rect in the folder icon's coordinates, and the
 * item itself.
 */
public final class ItemSelectionMatch {
    public final int itemIndex;
    public final int cellIndex;
    public final Rect bounds;
    public final LauncherItemEntity item;

    public ItemSelectionMatch(int itemIndex, int cellIndex, Rect bounds, LauncherItemEntity item) {
        this.itemIndex = itemIndex;
        this.cellIndex = cellIndex;
        this.bounds = bounds;
        this.item = item;
    }

    @Override
    public String toString() {
        return "ItemSelectionMatch(item " + itemIndex + ", cell " + cellIndex + ", " + bounds + ")";
    }
}
