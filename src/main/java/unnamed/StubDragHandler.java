package unnamed;

import android.os.Parcelable;
import android.view.View;

/**
 * Stub DraggableItem: every callback does nothing, getView and getDraggableInfo return null, and
 * getDragDirection returns -1, so callers must accept null views and positions. Its hooks carry
 * the DraggableItem names (DraggableItemController's); all of them do nothing here.
 */
public final class StubDragHandler implements DraggableItem {
    /**
     * Built once per handler and returned unchanged by getMetaData.
     */
    public final LauncherItemEntity metaData = ItemFactory.createMetaItem(-1L, -1, 5000002, "STUB", -1, 1, 1);

    @Override // unnamed.DraggableItem
    public final View getView() {
        return null;
    }

    @Override // unnamed.DraggableItem
    public final void onReset() {
    }

    @Override // unnamed.DraggableItem
    public final void bind(WindowHost activityContext, LauncherItemEntity itemInfo) {
    }

    @Override // unnamed.DraggableItem
    public final void scaleDown() {
    }

    @Override // unnamed.DraggableItem
    public final void restoreScale() {
    }

    @Override // unnamed.DraggableItem
    public final void setCellPosition(int i, int i2) {
    }

    @Override // unnamed.DraggableItem
    public final void startWobble() {
    }

    @Override // unnamed.DraggableItem
    public final void cleanup() {
    }

    @Override // unnamed.DraggableItem
    public final void setDragEnabled(boolean z) {
    }

    @Override // unnamed.DraggableItem
    public final Parcelable getDraggableInfo() {
        return null;
    }

    @Override // unnamed.DraggableItem
    public final LauncherItemEntity getMetaData() {
        return this.metaData;
    }

    @Override // unnamed.DraggableItem
    public final int getDragDirection() {
        return -1;
    }

    @Override // unnamed.DraggableItem
    public final void saveItem() {
    }

    @Override // unnamed.DraggableItem
    public final void restoreState(Parcelable parcelable) {
    }
}
