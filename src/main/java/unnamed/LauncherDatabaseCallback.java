/*
 * Database open-helper callback that creates, migrates, verifies and opens the launcher database.
 * onCreate and migrate build the schema through TaggedWrapper, and they record an identity hash in
 * room_master_table. onOpen checks that hash, or validates the schema when the table is missing.
 * It then enables foreign keys, initializes the database object held by the helper, and runs the
 * registered callbacks' onOpen. onOpen ends by clearing configuration, so a later migrate or
 * onDowngrade throws IllegalStateException.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class LauncherDatabaseCallback extends ChildBalancer {
    public final TaggedWrapper helper;
    /**
     * Not final because onOpen sets it to null. Once it is null, migrate has no migration
     * container and no destructive fallback to use.
     */
    public DatabaseConfiguration configuration;
    public final List callbacks;

    public LauncherDatabaseCallback(DatabaseConfiguration config, TaggedWrapper helper) {
        super(6);
        // Throws NullPointerException when config is null, before any field is assigned.
        config.getClass();
        // Taken once from the configuration, so the callbacks stay usable after onOpen clears
        // configuration.
        callbacks = config.callbacks;
        configuration = config;
        this.helper = helper;
    }

    @Override
    public final void migrate(SqliteDbConnection db, int startVersion, int endVersion) throws IOException {
        SQLiteDatabase sqlDb = db.database;

        // A migration path is only searched for while a configuration is held. A null
        // configuration, or a null path, falls through to the checks below.
        if (configuration != null) {
            MigrationContainer migrationContainer = configuration.migrationContainer;

            migrationContainer.getClass();

            List path = LauncherUtils5.findMigrationPath(migrationContainer, startVersion, endVersion);
            if (path != null) {
                // Runs once, before the first migration in the path.
                LauncherCompatUtils.dropFtsSyncTriggers(db);
                Iterator mi = path.iterator();
                // Migrations run in the order the path lists them, each on the same connection.
                while (mi.hasNext()) {
                    Migration migration = (Migration) mi.next();
                    migration.migrate(db);
                }

                // The schema is checked only after every step has run. Only a passing check
                // records the identity hash; a failing one is logged instead. Either way the
                // method returns here, skipping the table drop and recreate below.
                ThemeApplyResult result = TaggedWrapper.validateSchema(db);
                if (result.applied) {
                    sqlDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    sqlDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '785446d60802d8965f1edae6b9acdd23')");
                } else {
                    SchemaLogger.logMismatch(result.themeId, "Migration didn't properly handle: ");
                }
                return;
            }
        }

        DatabaseConfiguration config = configuration;
        // A missing configuration, or a configuration that demands a migration for this version
        // pair, makes the upgrade fail instead of losing data.
        if (config == null || config.isMigrationRequired(startVersion, endVersion)) {
            throw new IllegalStateException("A migration from " + startVersion + " to " + endVersion + " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
        }

        // With fallback enabled, every table and view listed in sqlite_master is dropped. Without
        // it, only the fixed list of twelve tables in the else branch is dropped.
        if (config.fallbackToDestructive) {
            String query = "SELECT name, type FROM sqlite_master WHERE type = 'table' OR type = 'view'";

            StateHolder2 queryPart = new StateHolder2(query, (Object) null, false, 17);
            Cursor cursor = db.query(queryPart);
            List tablePairs;
            try {
                // Names are collected first and dropped only after the cursor is closed, so no
                // DROP runs while the query cursor is still open.
                List pairs = AppUtils3.createDefault();
                while (cursor.moveToNext()) {
                    String tableId = cursor.getString(0);

                    tableId.getClass();
                    // Internal sqlite_ objects and android_metadata are kept and never dropped.
                    if (StringUtilsKt.startsWith(tableId, "sqlite_", false) || tableId.equals("android_metadata")) {
                        continue;
                    }

                    String type = cursor.getString(1);

                    // True only when the type is exactly "view". For example, the row
                    // ("app_icons", "table") becomes Pair2("app_icons", false) and is removed with
                    // DROP TABLE IF EXISTS app_icons.
                    Boolean isView = java.util.Objects.equals(type, "view");
                    pairs.add(new Pair2(tableId, isView));
                }
                tablePairs = AppUtils3.markCompleted(pairs);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    LauncherCompatUtils.closeWithSuppressed(cursor, e);
                }
            }

            cursor.close();
            ListIterator li = tablePairs.listIterator(0);

            while (li.hasNext()) {
                Pair2 pair = (Pair2) li.next();

                String tableId = (String) pair.first;
                Boolean isView = (Boolean) pair.second;
                if (isView.booleanValue()) {
                    sqlDb.execSQL("DROP VIEW IF EXISTS " + tableId);
                } else {
                    sqlDb.execSQL("DROP TABLE IF EXISTS " + tableId);
                }
            }
        } else {
            // IF EXISTS makes each drop a no-op when that table is absent, so a partly built
            // database is handled too.
            sqlDb.execSQL("DROP TABLE IF EXISTS `app_labels`");
            sqlDb.execSQL("DROP TABLE IF EXISTS `app_icons`");
            sqlDb.execSQL("DROP TABLE IF EXISTS `resources`");
            sqlDb.execSQL("DROP TABLE IF EXISTS `app_categories`");
            sqlDb.execSQL("DROP TABLE IF EXISTS `home_metadata`");
            sqlDb.execSQL("DROP TABLE IF EXISTS `icon_packs`");
            sqlDb.execSQL("DROP TABLE IF EXISTS `app_alphabets`");
            sqlDb.execSQL("DROP TABLE IF EXISTS `app_usage`");
            sqlDb.execSQL("DROP TABLE IF EXISTS `recent_searches`");
            sqlDb.execSQL("DROP TABLE IF EXISTS `launcher_studio_themes`");
            sqlDb.execSQL("DROP TABLE IF EXISTS `drawer_folders`");
            sqlDb.execSQL("DROP TABLE IF EXISTS `drawer_folder_items`");
        }

        List callbacks = this.callbacks;
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                RoomCallback callback = (RoomCallback) it.next();

                callback.getClass();
            }
        }

        // Whichever branch dropped the tables, the full schema is rebuilt here.
        TaggedWrapper.createTables(db);
    }

    @Override
    public final void onPreMigrate(SqliteDbConnection db) {
    }

    @Override
    public final void onCreate(SqliteDbConnection db) throws IOException {
        // Counts every schema object except android_metadata. A count of zero means the file is
        // empty. Any other count means it already holds a schema, which must then pass validation.
        String query = "SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'";

        StateHolder2 queryPart = new StateHolder2(query, (Object) null, false, 17);
        Cursor cursor = db.query(queryPart);
        boolean rooms_master_table;
        try {
            // An empty result leaves the flag false, so the schema is validated. A count of 3 also
            // gives false; only a count of 0 gives true.
            rooms_master_table = cursor.moveToFirst() && cursor.getInt(0) == 0;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                LauncherCompatUtils.closeWithSuppressed(cursor, e);
            }
        }

        cursor.close();
        TaggedWrapper.createTables(db);
        if (!rooms_master_table) {
            // An existing schema that fails validation is logged, and the method returns before
            // the identity hash is written.
            ThemeApplyResult result = TaggedWrapper.validateSchema(db);
            if (!result.applied) {
                SchemaLogger.logMismatch(result.themeId, "Pre-packaged database has an invalid schema: ");
                return;
            }
        }

        SQLiteDatabase sqlDb = db.database;
        // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites any
        // earlier hash instead of failing on the duplicate key.
        sqlDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        sqlDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '785446d60802d8965f1edae6b9acdd23')");

        List callbacks = this.callbacks;
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                RoomCallback callback = (RoomCallback) it.next();

                callback.getClass();
            }
        }
    }

    @Override
    public final void onDowngrade(SqliteDbConnection db, int startVersion, int endVersion) throws IOException {
        // A downgrade goes through migrate with the same arguments. For example, going from 7 to 5
        // looks for a migration path from 7 to 5.
        this.migrate(db, startVersion, endVersion);
    }

    @Override
    public final void onOpen(SqliteDbConnection db) throws IOException {
        SQLiteDatabase sqlDb = db.database;

        boolean initialized;

        // SELECT 1 yields 1 when the table exists, so getInt returning non-zero marks the database
        // as already initialized.
        String query = "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'";

        StateHolder2 queryPart = new StateHolder2(query, (Object) null, false, 17);
        Cursor cursor = db.query(queryPart);
        try {
            initialized = cursor.moveToFirst() && cursor.getInt(0) != 0;
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                LauncherCompatUtils.closeWithSuppressed(cursor, e);
            }
        }

        cursor.close();
        if (initialized) {
            String query2 = "SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1";
            StateHolder2 queryPart2 = new StateHolder2(query2, (Object) null, false, 17);
            Cursor cursor2 = db.query(queryPart2);

            String identityHash;
            try {
                // A master table with no row 42 gives a null hash. Null matches neither accepted
                // value, so it is reported.
                if (cursor2.moveToFirst()) {
                    identityHash = cursor2.getString(0);
                } else {
                    identityHash = null;
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    LauncherCompatUtils.closeWithSuppressed(cursor2, e);
                }
            }

            cursor2.close();
            // Two identity hashes are accepted. Any other value is reported, and the method
            // returns before foreign keys, initialization and callbacks run, and before
            // configuration is cleared.
            if (!"785446d60802d8965f1edae6b9acdd23".equals(identityHash) && !"f2afd44f30063caf558d32742292ba65".equals(identityHash)) {
                ErrorReporter.report(ConcatHelpers.concatTwo("Room cannot verify the data integrity. Looks like you've changed schema" +
                        " but forgot to update the version number. You can simply fix this by increasing the version number." +
                        " Expected identity hash: 785446d60802d8965f1edae6b9acdd23, found: ", identityHash));
                return;
            }
        } else {
            // Without a master table, the existing schema must validate before the hash is
            // recorded.
            ThemeApplyResult result = TaggedWrapper.validateSchema(db);
            if (!result.applied) {
                SchemaLogger.logMismatch(result.themeId, "Pre-packaged database has an invalid schema: ");
                return;
            }

            sqlDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            sqlDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '785446d60802d8965f1edae6b9acdd23')");
        }

        // The helper's payload must be a LauncherDatabase_Impl, or this cast throws
        // ClassCastException.
        RoomDatabase db2 = (LauncherDatabase_Impl) helper.payload;
        // Foreign keys are switched on before initialization and before any callback sees the
        // connection.
        sqlDb.execSQL("PRAGMA foreign_keys = ON");
        db2.initialize(db);

        List callbacks = this.callbacks;
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                RoomCallback rcallback = (RoomCallback) it.next();

                // Callbacks receive onOpen in list order.
                rcallback.onOpen(db);
            }
        }

        // Clearing the configuration means that migrate, called after a successful open, throws
        // IllegalStateException.
        configuration = null;
    }
}
