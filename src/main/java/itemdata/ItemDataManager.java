package itemdata;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.ScreenDataCallback;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.data.bean.ScreenData;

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

    /**
     * Reads the items of a page on the disk thread (its COMMON_ITEM rows by orderIndex) into the
     * page registered for it, then tells the callback (nothing else changed: no settings).
     */
    public void loadScreen(final ScreenData screenData, final ScreenDataCallback callback) {
        DnaDatabase.diskExecutor.execute(() -> {
            List<CommonItemData> items = new java.util.ArrayList<>();
            for (CommonItemData item : DnaDatabase.getDatabase().commonItemDao().getAll()) {
                if (item.screenType == screenData.screenType && item.screenId == screenData.id) {
                    items.add(item);
                }
            }
            items.sort((a, b) -> Integer.compare(a.orderIndex, b.orderIndex));
            screen.ScreenTypeConfig config = screen.ScreenManager.getInstance().getConfig(screenData.screenType);
            page.ScreenConfig page = config.getPage(config.indexOfId(screenData.id));
            if (page != null) {
                page.getItems().addAll(items);
            }
            callback.onLoaded(null);
        });
    }

    /** Reads, on the disk thread, the stored items holding an app of the package key (or user package key). */
    public void loadUserPackage(final String key, final com.lanravik.launcher.dna.model.data.UserPackageCallback callback) {
        DnaDatabase.diskExecutor.execute(() -> {
            List<CommonItemData> items = new java.util.ArrayList<>();
            for (CommonItemData item : DnaDatabase.getDatabase().commonItemDao().getAll()) {
                for (String appKey : item.appKeys) {
                    if (appkey.AppKeyUtil.inPackage(appKey, key)) {
                        items.add(item);
                        break;
                    }
                }
            }
            callback.onLoaded(items);
        });
    }
}
