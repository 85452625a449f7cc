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
}
