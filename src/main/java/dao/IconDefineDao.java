package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.bean.IconDefineData;

import java.util.List;

/**
 * DnaDatabase's DAO over ICON_DEFINE_TABLE: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface IconDefineDao {

    @Query("SELECT * FROM ICON_DEFINE_TABLE")
    List<IconDefineData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<IconDefineData> items);
}
