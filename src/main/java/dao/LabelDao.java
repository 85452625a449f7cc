package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.List;

/**
 * DnaDatabase's DAO over LABEL_TABLE: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface LabelDao {

    @Query("SELECT * FROM LABEL_TABLE")
    List<LabelData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LabelData> items);
}
