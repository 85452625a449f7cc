package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.wallpaper.model.BingImgInfo;

import java.util.List;

/**
 * DnaDatabase's DAO over BING_WALLPAPER_TABLE: the whole table for a backup, and a batch insert for its restore.
 */
@Dao
public interface BingWallpaperDao {

    @Query("SELECT * FROM BING_WALLPAPER_TABLE")
    List<BingImgInfo> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BingImgInfo> items);
}
