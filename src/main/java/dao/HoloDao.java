package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.bean.HoloItemData;

import java.util.List;

/**
 * DnaDatabase's DAO over HOLO_TABLE: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface HoloDao {

    @Query("SELECT * FROM HOLO_TABLE")
    List<HoloItemData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<HoloItemData> items);

    @Query("DELETE FROM HOLO_TABLE")
    void deleteAll();
}
