package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.bean.IconLibData;

import java.util.List;

/**
 * DnaDatabase's DAO over ICON_LIB: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface IconLibDao {

    @Query("SELECT * FROM ICON_LIB")
    List<IconLibData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<IconLibData> items);
}
