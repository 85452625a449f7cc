package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

/**
 * The app_usage table's DAO (LauncherDatabase.getAppUsageDao). Its queries run in the background
 * tasks that hold it (MultiTaskRunnable kinds 14 and 15), over database and the shared
 * delete-by-key statement.
 */
public final class DatabaseHolder2 {
    public final LauncherDatabase_Impl database;
    /** DELETE FROM app_usage WHERE app_key = ? */
    public final LauncherStatementProvider keyStatement;

    public DatabaseHolder2(LauncherDatabase_Impl database) {
        this.database = database;
        this.keyStatement = new LauncherStatementProvider(database, 2);
    }
}
