/*
 * Singleton database for the launcher, plus a per-class repository cache and a schema probe.
 * getInstance builds "launcher.db" once under a class lock and registers six migrations that step
 * any schema from version 1 up to 7. The abstract DAO getters are filled in by the concrete
 * subclass. getRepository lazily creates one repository per class from a factory registered in
 * RepositoryRegistry, and hasColumn reports whether a table already has a named column.
 */
package com.lanravik.adapter.databse;

import android.database.Cursor;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppCategoryDao;
import unnamed.AppIconDao;
import unnamed.AppLabelDao_Impl;
import unnamed.AsyncDataStore;
import unnamed.ColorQuantizer;
import unnamed.CoreApplication;
import unnamed.SqliteDbConnection;
import unnamed.DatabaseBuilder;
import unnamed.DatabaseHolder2;
import unnamed.DatabaseReadyCallback;
import unnamed.DrawerFolderQuery;
import unnamed.ErrorReporter5;
import unnamed.HandlerSet;
import unnamed.HomeMetadataDao;
import unnamed.InfoDao;
import unnamed.MetadataBase;
import unnamed.Migration;
import unnamed.RepositoryFactory;
import unnamed.RepositoryRegistry;
import unnamed.ResourceDao;
import unnamed.RoomDatabase;
import unnamed.StateHolder2;
import unnamed.TaggedHolder3;
import unnamed.TaskRunnable8;
import unnamed.ThreadUtils;

public abstract class LauncherDatabase extends RoomDatabase {

    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully built database
     * that another thread published.
     */
    public static volatile LauncherDatabase instance;
    /**
     * Read only by the guard in getInstance: while it is false, release builds refuse a UI-thread
     * call.
     */
    public static boolean initialized;
    public abstract AppIconDao getAppIconDao();

    public abstract AppCategoryDao getAppCategoryDao();

    public abstract HomeMetadataDao getHomeMetadataDao();

    /**
     * Returns the same DAO type as getAppIconDao, but the implementation keeps it in its own
     * field, so the two are separate instances.
     */
    public abstract AppIconDao getIconPackDao();

    public abstract ResourceDao getDrawerFolderDao();

    public abstract DatabaseHolder2 getAppUsageDao();

    public abstract HandlerSet getLauncherThemeDao();

    /**
     * Shares its type with getDrawerFolderDao, yet each getter caches its own instance.
     */
    public abstract ResourceDao getResourceDao();

    public abstract InfoDao getAppAlphabetDao();

    /** The app_alphabets DAO that AlphabetRepository writes through. */
    public abstract unnamed.AlphabetDao alphabetDao();

    public abstract ColorQuantizer getRecentSearchDao();

    public abstract AppLabelDao_Impl getAppLabelDao();

    public abstract DrawerFolderQuery drawerFolderDao();

    /**
     * When the app is not debuggable, initialized is false and the caller passes true for the UI
     * thread, this logs an error and returns null instead of opening, so callers must handle null.
     * Otherwise double-checked locking on the class builds the database at most once.
     */
    public static LauncherDatabase getInstance(boolean isUiThread) {
        // 检查是否在主线程调用
        if (CoreApplication.instance.isNotDebuggable() && !initialized && isUiThread) {
            ErrorReporter5.log("init database on sub thread");
            return null;
        }

        if (instance == null) {
            synchronized (LauncherDatabase. class) {
                if (instance == null) {
                    DatabaseBuilder builder = MetadataBase.buildDatabase(CoreApplication.instance.getApplicationContext(), LauncherDatabase. class, "launcher.db");

                    // 添加所有迁移
                    builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
                            MIGRATION_6_7);

                    // Assigned only after build() returns, so the volatile write publishes a
                    // complete database to the unlocked check.
                    instance = (LauncherDatabase) builder.build();
                }
            }
        }

        return instance;
    }

    /**
     * Wraps the callback in a TaskRunnable8 and hands it to a parallel background executor;
     * nothing here waits for it.
     */
    public static void runOnBackground(DatabaseReadyCallback callback) {
        ThreadUtils.executeParallel(new TaskRunnable8(27, callback));
    }

    /**
     * These are declared after getInstance but, as static finals, are set when the class
     * initializes, so getInstance never passes null. The builder receives them in version order
     * whatever their declaration order.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2, 10);
    public static final Migration MIGRATION_6_7 = new Migration(6, 7, 15);
    public static final Migration MIGRATION_2_3 = new Migration(2, 3, 11);
    public static final Migration MIGRATION_5_6 = new Migration(5, 6, 14);
    public static final Migration MIGRATION_3_4 = new Migration(3, 4, 12);
    public static final Migration MIGRATION_4_5 = new Migration(4, 5, 13);

    /**
     * Returns the cached repository for clazz, creating it on first request. The lock-free lookup
     * in the primary map serves the common case, and the re-check under the registry lock makes
     * two racing callers share one factory.create() result. A missing factory throws
     * RuntimeException, and a factory returning null makes the put throw NullPointerException,
     * because ConcurrentHashMap rejects null values.
     */
    public static <T> T getRepository(Class<T> clazz) {
        TaggedHolder3 registry = RepositoryRegistry.registry;
        Object temp;
        ConcurrentHashMap<Class<?>, Object> allRepos = (ConcurrentHashMap<Class<?>, Object>) registry.primary;

        temp = allRepos.get(clazz);
        if (temp == null) {
            synchronized(registry) {
                temp = allRepos.get(clazz);
                if (temp == null) {
                    ConcurrentHashMap<Class<?>, RepositoryFactory> factories = (ConcurrentHashMap<Class<?>, RepositoryFactory>) registry.secondary;
                    RepositoryFactory factory = factories.get(clazz);
                    if (factory == null) {
                        throw new RuntimeException("No repository factory registered for class: " + clazz
                                .getName());
                    }

                    temp = factory.create();
                    allRepos.put(clazz, temp);
                }
            }
        }

        return (T) temp;
    }
    public static boolean hasColumn(SqliteDbConnection database, String tableName, String columnName) {
        String query = "PRAGMA table_info(" + tableName + ")";
        Cursor cursor = database.query(new StateHolder2(query, (Object) null, false, 17));

        try {
            while(cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                if (columnName.equals(name)) {
                    return true;
                }
            }

            return false;
        } finally {
            cursor.close();
        }
    }
}
