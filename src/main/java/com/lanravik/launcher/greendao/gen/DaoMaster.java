package com.lanravik.launcher.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The greenDAO master of this package's schema: it registers the package's three DAOs
 * (BingImgInfo, MergeNameInfo, WidgetCardLayoutInfo), creates and drops their tables, and opens
 * DaoSessions over one database.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of all DAOs of the schema. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BingImgInfoDao.createTable(db, ifNotExists);
        MergeNameInfoDao.createTable(db, ifNotExists);
        WidgetCardLayoutInfoDao.createTable(db, ifNotExists);
    }

    /** Drops the tables of all DAOs of the schema. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BingImgInfoDao.dropTable(db, ifExists);
        MergeNameInfoDao.dropTable(db, ifExists);
        WidgetCardLayoutInfoDao.dropTable(db, ifExists);
    }

    /** A session over a new development database of this name (dropped and made again on upgrade). */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BingImgInfoDao.class);
        registerDaoClass(MergeNameInfoDao.class);
        registerDaoClass(WidgetCardLayoutInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the schema's tables when the database is first made. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** An OpenHelper that drops all tables and makes them again on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
                    + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
