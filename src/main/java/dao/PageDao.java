package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;

import java.util.List;

/**
 * DnaDatabase's DAO over Page: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface PageDao {

    @Query("SELECT * FROM Page")
    List<PageInfo.PageCore> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PageInfo.PageCore> items);

    /** Stores the pages and returns their row ids (the new pageIds), in order. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(PageInfo.PageCore... cores);

    @Query("SELECT * FROM Page WHERE pageType = ?")
    List<PageInfo.PageCore> getByType(int pageType);

    @Query("DELETE FROM Page WHERE pageId = ?")
    void deleteById(long pageId);
}
