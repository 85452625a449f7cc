package unnamed;

import android.view.View;

/**
 * The item being resized under CropSelectionTool: it previews the dragged pixel size, applies the
 * snapped span (rows, columns) and animates to the committed size.
 */
public interface CropController extends Deletable, PopupHandle {
    @Override
    default View getView() {
        return Deletable.super.getView();
    }

    default void previewSize(int width, int height) {
        resizeLayout(width, height);
    }

    default void prepareCommit() {
        onTransitionStart();
    }

    /** Returns true when the new span changed the item's layout mode. */
    boolean applyGridSize(Integer rows, Integer columns);

    void discardChanges();

    default void animateTo(int width, int height, AppController endListener, boolean modeChanged, Runnable onEnd) {
        scheduleResize(width, height, endListener, modeChanged, onEnd);
    }

    void resetBounds();

    /** Shows the item's edit frame again once the resize is over. */
    @Override
    default void setShown(boolean shown) {
        setEditMode(shown);
    }
}
