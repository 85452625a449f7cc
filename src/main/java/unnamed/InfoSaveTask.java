/*
 * Background job that writes a theme's edited name and description to the launcher database, logs
 * the outcome and hands the updated row count back to the main thread. The change flags and info
 * are used only for the analytics event.
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.LauncherDatabase_Impl;

public final class InfoSaveTask implements Runnable {
    public final String key;
    public final String name;
    public final String value;
    public final long timestamp;
    public final boolean nameChanged;
    public final boolean descriptionChanged;
    public final ThemeInfoEditFragment owner;
    public final SettingsData info;

    public InfoSaveTask(ThemeInfoEditFragment owner, String key, String name,
                 String value, long timestamp, boolean nameChanged, boolean descriptionChanged, SettingsData info) {
        this.owner = owner;
        this.key = key;
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
        this.nameChanged = nameChanged;
        this.descriptionChanged = descriptionChanged;
        this.info = info;
    }

    @Override
    public void run() {
        HandlerSet dao = LauncherDatabase.getInstance(false).getLauncherThemeDao();
        LauncherDatabase_Impl database = (LauncherDatabase_Impl) dao.database;
        // Must run off the main thread; the check comes before the statement is acquired.
        database.assertNotMainThread();
        LauncherStatementProvider statement = (LauncherStatementProvider) dao.fontState;
        SqlStatement compiled = statement.acquire();
        // Parameters are bound by position: name 1, value 2, timestamp 3, key 4, with null strings
        // bound as SQL NULL.
        if (name == null) {
            compiled.bindNull(1);
        } else {
            compiled.bindString(1, name);
        }
        if (value == null) {
            compiled.bindNull(2);
        } else {
            compiled.bindString(2, value);
        }
        compiled.bindLong(3, timestamp);
        if (key == null) {
            compiled.bindNull(4);
        } else {
            compiled.bindString(4, key);
        }
        int updated;
        // The update commits inside a transaction; the inner finally ends it and the outer one
        // returns the statement to the provider even when the update throws, in which case nothing
        // is logged or dispatched.
        try {
            database.beginTransaction();
            try {
                updated = compiled.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(compiled);
        }
        // Any changed row counts as success; zero rows logs info_save_failed with reason
        // store_failed.
        boolean succes = updated > 0;
        ViewHelper.logThemeEvent(
                succes ? "info_save_success" : "info_save_failed",
                "theme_info",
                LauncherUtils5.makeParam(succes ? "success" : "failure", "result"),
                LauncherUtils5.makeParam(succes ? "" : "store_failed", "reason"),
                LauncherUtils5.makeParam(nameChanged, "name_changed"),
                LauncherUtils5.makeParam(descriptionChanged, "description_changed"),
                AnalyticsLogger.themeParam(info)
        );
        // The updated row count travels to the main thread in a DispatchedRunnable.
        ThreadUtils.runOnMain(new DispatchedRunnable(23, this, updated));
    }
}
