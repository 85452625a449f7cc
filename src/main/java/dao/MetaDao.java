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
}
