package drag;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.item.AppItem;

/** What an item view hands to a drag: its item data, the app item when it shows one, and the app key. */
public class DragInfo {
    public final CommonItemData itemData;
    public final AppItem item;
    public final String appKey;

    public DragInfo(CommonItemData itemData, AppItem item, String appKey) {
        this.itemData = itemData;
        this.item = item;
        this.appKey = appKey;
    }

    public CommonItemData getData() {
        return itemData;
    }
}
