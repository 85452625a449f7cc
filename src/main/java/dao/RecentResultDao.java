package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.bean.RecentResultsData;

import java.util.List;

/**
 * DnaDatabase's DAO over RECENT_RESULTS: the whole table for a backup, a batch insert for its restore
 * (and for recording one result), and clearing the history.
 */
@Dao
public interface RecentResultDao {

    @Query("SELECT * FROM RECENT_RESULTS")
    List<RecentResultsData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<RecentResultsData> items);

    @Query("DELETE FROM RECENT_RESULTS")
    void deleteAll();
}
