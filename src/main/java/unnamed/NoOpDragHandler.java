/*
 * A Deletable that does nothing: each callback is empty, getView and getDraggableInfo return null,
 * getDragFlags returns -1, and getMetaData returns one stub entity.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;

public final class NoOpDragHandler implements Deletable {
    /**
     * Built once per handler from fixed arguments that include the label STUB; getMetaData returns
     * this same object on every call, so a caller's change to it persists.
     */
    public final LauncherItemEntity stubMetaData = ItemFactory.createMetaItem(-1L, -1, 5000002, "STUB", -1, 1, 1);

    @Override
    public final void bind(ComponentContext context, LauncherItemEntity metaData) {
    }

    @Override
    public final Parcelable getDraggableInfo() {
        return null;
    }

    @Override
    public final LauncherItemEntity getMetaData() {
        return this.stubMetaData;
    }

    @Override
    public final View getView() {
        return null;
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDragCancelled() {
    }

    @Override
    public final void onDragFinish() {
    }

    @Override
    public final void onDragLeave() {
    }

    @Override
    public final void onDragMove(int curX, int curY) {
    }

    @Override
    public final void onDragStart() {
    }

    @Override
    public final void onDragStopped() {
    }

    @Override
    public final void refreshIcon() {
    }

    @Override
    public final void restoreState(Parcelable state) {
    }

    @Override
    public final void setEditMode(boolean z) {
    }

    @Override
    public final int getDragFlags() {
        return -1;
    }
}
