package unnamed;

import android.content.ComponentName;
import android.os.Parcelable;
import android.view.View;

/**
 * A launcher item view that can be picked up and dragged: its view, the item it shows, the data
 * a drag carries and how it takes part in touch handling.
 */
public interface DraggableCard extends Card {
    View getView();

    View getContentView();

    LauncherItemEntity getMetaData();

    /** The kind of item being dragged (12 is a widget stack). */
    int getDraggableType();

    Parcelable getDragData();

    ComponentName getComponent();

    boolean isInteractive();

    void setEditMode(boolean editMode);

    void setDraggable(boolean draggable);

    /** Marks the card as picked up in edit mode (GlanceModule marks each dropped card). */
    void setDragActive(boolean active);

    /** Moves the card to the cell its item now names. */
    void applyCell();

    /** Takes the card off its grid, leaving its item in place. */
    void detachFromGrid();

    void detach();

    /** Removes the card and its item. */
    void remove();

    /** Rebinds the card to its item. */
    void refresh();

    /** Which way the card scrolls its content for a move of (deltaX, deltaY); 0 or 2 when horizontal. */
    int getScrollDirection(float deltaX, float deltaY);
}
