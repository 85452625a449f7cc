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

    @Query("SELECT * FROM ICON_LIB WHERE id = :id")
    IconLibData getById(long id);

    /** Stores one icon; its row id is returned. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(IconLibData item);

    @Query("DELETE FROM ICON_LIB WHERE id = :id")
    void deleteById(long id);
}
