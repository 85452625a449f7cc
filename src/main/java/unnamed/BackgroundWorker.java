package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * The repository of the app_usage table: one row per app launch (key, time, source). dao is the
 * table's DAO; the usage queries (QueryRunnable: the launches of a time range, ranked) and the
 * recent-keys task read it off the main thread.
 */
public final class BackgroundWorker extends AsyncDataStore {
    public final DatabaseHolder2 dao = (DatabaseHolder2) this.store;

    @Override
    public final BaseDao createStore() {
        return LauncherDatabase.getInstance(true).getAppUsageDao();
    }

    @Override
    public final String getStoreName() {
        return "app_usage";
    }
}
