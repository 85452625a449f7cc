package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * An item placed on a home page: its metadata and its view, and the hooks the page calls while
 * editing, dropping and removing it. An item that is itself a view is its own view.
 */
public interface Deletable {
    LauncherItemEntity getMetaData();

    default View getView() {
        return (View) this;
    }

    default View asView() {
        return getView();
    }

    /** Resize axis: 0 horizontal, 1 vertical, 2 both, -1 when the item sets none. */
    default int getResizeAxis() {
        return -1;
    }

    default boolean isDeletable() {
        return true;
    }

    /** Takes the item's view off its parent. */
    default void detachView() {
        View view = getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    default void delete() {
        detachView();
    }

    default void onDetach() {
    }

    default void refreshMeta() {
    }

    default void setEditMode(boolean editMode) {
    }

    default void setEditable(boolean editable) {
    }

    /** Called after a caller changed the item's metadata in place (e.g. its rank). */
    default void onMetaDataChanged() {
        refreshMeta();
    }

    /** Puts the item in or out of edit mode, as a page does with the items it holds. */
    default void setEditing(boolean editing) {
        setEditMode(editing);
    }

    /** Marks a newly placed item; a page in edit mode shows it editable. */
    default void setHighlighted(boolean highlighted) {
        setEditMode(highlighted);
    }

    /**
     * Lets go of the item: a drag's target (onSelected) that the drag left, or a new item no page took.
     * The item stays where it is.
     */
    default void release() {
    }

    /** Binds the item to its host and metadata once it has been created. */
    default void bind(ComponentContext host, LauncherItemEntity metadata) {
    }

    /** Same hook as onMetaDataChanged, under the other spelling some callers use. */
    default void onMetadataChanged() {
        onMetaDataChanged();
    }

    /** The page's result (e.g. of an edit or drop) handed on to each item. */
    default void onResult(boolean success) {
    }

    /** The item became the current target of a drag over a card grid. */
    default void onSelected() {
    }

    /**
     * Which way the item itself scrolls for a swipe of dx, dy: 1 or 2 when it takes the swipe,
     * 0 (the default) when the page should.
     */
    default int scrollDirection(float dx, float dy) {
        return 0;
    }

    /** The state a drag of the item carries, or null for an item that carries none. */
    default Parcelable getDraggableInfo() {
        return null;
    }

    /** Drag flags of the item, -1 when it sets none. */
    default int getDragFlags() {
        return -1;
    }

    /** The item's saved view state, or null when it keeps none. */
    default Parcelable saveState() {
        return null;
    }

    default void restoreState(Parcelable state) {
    }

    /** The item was attached to its page. */
    default void onAttach() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onRecycle() {
    }

    default void refreshIcon() {
    }

    /** Shows the item anew after a setting changed (an app icon reloads its icon; DraggableItem refreshes). */
    default void refreshState() {
        refreshIcon();
    }

    default void restoreAlpha() {
    }

    /** The item was moved to another cell or resized on its grid. */
    default void onLayoutChanged(int x, int y) {
    }

    default void onDragStart() {
    }

    default void onDragMove(int x, int y) {
    }

    default void onDragLeave() {
    }

    default void onDragEnd() {
    }

    default void onDragStopped() {
    }

    default void onDragFinish() {
    }

    default void onDragCancelled() {
    }

    /** How deep the item nests (0 for a plain item). */
    default int getItemLevel() {
        return 0;
    }

    default void setLocked(boolean locked) {
        setEditable(!locked);
    }

    default void onTransitionStart() {
    }

    default void onTransitionEnd() {
    }

    default void requestRefresh() {
        refreshMeta();
    }

    /** Whether the item is pinned to its cell. */
    default boolean isFixed() {
        return false;
    }

    default void onDataChanged() {
        onMetaDataChanged();
    }

    default void onUnbind() {
        onDetach();
    }

    default void deleteItem() {
        delete();
    }

    default void onThemeChanged() {
    }

    /** Sets the item's span; false when it already has it. */
    default boolean trySetSpan(int spanX, int spanY) {
        LauncherItemEntity meta = getMetaData();
        if (meta != null && ((int) meta.spanH) == spanX && ((int) meta.spanV) == spanY) {
            return false;
        }
        setSpan(spanX, spanY);
        return true;
    }

    default void setSpan(int spanX, int spanY) {
        LauncherItemEntity meta = getMetaData();
        if (meta != null) {
            meta.spanH = spanX;
            meta.spanV = spanY;
        }
        getView().requestLayout();
    }

    /** Writes the item's metadata to the home's store. */
    default void saveItem() {
        AppContainer.instance.get(HomeMetadataRepository.class).saveMeta(getMetaData(), null);
    }

    /** Gives the item a new size in cells (rows first), saves it and lays it out again: a grid page's items from their data. */
    default void resize(int spanY, int spanX) {
        LauncherItemEntity entity = getMetaData();
        entity.spanH = spanX;
        entity.spanV = spanY;
        saveItem();
        if (getView().getParent() instanceof ItemModel) {
            ((ItemModel) getView().getParent()).clearStack(null);
        }
        getView().requestLayout();
    }

    default void scheduleResize(int width, int height, AppController callback, boolean keepGridPositions, Runnable runnable) {
        resizeLayout(width, height);
    }

    default void resizeLayout(int width, int height) {
        getView().requestLayout();
    }

    /** Span limits (CropArea kind 6) of the item for the given available span. */
    default CropArea getWidgetSpec(int availableWidth, int availableHeight, int totalColumns, int totalRows) {
        return new CropArea(1, 1, Math.max(1, availableWidth), Math.max(1, availableHeight), 6);
    }
}
