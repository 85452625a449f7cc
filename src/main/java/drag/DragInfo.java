package drag;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.item.AppItem;

/**
 * What an item view hands to a drag: its item data, the app item when it shows one, and the app
 * key. The key is set only by an item inside a folder (FolderLayoutItemView), so a drag that
 * carries one comes out of a folder (getFolderKey). DragLayout and the drag manager keep the
 * dragged ones (drag.DragItem in their first version is this class) and mark those whose view has
 * gone inactive.
 */
public class DragInfo {
    public final CommonItemData itemData;
    public final AppItem item;
    public final String appKey;
    /** False once the item's view could not be found while placing the drop. */
    public boolean active = true;

    public DragInfo(CommonItemData itemData, AppItem item, String appKey) {
        this.itemData = itemData;
        this.item = item;
        this.appKey = appKey;
    }

    public CommonItemData getData() {
        return itemData;
    }

    /** The app item the dragged view shows, null for other kinds of item. */
    public AppItem getItem() {
        return item;
    }

    /** The key of the app inside the folder the item is dragged out of; null when not from a folder. */
    public String getFolderKey() {
        return appKey;
    }

    /** The id the item's view is registered under: the item data's id. */
    public long getRegistryId() {
        return itemData.id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The item comes from the app library: it has no stored row yet. */
    public boolean isLibraryItem() {
        return itemData.id == 0;
    }

    /** The app key of the dragged app: its app item's, else the folder key it was dragged by. */
    public String getKey() {
        return item != null ? item.appKey : appKey;
    }
}
