package unnamed;

import android.graphics.Rect;

/**
 * A preview cell of a large folder icon (LargeFolderIconView) and the item it shows: the item's
 * index in the preview item list, the preview slot, the slot's rect in the icon's coordinates,
 * and the item.
 */
public final class PreviewHit {
    public final int index;
    public final int slot;
    public final Rect bounds;
    public final LauncherItemEntity item;

    public PreviewHit(int index, int slot, Rect bounds, LauncherItemEntity item) {
        this.index = index;
        this.slot = slot;
        this.bounds = bounds;
        this.item = item;
    }

    @Override
    public String toString() {
        return "PreviewHit(index " + index + ", slot " + slot + ", " + bounds + ")";
    }
}
