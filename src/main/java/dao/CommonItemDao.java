package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;

import java.util.List;

/**
 * DnaDatabase's DAO over COMMON_ITEM: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface CommonItemDao {

    @Query("SELECT * FROM COMMON_ITEM")
    List<CommonItemData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CommonItemData> items);

    @Query("DELETE FROM COMMON_ITEM WHERE id = :id")
    void deleteById(long id);

    /** The app's items (AppItem of that key) are marked used, so their new-app badge stays hidden. */
    default void markAsUsed(String appKey) {
        List<CommonItemData> changed = new java.util.ArrayList<>();
        for (CommonItemData item : getAll()) {
            com.lanravik.launcher.dna.model.ScreenItem screenItem = item.checkScreenItem();
            if (screenItem instanceof com.lanravik.launcher.dna.model.item.AppItem
                    && appKey.equals(((com.lanravik.launcher.dna.model.item.AppItem) screenItem).appKey)
                    && !((com.lanravik.launcher.dna.model.item.AppItem) screenItem).isUsed) {
                ((com.lanravik.launcher.dna.model.item.AppItem) screenItem).isUsed = true;
                item.updateScreenItem(screenItem);
                changed.add(item);
            }
        }
        if (!changed.isEmpty()) {
            insertAll(changed);
        }
    }

    /** The app's custom icon (applied to all its items) is kept in its APP_ICON_TABLE row. */
    default void updateIcon(String appKey, byte[] iconBytes) {
        AppIconDao appIconDao = com.lanravik.launcher.dna.model.data.DnaDatabase.getDatabase().appIconDao();
        for (com.lanravik.launcher.dna.model.data.bean.AppIconData icon : appIconDao.getAll()) {
            if (appKey.equals(icon.appKey)) {
                icon.customIconBytes = iconBytes;
                appIconDao.insertAll(java.util.Collections.singletonList(icon));
            }
        }
    }
}
