package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.ArrayList;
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

    // The hide and lock screens' lists; tag names the screen that asks ("use_hide", "use_locked").

    default List<LabelData> searchAppsNoHide(String tag) {
        return select(true, null);
    }

    default List<LabelData> searchAppsIsHide(String tag) {
        return select(false, null);
    }

    default List<LabelData> searchAppsNoLock(String tag) {
        return select(null, false);
    }

    default List<LabelData> searchAppsIsLock(String tag) {
        return select(null, true);
    }

    /** The labels whose enable (shown) and locked flags match; a null flag matches either. */
    private List<LabelData> select(Boolean enable, Boolean locked) {
        List<LabelData> result = new ArrayList<>();
        for (LabelData label : getAll()) {
            if ((enable == null || label.enable == enable) && (locked == null || label.locked == locked)) {
                result.add(label);
            }
        }
        return result;
    }
}
