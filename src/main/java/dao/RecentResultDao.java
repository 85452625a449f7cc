package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.model.data.bean.RecentResultsData;
import com.lanravik.launcher.dna.style.base.i.SearchType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /** The shown apps a selector offers, those in excludedKeys left out: the recently used first, newest first. */
    default List<LabelData> getRecentResults(List<String> excludedKeys) {
        Map<String, Long> used = new HashMap<>();
        for (RecentResultsData recent : getAll()) {
            if (recent.type == SearchType.APP.type()) {
                used.put(recent.desc, recent.timestamp);
            }
        }
        List<LabelData> recents = new ArrayList<>();
        List<LabelData> others = new ArrayList<>();
        for (LabelData label : DnaDatabase.getDatabase().labelDao().searchAppsNoHide("use_minimal")) {
            if (!excludedKeys.contains(label.appKey)) {
                (used.containsKey(label.appKey) ? recents : others).add(label);
            }
        }
        recents.sort((a, b) -> Long.compare(used.get(b.appKey), used.get(a.appKey)));
        recents.addAll(others);
        return recents;
    }
}
