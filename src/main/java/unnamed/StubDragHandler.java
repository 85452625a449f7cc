package unnamed;

import android.os.Parcelable;
import android.view.View;

/**
 * Stub DraggableItem: every callback does nothing, getView and getDraggableInfo return null, and
 * getPosition returns -1, so callers must accept null views and positions.
 */
public final class StubDragHandler implements DraggableItem {
    /**
     * Built once per handler and returned unchanged by getMetaData.
     */
    public final ItemInfo metaData = ItemFactory.createItemInfo(-1L, -1, 5000002, "STUB", -1, 1, 1);

    @Override // unnamed.DraggableItem
    public final View getView() {
        return null;
    }

    @Override // unnamed.DraggableItem
    public final void onDragEnd() {
    }

    @Override // unnamed.DraggableItem
    public final void onDragStart(WindowHost activityContext, ItemInfo itemInfo) {
    }

    @Override // unnamed.DraggableItem
    public final void onPause() {
    }

    @Override // unnamed.DraggableItem
    public final void onResume() {
    }

    @Override // unnamed.DraggableItem
    public final void onScroll(int i, int i2) {
    }

    @Override // unnamed.DraggableItem
    public final void onStart() {
    }

    @Override // unnamed.DraggableItem
    public final void onStop() {
    }

    @Override // unnamed.DraggableItem
    public final void setDragEnabled(boolean z) {
    }

    @Override // unnamed.DraggableItem
    public final Parcelable getDraggableInfo() {
        return null;
    }

    @Override // unnamed.DraggableItem
    public final ItemInfo getMetaData() {
        return this.metaData;
    }

    @Override // unnamed.DraggableItem
    public final int getPosition() {
        return -1;
    }

    @Override // unnamed.DraggableItem
    public final void onRelease() {
    }

    @Override // unnamed.DraggableItem
    public final void restoreDragState(Parcelable parcelable) {
    }
}
