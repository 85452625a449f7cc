package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.bean.MinimalHostData;

import java.util.List;

/**
 * DnaDatabase's DAO over MINIMAL_HOST: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface MinimalHostDao {

    @Query("SELECT * FROM MINIMAL_HOST")
    List<MinimalHostData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MinimalHostData> items);

    @Query("DELETE FROM MINIMAL_HOST WHERE appKey = :appKey")
    void delete(String appKey);

    @Query("DELETE FROM MINIMAL_HOST")
    void deleteAll();
}
