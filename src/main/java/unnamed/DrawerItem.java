package unnamed;

import android.content.ComponentName;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewParent;

/**
 * A view dragged between home pages, the dock and the drawer (cards, widget cells, stacks,
 * previews): its view and size, the grid and page it sits in, what kind of item it is, its drag
 * payload, and the hooks the drag code calls on it. Views get the size and z-order members from
 * View; the rest have defaults that read the view's parents and the item's entity.
 */
public interface DrawerItem extends Card, FolderContainer, ItemModelHolder {
    int WIDGET_ITEM_TYPE = 20000;

    int getWidth();

    int getHeight();

    void bringToFront();

    default View getView() {
        return (View) this;
    }

    /** Ends the press: a pending long press no longer fires. */
    default void close() {
        getView().setPressed(false);
        getView().cancelLongPress();
    }

    default void performDefaultClick() {
        getView().performClick();
    }

    default void onTapAt(android.graphics.PointF point) {
        getView().performClick();
    }

    /** The grid (item model) the view sits in, or null when it is not on one. */
    default ItemModel getContainer() {
        for (ViewParent parent = getView().getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ItemModel) {
                return (ItemModel) parent;
            }
        }
        return null;
    }

    /** The grid (item model) the view sits in, or null. */
    default ItemModel getItemModel() {
        for (ViewParent parent = getView().getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ItemModel) {
                return (ItemModel) parent;
            }
        }
        return null;
    }

    default ItemModel getParentGrid() {
        return getItemModel();
    }

    default ItemModel getParentPage() {
        return getParentGrid();
    }

    default ItemModel getParentScreen() {
        return getParentGrid();
    }

    /** The item's entity type (0 when the item has no entity). */
    default int getItemType() {
        LauncherItemEntity meta = this instanceof Deletable ? ((Deletable) this).getMetaData() : null;
        return meta == null ? 0 : meta.itemType;
    }

    default int getType() {
        return getItemType();
    }

    default int getDraggableType() {
        return getItemType();
    }

    /**
     * 2 for widgets, 1 for every other item (apps, shortcuts, folders), as drop targets accept them.
     * Read from the entity's meta type (widget forms: 20000, 20001, 2001, 50000-99999), not from
     * getItemType, which item views override with their drag codes.
     */
    default int getSourceType() {
        LauncherItemEntity meta = this instanceof Deletable ? ((Deletable) this).getMetaData() : null;
        int type = meta == null ? 0 : meta.itemType;
        return type == WIDGET_ITEM_TYPE || type == 20001 || type == 2001 || AppUiHelper.isUserCode(type) ? 2 : 1;
    }

    default int getCategory() {
        return getSourceType();
    }

    /** What the drag carries: by default the item's entity. */
    default Parcelable createDragInfo() {
        return this instanceof Deletable ? ((Deletable) this).getMetaData() : null;
    }

    /** The payload at the start of a drag. */
    default Parcelable prepareDragInfo() {
        return createDragInfo();
    }

    default Parcelable getData() {
        return createDragInfo();
    }

    default Parcelable getParcel() {
        return createDragInfo();
    }

    default Object getDragInfo() {
        return prepareDragInfo();
    }

    /** Card's name for the payload. */
    default Parcelable getDragData() {
        return createDragInfo();
    }

    default ComponentName getComponent() {
        LauncherItemEntity meta = this instanceof Deletable ? ((Deletable) this).getMetaData() : null;
        return meta == null ? null : meta.getComponentName();
    }

    /** Whether the item can be picked up now (true unless a view says otherwise). */
    default boolean isInteractive() {
        return true;
    }

    default void show() {
        getView().setVisibility(View.VISIBLE);
    }

    default void hide() {
        getView().setVisibility(View.GONE);
    }

    /** The item left behind while its copy is dragged is drawn faded. */
    default void dim() {
        getView().setAlpha(0.5f);
    }

    /** Back to the resting look after a drag. */
    default void reset() {
        View view = getView();
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        onItemReset();
    }

    default void onItemReset() {
    }

    /** The dragged preview was turned into a real item. */
    default void onConsumed() {
        onItemFinish();
    }

    default void onItemFinish() {
    }

    /** The item was made for a drop (not moved from a page). */
    default void onCreatedForDrop() {
    }

    default int getDragType() {
        return getDraggableType();
    }

    default void showDropHighlight() {
    }

    default void hideDropHighlight() {
    }
}
