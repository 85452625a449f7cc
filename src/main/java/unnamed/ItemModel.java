package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A page that holds items: its view and page metadata, its cell grid and align helper, and
 * adding or removing an item's view.
 */
public interface ItemModel {
    View getView();

    LauncherItemEntity getPageMeta();

    GridLayoutInterface getGridLayout();

    CallbackListener getAlignHelper();

    void addView(View view, ViewGroup.LayoutParams params);

    void removeView(View view);

    /** The page's kind (DropOverlayView 1, GridPanel 2, a home page its grid size). */
    int getType();

    /** Lays the page's items out from their data again, all but the given dragged ones. */
    void clearStack(java.util.Stack dragged);

    /** The topmost visible child at the point, or null. */
    View findViewAt(float x, float y);

    /** GridPanel and DropOverlayView say false; a home page whether its items are interactive. */
    boolean isDragging();

    /** The page's cell grid; getGridView, getGridSpec, getGridConfig, getSpec and getCellSize name the same grid. */
    default GridLayoutInterface getGrid() {
        return getGridLayout();
    }

    default GridLayoutInterface getGridView() {
        return getGridLayout();
    }

    default GridLayoutInterface getGridSpec() {
        return getGridLayout();
    }

    default GridLayoutInterface getGridConfig() {
        return getGridLayout();
    }

    /** The grid again, as the layout-params builders take it (MultiTaskRunnable, SwitchingCallback). */
    default GridLayoutInterface getSpec() {
        return getGridLayout();
    }

    default GridLayoutInterface getCellSize() {
        return getGridLayout();
    }

    /** Told when dragged items leave this page without being dropped: its items go back to their cells (clearStack). */
    default void onDragExit(java.util.List draggedItems) {
        clearStack((java.util.Stack) draggedItems);
    }

    default void addView(View view) {
        addView(view, view.getLayoutParams());
    }
}
