package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;

import java.util.List;

/**
 * DnaDatabase's DAO over META: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface MetaDao {

    @Query("SELECT * FROM META")
    List<MetaInfo> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    /** Stores the rows and returns their row ids, in order. */
    List<Long> insertAll(List<MetaInfo> items);

    /** The cards of a page: the rows held by that container (page id and type) on that screen. */
    default List<MetaInfo> getCards(long containerId, int containerType, int screen, int columns) {
        List<MetaInfo> cards = new java.util.ArrayList<>();
        for (MetaInfo meta : getAll()) {
            if (meta.containerId == containerId && meta.containerType == containerType && meta.screen == screen) {
                cards.add(meta);
            }
        }
        return cards;
    }

    /** An icon defined for the app: stored in ICON_DEFINE_TABLE, and the app's cards show it (iconRes). */
    default void insertIcon(String appKey, com.lanravik.launcher.dna.model.data.bean.IconDefineData iconDefine) {
        com.lanravik.launcher.dna.model.data.DnaDatabase.getDatabase().iconDefineDao()
                .insertAll(java.util.Collections.singletonList(iconDefine));
        List<MetaInfo> changed = new java.util.ArrayList<>();
        for (MetaInfo meta : getAll()) {
            if (meta.component != null && appKey.equals(meta.appKey())) {
                meta.iconRes = iconDefine.data;
                changed.add(meta);
            }
        }
        insertAll(changed);
    }
}
