package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.bean.AppStartData;

import java.util.List;

/**
 * DnaDatabase's DAO over APP_START_TABLE: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface AppStartDao {

    @Query("SELECT * FROM APP_START_TABLE")
    List<AppStartData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AppStartData> items);
}
