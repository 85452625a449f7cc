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

    void previewSize(int width, int height);

    void prepareCommit();

    /** Returns true when the new span changed the item's layout mode. */
    boolean applyGridSize(Integer rows, Integer columns);

    void discardChanges();

    void animateTo(int width, int height, AppController endListener, boolean modeChanged, Runnable onEnd);

    void resetBounds();
}
