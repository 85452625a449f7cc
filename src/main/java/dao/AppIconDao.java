package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.bean.AppIconData;

import java.util.List;

/**
 * DnaDatabase's DAO over APP_ICON_TABLE: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface AppIconDao {

    @Query("SELECT * FROM APP_ICON_TABLE")
    List<AppIconData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AppIconData> items);

    /** The row with this rowid (an item's custom icon, its iconPath), or null. */
    @Query("SELECT * FROM APP_ICON_TABLE WHERE rowid = :id")
    AppIconData getById(long id);
}
