package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.util.ArrayList;

/**
 * The app_usage table's DAO (LauncherDatabase.getAppUsageDao). Its queries run in the background
 * tasks that hold it (MultiTaskRunnable kinds 14 and 15), over database and the shared
 * delete-by-key statement; rows are written through the table's insert/update/delete adapters,
 * as the usage repository (BackgroundWorker) does.
 */
public final class DatabaseHolder2 implements BaseDao {
    public final LauncherDatabase_Impl database;
    /** DELETE FROM app_usage WHERE app_key = ? */
    public final LauncherStatementProvider keyStatement;
    /** UPDATE app_usage SET source = 0 WHERE source = ? */
    public final LauncherStatementProvider countStatement;
    public final EntityUpsertAdapter insertionAdapter;
    public final EntityDeleteUpdateAdapter deletionAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;

    public DatabaseHolder2(LauncherDatabase_Impl database) {
        this.database = database;
        this.keyStatement = new LauncherStatementProvider(database, 2);
        this.countStatement = new LauncherStatementProvider(database, 3);
        this.insertionAdapter = new EntityUpsertAdapter(database, 2);
        this.deletionAdapter = new EntityDeleteUpdateAdapter(database, 4);
        this.updateAdapter = new EntityDeleteUpdateAdapter(database, 5);
    }

    @Override
    public final long insert(Object item) {
        AppUsageEntity usage = (AppUsageEntity) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = insertionAdapter.insertAndReturnId(usage);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void update(Object item) {
        AppUsageEntity usage = (AppUsageEntity) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(usage);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void delete(Object item) {
        AppUsageEntity usage = (AppUsageEntity) item;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(usage);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The launches from..to (inclusive), newest first. */
    public final ArrayList queryRange(long from, long to) {
        SqliteStatement2 statement = SqliteStatement2.obtain(2,
                "SELECT app_key, ts, source, id FROM app_usage WHERE ts >= ? AND ts <= ? ORDER BY ts DESC");
        statement.bindLong(1, from);
        statement.bindLong(2, to);
        database.assertNotMainThread();
        Cursor cursor = IconEditHelper.queryCursor(database, statement);
        ArrayList list = new ArrayList();
        try {
            while (cursor.moveToNext()) {
                AppUsageEntity usage = new AppUsageEntity();
                usage.appKey = cursor.isNull(0) ? null : cursor.getString(0);
                usage.timestamp = cursor.getLong(1);
                usage.source = cursor.getInt(2);
                usage.id = cursor.getLong(3);
                list.add(usage);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }
}
