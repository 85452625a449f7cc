/*
 * Builds one shared Room database file named dna_database and hands out its DAO accessors. The
 * ordered migrations below carry an older file forward one version at a time. The early steps (up
 * to 6→7) drop and recreate the item, screen, start and wallpaper tables, which empties them.
 * Later steps only create missing tables or add columns, so existing rows survive. Several steps
 * also call App.onSchemaChanged from inside migrate, so it runs while Room is upgrading the file.
 * getDatabase is the single entry point: it builds the instance once under a class lock, and every
 * later caller gets the same object.
 */
package com.lanravik.launcher.dna.model.data;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanravik.launcher.base.App;

import java.util.concurrent.ExecutorService;

import dao.AppIconDao;
import dao.AppStartDao;
import dao.BingWallpaperDao;
import dao.CategoryDao;
import dao.CommonItemDao;
import dao.HoloDao;
import dao.IconDefineDao;
import dao.IconLibDao;
import dao.LabelDao;
import dao.MetaDao;
import dao.MinimalHostDao;
import dao.PageDao;
import dao.RecentResultDao;
import dao.ScreenDao;
import executor.AsyncExecutor;

/**
 * Abstract because the DAO accessors at the bottom are implemented by the class Room supplies for
 * DnaDatabase.class in Room.databaseBuilder.
 */
public abstract class DnaDatabase extends RoomDatabase {

    /**
     * Volatile so the unlocked first check in getDatabase cannot see a reference to a half-built
     * database published by another thread.
     */
    public static volatile DnaDatabase sInstance;
    /**
     * These alias AsyncExecutor's disk and network pools, so code holding the database class can
     * reach the shared pools without importing AsyncExecutor.
     */
    public static final ExecutorService diskExecutor = AsyncExecutor.disk;
    public static final ExecutorService networkExecutor = AsyncExecutor.network;

