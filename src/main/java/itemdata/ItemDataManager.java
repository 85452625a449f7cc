package itemdata;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;

import java.util.Collections;
import java.util.List;

/** Saves the dna home items (CommonItemData) to DnaDatabase's COMMON_ITEM table. */
public final class ItemDataManager {
    private static final ItemDataManager INSTANCE = new ItemDataManager();

    private ItemDataManager() {
    }

    public static ItemDataManager getInstance() {
        return INSTANCE;
    }

    /** Writes the item's row; the DAO replaces an existing row with the same key. */
    public void updateItem(CommonItemData item) {
        DnaDatabase.getDatabase().commonItemDao().insertAll(Collections.singletonList(item));
    }

    /** Writes the items' rows. */
    public void updateItems(List<CommonItemData> items) {
        DnaDatabase.getDatabase().commonItemDao().insertAll(items);
    }

    /** Deletes the item's row. */
    public void deleteItem(CommonItemData item) {
        DnaDatabase.getDatabase().commonItemDao().deleteById(item.id);
    }
}
