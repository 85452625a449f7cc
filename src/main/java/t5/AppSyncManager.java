package t5;

import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.ArrayList;
import java.util.List;

import executor.AsyncExecutor;

/** Writes changed app label rows (locked, hidden flags) back to DnaDatabase's label table, off the main thread. */
public final class AppSyncManager {
    private static final AppSyncManager INSTANCE = new AppSyncManager();

    public static AppSyncManager getInstance() {
        return INSTANCE;
    }

    /** Each row replaces the stored one with its key; the list is copied before it is written. */
    public void update(List<LabelData> rows) {
        final List<LabelData> copy = new ArrayList<>(rows);
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DnaDatabase.getDatabase().labelDao().insertAll(copy);
            }
        });
    }
}