    /**
     * Drops COMMON_ITEM and SCREEN_TABLE and recreates them empty, so their rows are lost.
     * APP_START_TABLE is only created if it is absent, so existing rows are kept.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS COMMON_ITEM");
            database.execSQL("DROP TABLE IF EXISTS SCREEN_TABLE");
            database.execSQL("CREATE TABLE IF NOT EXISTS COMMON_ITEM (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, updateTime INTEGER NOT NULL, dataFlag INTEGER NOT NULL, screenType INTEGER NOT NULL, itemType INTEGER NOT NULL, screenIndex INTEGER NOT NULL, orderIndex INTEGER NOT NULL, appKeys TEXT, data TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS SCREEN_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, updateTime INTEGER NOT NULL, dataFlag INTEGER NOT NULL, screenIndex INTEGER NOT NULL, isPortrait INTEGER NOT NULL, hCapacity INTEGER NOT NULL, vCapacity INTEGER NOT NULL, occupied TEXT, forceOrientation INTEGER NOT NULL, visionOption INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS APP_START_TABLE (appKey TEXT NOT NULL, launchTime INTEGER NOT NULL, pkg TEXT, PRIMARY KEY(appKey))");
        }
    };

    /**
     * Repeats the same drop-and-recreate as 1→2 with an identical schema. A file upgraded 1→3
     * therefore rebuilds both tables twice and ends with them empty.
     */
    public static final Migration migration2To3 = new Migration(2, 3) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS COMMON_ITEM");
            database.execSQL("DROP TABLE IF EXISTS SCREEN_TABLE");
            database.execSQL("CREATE TABLE IF NOT EXISTS COMMON_ITEM (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, updateTime INTEGER NOT NULL, dataFlag INTEGER NOT NULL, screenType INTEGER NOT NULL, itemType INTEGER NOT NULL, screenIndex INTEGER NOT NULL, orderIndex INTEGER NOT NULL, appKeys TEXT, data TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS SCREEN_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, updateTime INTEGER NOT NULL, dataFlag INTEGER NOT NULL, screenIndex INTEGER NOT NULL, isPortrait INTEGER NOT NULL, hCapacity INTEGER NOT NULL, vCapacity INTEGER NOT NULL, occupied TEXT, forceOrientation INTEGER NOT NULL, visionOption INTEGER NOT NULL)");
        }
    };

    /**
     * Rebuilds BING_WALLPAPER_TABLE keyed by url. 4→5 runs the same two statements again, so an
     * upgrade from 3 to 5 leaves the table empty after two rebuilds.
     */
    public static final Migration migration3To4 = new Migration(3, 4) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS BING_WALLPAPER_TABLE");
            database.execSQL("CREATE TABLE IF NOT EXISTS BING_WALLPAPER_TABLE (url TEXT NOT NULL, enddate TEXT, copyright TEXT, hsh TEXT, isFavor INTEGER NOT NULL, addToFavorTimeStamp INTEGER, PRIMARY KEY(url))");
        }
    };

    public static final Migration migration4To5 = new Migration(4, 5) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS BING_WALLPAPER_TABLE");
            database.execSQL("CREATE TABLE IF NOT EXISTS BING_WALLPAPER_TABLE (url TEXT NOT NULL, enddate TEXT, copyright TEXT, hsh TEXT, isFavor INTEGER NOT NULL, addToFavorTimeStamp INTEGER, PRIMARY KEY(url))");
        }
    };

    /**
     * Full reset of every table the earlier steps created, plus the legacy BING_WALLPAPER table.
     * The tables are recreated empty and the app is told the schema changed.
     */
    public static final Migration migration5To6 = new Migration(5, 6) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS COMMON_ITEM");
            database.execSQL("DROP TABLE IF EXISTS SCREEN_TABLE");
            database.execSQL("DROP TABLE IF EXISTS APP_START_TABLE");
            database.execSQL("DROP TABLE IF EXISTS BING_WALLPAPER");
            database.execSQL("DROP TABLE IF EXISTS BING_WALLPAPER_TABLE");
            database.execSQL("CREATE TABLE IF NOT EXISTS COMMON_ITEM (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, updateTime INTEGER NOT NULL, dataFlag INTEGER NOT NULL, screenType INTEGER NOT NULL, itemType INTEGER NOT NULL, screenIndex INTEGER NOT NULL, orderIndex INTEGER NOT NULL, appKeys TEXT, data TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS SCREEN_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, updateTime INTEGER NOT NULL, dataFlag INTEGER NOT NULL, screenIndex INTEGER NOT NULL, isPortrait INTEGER NOT NULL, hCapacity INTEGER NOT NULL, vCapacity INTEGER NOT NULL, occupied TEXT, forceOrientation INTEGER NOT NULL, visionOption INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS APP_START_TABLE (appKey TEXT NOT NULL, launchTime INTEGER NOT NULL, pkg TEXT, PRIMARY KEY(appKey))");
            database.execSQL("CREATE TABLE IF NOT EXISTS BING_WALLPAPER_TABLE (url TEXT NOT NULL, enddate TEXT, copyright TEXT, hsh TEXT, isFavor INTEGER NOT NULL, addToFavorTimeStamp INTEGER, PRIMARY KEY(url))");

            App.getInstance().onSchemaChanged();
        }
    };

    public static final Migration migration6To7 = new Migration(6, 7) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // clear old data
            database.execSQL("DROP TABLE IF EXISTS COMMON_ITEM");
            database.execSQL("DROP TABLE IF EXISTS SCREEN_TABLE");

            // This shape removes dataFlag and replaces screenIndex with screenId, adding
            // layoutIndex. SCREEN_TABLE drops the orientation and occupancy columns in favour of
            // screenGravity, screenType and the master and slave screen ids.
            database.execSQL("CREATE TABLE IF NOT EXISTS COMMON_ITEM (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, updateTime INTEGER NOT NULL, screenType INTEGER NOT NULL, itemType INTEGER NOT NULL, screenId INTEGER NOT NULL, orderIndex INTEGER NOT NULL, layoutIndex INTEGER NOT NULL, appKeys TEXT, data TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS SCREEN_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, updateTime INTEGER NOT NULL, screenGravity INTEGER NOT NULL, visionOption INTEGER NOT NULL, screenType INTEGER NOT NULL, screenIndex INTEGER NOT NULL, hCapacity INTEGER NOT NULL, vCapacity INTEGER NOT NULL, masterScreenId INTEGER NOT NULL, slaveScreenIds TEXT)");


            App.getInstance().onSchemaChanged();
        }
    };

    /**
     * Only adds ICON_DEFINE_TABLE; IF NOT EXISTS makes the step harmless if the table is already
     * there.
     */
    public static final Migration migration7To8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS ICON_DEFINE_TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, data TEXT)");
            App.getInstance().onSchemaChanged();
        }
    };

    /**
     * APP_ICON_TABLE is keyed by appKey, so each app entry holds one cached icon and blur bitmap
     * as BLOBs.
     */
    public static final Migration migration8To9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS APP_ICON_TABLE (appKey TEXT NOT NULL, pkg TEXT, activity TEXT, user INTEGER NOT NULL, version INTEGER NOT NULL, shape INTEGER NOT NULL, iconPack TEXT, color INTEGER NOT NULL, densityDpi INTEGER NOT NULL, iconBytes BLOB, blurBytes BLOB, PRIMARY KEY(appKey))");
            App.getInstance().onSchemaChanged();
        }
    };

    public static final Migration migration9To10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The added BLOB column is nullable, so existing icon rows read NULL for
            // customIconBytes. This step relies on APP_ICON_TABLE from 8→9 and would fail if that
            // table were missing.
            database.execSQL("ALTER TABLE APP_ICON_TABLE  ADD COLUMN customIconBytes BLOB");
            App.getInstance().onSchemaChanged();
        }
    };


    /**
     * Creates four new tables without touching existing data. Unlike steps 5→6 through 9→10, it
     * does not call onSchemaChanged.
     */
    public static final Migration migration10To11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS Page (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pageType` INTEGER NOT NULL, `gravity` INTEGER NOT NULL, `row` INTEGER NOT NULL, `col` INTEGER NOT NULL, `capacity` INTEGER NOT NULL, `vItemPaddingPercent` REAL NOT NULL, `hItemPaddingPercent` REAL NOT NULL, `leftEdgePaddingPercent` REAL NOT NULL, `rightEdgePaddingPercent` REAL NOT NULL, `topEdgePaddingPercent` REAL NOT NULL, `bottomEdgePaddingPercent` REAL NOT NULL, `gridSplitMultiple` INTEGER NOT NULL, `homeIndex` INTEGER NOT NULL, `realIndex` INTEGER NOT NULL, `isScrollable` INTEGER NOT NULL)");

            database.execSQL("CREATE TABLE IF NOT EXISTS LABEL_TABLE (`version` INTEGER NOT NULL, `label` TEXT, `customLabel` TEXT, `language` TEXT, `sortKey` TEXT, `appCategory` INTEGER NOT NULL, `customCategoryName` TEXT, `color` INTEGER NOT NULL, `customColor` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `freq` INTEGER NOT NULL, `appKey` TEXT NOT NULL, `pkg` TEXT, `activity` TEXT, `user` INTEGER NOT NULL, PRIMARY KEY(`appKey`))");

            database.execSQL("CREATE TABLE IF NOT EXISTS META (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `containerType` INTEGER NOT NULL, `containerId` INTEGER NOT NULL, `row` INTEGER NOT NULL, `col` INTEGER NOT NULL, `screen` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `label` TEXT, `component` TEXT, `coreId` TEXT, `user` INTEGER NOT NULL, `cellX` INTEGER NOT NULL, `cellY` INTEGER NOT NULL, `spanX` INTEGER NOT NULL, `spanY` INTEGER NOT NULL, `xRatio` REAL NOT NULL, `yRatio` REAL NOT NULL, `wRatio` REAL NOT NULL, `hRatio` REAL NOT NULL, `iconType` INTEGER NOT NULL, `iconRes` TEXT, `isPrivate` INTEGER NOT NULL)");

            database.execSQL("CREATE TABLE IF NOT EXISTS ICON_LIB (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `iconBytes` BLOB)");
        }
    };

    public static final Migration migration11To12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // desc and action are SQLite keywords, so the backtick quoting is what lets them be
            // used as column names here.
            database.execSQL("CREATE TABLE IF NOT EXISTS RECENT_RESULTS (`recentKey` TEXT NOT NULL, `type` INTEGER NOT NULL, `desc` TEXT, `action` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`recentKey`))");
        }
    };

    public static final Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite refuses to add a NOT NULL column without a non-null default. DEFAULT 0
            // satisfies that and gives every existing label row installTime 0.
            database.execSQL("ALTER TABLE LABEL_TABLE  ADD COLUMN installTime INTEGER NOT NULL DEFAULT 0");
            database.execSQL("CREATE TABLE IF NOT EXISTS CATEGORY_DATA (`appCategory` INTEGER NOT NULL, `categoryName` TEXT, `orderIndex` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `icon` TEXT, PRIMARY KEY(`appCategory`))");
        }
    };


    public static final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Same rule as installTime: existing label rows get visibility 0.
            database.execSQL("ALTER TABLE LABEL_TABLE  ADD COLUMN visibility INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Keyed by appKey, so an app can appear at most once with a single rank.
            database.execSQL("CREATE TABLE IF NOT EXISTS MINIMAL_HOST (appKey TEXT NOT NULL, rank INTEGER NOT NULL, PRIMARY KEY(appKey))");
        }
    };

    public static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Same shape as MINIMAL_HOST plus holoType; a second insert for the same appKey
            // conflicts on the primary key.
            database.execSQL("CREATE TABLE IF NOT EXISTS HOLO_TABLE (appKey TEXT NOT NULL, rank INTEGER NOT NULL, holoType INTEGER NOT NULL, PRIMARY KEY(appKey))");
        }
    };

    public static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both added columns are nullable text, so existing category rows read NULL until they
            // are written.
            database.execSQL("ALTER TABLE CATEGORY_DATA ADD COLUMN cloudTag TEXT DEFAULT NULL");
            database.execSQL("ALTER TABLE CATEGORY_DATA ADD COLUMN customName TEXT DEFAULT NULL");
        }
    };

    /**
     * Double-checked locking: the first caller builds the database under the class lock, and later
     * callers return early without locking. Room applies the registered migrations in sequence
     * from the file's stored version up to the declared one; for example, from version 12 it runs
     * 12→13, 13→14 and so on. If a stored version has no registered path, Room fails when it opens
     * the database.
     */
    public static DnaDatabase getDatabase() {
        if (sInstance == null) {
            synchronized (DnaDatabase.class) {
                if (sInstance == null) {
                    // The application context is used so the singleton never holds on to a
                    // shorter-lived context. allowMainThreadQueries lets DAO calls run on the UI
                    // thread without Room throwing.
                    sInstance = Room.databaseBuilder(App.getContext().getApplicationContext(),
                                    DnaDatabase.class, "dna_database").allowMainThreadQueries()
                            .addMigrations(migration1To2, migration2To3, migration3To4, migration4To5,
                                    migration5To6, migration6To7, migration7To8, migration8To9, migration9To10,
                                    migration10To11, migration11To12, migration12To13, migration13To14,
                                    migration14To15, migration15To16, migration16To17)
                            .build();
                }
            }
        }
        return sInstance;
    }

    /**
     * Every DAO must be obtained from the instance returned by getDatabase, because these
     * accessors are abstract here.
     */
    public abstract AppIconDao appIconDao();

    public abstract AppStartDao appStartDao();

    public abstract BingWallpaperDao bingWallpaperDao();

    public abstract CategoryDao categoryDao();

    public abstract HoloDao holoDao();

    public abstract IconDefineDao iconDefineDao();

    public abstract IconLibDao iconLibDao();

    public abstract LabelDao labelDao();

    public abstract MetaDao metaDao();

    public abstract MinimalHostDao minimalHostDao();

    public abstract PageDao pageDao();

    public abstract RecentResultDao recentResultDao();

    public abstract ScreenDao screenDao();

    public abstract CommonItemDao commonItemDao();
}
