package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.bean.ScreenData;

import java.util.List;

/**
 * DnaDatabase's DAO over SCREEN_TABLE: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface ScreenDao {

    @Query("SELECT * FROM SCREEN_TABLE")
    List<ScreenData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ScreenData> items);
}
