package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * An item that can be dragged on a page: its view and entity, its saved drag state, and the
 * hooks a page calls while placing, wobbling and removing it.
 */
public interface DraggableItem extends Deletable {
    View getView();

    LauncherItemEntity getMetaData();

    Parcelable getDraggableInfo();

    void restoreState(Parcelable state);

    void saveItem();

    default View asView() {
        return getView();
    }

    default View createView() {
        return getView();
    }

    /** The page container the item's view sits in, or null when it is not on a page. */
    default PageContainer getContainer() {
        for (ViewParent parent = getView().getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof PageContainer) {
                return (PageContainer) parent;
            }
        }
        return null;
    }

    default String getKey() {
        return getMetaData().getKey();
    }

    /** Whether the item is an app's shortcut (item type 30000) rather than an app (10000). */
    default boolean isAppShortcut() {
        LauncherItemEntity meta = getMetaData();
        return meta != null && meta.itemType == 30000;
    }

    default void bind(WindowHost host, LauncherItemEntity item) {
    }

    default void setCellPosition(int cellX, int cellY) {
    }

    default int getDragDirection() {
        return 0;
    }

    default void prepareView() {
    }

    default void onPlaced() {
    }

    default void setPlaced(boolean placed) {
    }

    default void refresh() {
    }

    default void refreshState() {
        refresh();
    }

    default void startWobble() {
    }

    default boolean cancelWobble() {
        return false;
    }

    default void setWobbling(boolean wobbling) {
    }

    default void scaleDown() {
    }

    default void restoreScale() {
        View view = getView();
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    default void onReset() {
    }

    default void cleanup() {
    }

    /** Takes the item's view off its parent. */
    default void delete() {
        View view = getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    default void removeFromParent() {
        delete();
    }

    default void remove() {
        delete();
    }

    /** Whether the item may be picked up now; items are draggable unless they say otherwise. */
    default boolean isDraggable() {
        return true;
    }

    default void setDragEnabled(boolean enabled) {
    }

    /** The view that receives the touch stream handed over when a drag starts. */
    default View getTouchTarget() {
        return getView();
    }

    /** Writes the item's changed placement back, once all of it has been set. */
    default void commitChanges() {
        saveItem();
    }

    /** Puts the item in or out of edit mode (by default: its wobble). */
    default void setEditMode(boolean editMode) {
        setWobbling(editMode);
    }

    /** Hides or shows the item's resize handle. */
    default void setHandleHidden(boolean hidden) {
    }

    /** Holds (start) and releases (end) size updates while the item is resized. */
    default void startSuspend() {
    }

    default void endSuspend() {
    }

    default void completeResize() {
    }

    default void onResizeCommitted() {
    }

    default void resizeLive(int width, int height) {
        resizeTo(width, height);
    }

    default void resizeAnimated(int width, int height, AppController callback, boolean animate, Runnable onDone) {
        resizeTo(width, height);
    }

    default void resizeTo(int width, int height) {
        getView().requestLayout();
    }

    /** Whether the item took the span; items that do not resize take none. */
    default boolean tryResize(int spanX, int spanY) {
        return false;
    }

    default void refreshContent() {
        refresh();
    }

    /** Resize axis: 0 horizontal, 1 vertical, 2 both, -1 when the item sets none. */
    default int getResizeDirection() {
        return -1;
    }

    /** Span limits (min and max spans) of the item for the given available span. */
    default CropArea computeSizeRange(int spanX, int spanY, int cellWidthDp, int cellHeightDp) {
        return new CropArea(1, 1, Math.max(1, spanX), Math.max(1, spanY), 6);
    }
}
