package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.bean.CategoryData;

import java.util.List;

/**
 * DnaDatabase's DAO over CATEGORY_DATA: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface CategoryDao {

    @Query("SELECT * FROM CATEGORY_DATA")
    List<CategoryData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CategoryData> items);
}
