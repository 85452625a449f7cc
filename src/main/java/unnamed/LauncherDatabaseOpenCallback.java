/*
 * Open callback for the launcher's SQLite store: it builds the schema on a fresh database,
 * upgrades either through registered migrations or by dropping and recreating tables, and checks a
 * stored identity hash when the database is opened. writeRange goes down the same upgrade path as
 * writeItems. The configuration field feeds the migration lookup and is cleared at the end of a
 * successful writeFooter. MultiTypeHolder3 supplies table creation and schema validation, and
 * connection.query reads sqlite_master.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LauncherDatabaseOpenCallback extends SwipeDragCallback {
    /**
     * Taken from the configuration at construction and kept after configuration is cleared. It may
     * be null, and then every callback loop is skipped.
     */
    public final List<RoomCallback> callbacks;
    public final MultiTypeHolder3 helper;
    public DatabaseConfiguration configuration;

    public LauncherDatabaseOpenCallback(DatabaseConfiguration configuration, MultiTypeHolder3 helper) {
        super(7);
        this.configuration = configuration;
        this.callbacks = configuration.callbacks;
        this.helper = helper;
    }

    @Override
    public final void onAttached(SqliteDbConnection connection) {
        // No op.
    }

    @Override
    public final void writeItems(SqliteDbConnection connection,
                               int oldVersion,
                               int newVersion) throws IOException {
        SQLiteDatabase database = connection.database;
        // migrations stays null when there is no configuration or when findMigrationPath finds no
        // path from oldVersion to newVersion. Only a non-null list takes the migration branch.
        List<TableMigration> migrations = null;
        if (configuration != null) {
            List<TableMigration> migrations2 = LauncherUtils5.findMigrationPath(configuration.migrationContainer,
                    oldVersion, newVersion);
            if (migrations2 != null) {
                migrations = migrations2;
            }
        }
        if (migrations != null) {
            // Sync triggers are dropped before the first migration runs. Each migration then gets
            // its own statement factory over the same connection, and the migrations run in list
            // order.
            IconEditHelper.dropFtsSyncTriggers(new PrepareStatementFactory(connection));
            for (TableMigration migration : migrations) {
                migration.migrate(new PrepareStatementFactory(connection));
            }
            // Validation runs once on the migrated schema, so it checks the combined result of
            // every migration in the list.
            ValidationResult validationResult =
                    MultiTypeHolder3.validateSchema(connection);
            // The identity row is written only for a valid schema; an invalid one is logged and
            // the upgrade fails.
            if (validationResult.valid) {
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a7700507c0c60b69ca3c268ac6cace7')");
            } else {
                Logs.info(validationResult.message, "Migration didn't properly handle: ");
            }
            // This return skips the destructive and missing-migration paths below, even when
            // validation failed.
            return;
        }
        // With no migration list the outcome depends on this flag. It is true when configuration
        // is null or isMigrationRequired reports true, and then the IllegalStateException below is
        // thrown; otherwise tables are dropped and recreated.
        final boolean migrationMissing = configuration == null
                || configuration.isMigrationRequired(oldVersion, newVersion);
        if (!migrationMissing) {
            if (configuration.fallbackToDestructive) {
                // Drop every table and view except SQLite's and Android's own.
                List<TableEntry> tables = new ArrayList<TableEntry>();
                // Lists every table and view in sqlite_master, so the drop also covers tables that
                // are not in the fixed list below.
                Cursor query = connection
                        .query(new StateHolder2(
                                "SELECT name, type FROM "
                                        + "sqlite_master WHERE type = 'table' OR type = 'view'",
                                null, false, 17
                        ));
                try {
                    while (query.moveToNext()) {
                        final String name = query.getString(0);
                        // The prefix test is case-sensitive, since its ignoreCase argument is
                        // false.
                        if (kotlin.text.StringsKt.startsWith(name, "sqlite_", false)
                                || name.equals("android_metadata")) {
                            continue;
                        }
                        // The type column decides whether the entry is later dropped as a view or
                        // as a table.
                        final Boolean isView = Logger5
                                .equalsNullable(query.getString(1),"view");
                        tables.add(new TableEntry(name, isView));
                    }
                } finally {
                    query.close();
                }
                // Drops run only after the cursor is closed, so sqlite_master is not changed while
                // it is being read.
                for (TableEntry entry : tables) {
                    if (entry.isView) {
                        StringBuilder dropView = new StringBuilder("DROP VIEW IF EXISTS ");
                        dropView.append(entry.name);
                        database.execSQL(dropView.toString());
                    } else {
                        StringBuilder dropTable = new StringBuilder("DROP TABLE IF EXISTS ");
                        dropTable.append(entry.name);
                        database.execSQL(dropTable.toString());
                    }
                }
            } else {
                // Without the destructive flag, only these twelve launcher tables are dropped, and
                // any other table or view is left in place.
                database.execSQL("DROP TABLE IF EXISTS `app_labels`");
                database.execSQL("DROP TABLE IF EXISTS `app_icons`");
                database.execSQL("DROP TABLE IF EXISTS `resources`");
                database.execSQL("DROP TABLE IF EXISTS `app_categories`");
                database.execSQL("DROP TABLE IF EXISTS `home_metadata`");
                database.execSQL("DROP TABLE IF EXISTS `icon_packs`");
                database.execSQL("DROP TABLE IF EXISTS `app_alphabets`");
                database.execSQL("DROP TABLE IF EXISTS `app_usage`");
                database.execSQL("DROP TABLE IF EXISTS `recent_searches`");
                database.execSQL("DROP TABLE IF EXISTS `launcher_studio_themes`");
                database.execSQL("DROP TABLE IF EXISTS `drawer_folders`");
                database.execSQL("DROP TABLE IF EXISTS `drawer_folder_items`");
            }
            if (callbacks != null) {
                for (RoomCallback callback : callbacks) {
                    callback.getClass();
                }
            }
            // Tables are recreated after either drop path, so the upgrade ends with the launcher
            // tables present again and empty.
            MultiTypeHolder3.createTables(connection);
        } else {
            throw new IllegalStateException("A migration from " + oldVersion + " to "
                    + newVersion + " was required but not found. Please provide the "
                    + "necessary Migration path via "
                    + "RoomDatabase.Builder.addMigration(Migration ...) or allow for "
                    + "destructive migrations via one of the "
                    + "RoomDatabase.Builder.fallbackToDestructiveMigration* methods.");
        }
    }

    @Override
    public final void writeHeader(SqliteDbConnection connection) throws IOException {
        // The query counts sqlite_master entries other than android_metadata, and
        // hasRoomMasterTable is true only when a row comes back with count 0. Example: a fresh
        // database holding only android_metadata gives 0, so the flag is true and validation is
        // skipped; a database that already holds tables gives a positive count, so the flag is
        // false.
        boolean hasRoomMasterTable;
        Cursor cursor =
                connection.query(
                        new StateHolder2(
                                "SELECT count(*) FROM sqlite_master WHERE name != "
                                        + "'android_metadata'",
                                null, false, 17
                        ));
        try {
            hasRoomMasterTable = cursor.moveToFirst() && cursor.getInt(0) == 0;
        } finally {
            cursor.close();
        }

        // Tables are created before validation, so a database that already had entries is checked
        // against the complete schema. If validation fails, the method returns without writing the
        // identity row.
        MultiTypeHolder3.createTables(connection);
        if (!hasRoomMasterTable) {
            final ValidationResult validation =
                    MultiTypeHolder3.validateSchema(connection);
            if (!validation.valid) {
                Logs.info(validation.message, "Pre-packaged database has an invalid schema: ");
                return;
            }
        }
        SQLiteDatabase database = connection.database;
        // The identity row always has id 42, and INSERT OR REPLACE keeps a single row however
        // often this runs.
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a7700507c0c60b69ca3c268ac6cace7')");
        if (callbacks != null) {
            for (RoomCallback callback : callbacks) {
                callback.getClass();
            }
        }
    }

    @Override
    public final void writeRange(SqliteDbConnection connection,
            int oldVersion, int newVersion) throws IOException {
        writeItems(connection, oldVersion, newVersion);
    }

    @Override
    public final void writeFooter(SqliteDbConnection connection) throws IOException {
        // foundEntity is true only when room_master_table exists as a table. It decides between
        // checking the stored hash and validating the schema before writing the hash.
        boolean foundEntity;
        SQLiteDatabase database = connection.database;
        Cursor cursor =
                connection.query(
                        new StateHolder2(
                                "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name="
                                        + "'room_master_table'",
                                null, false, 17));
        try {
            foundEntity = cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
        }

        if (foundEntity) {
            String identityHash = null;
            // Only the row with id 42 is read, and LIMIT 1 keeps at most one value.
            Cursor identityCursor =
                    connection.query(
                            new StateHolder2(
                                    "SELECT identity_hash FROM room_master_table WHERE id ="
                                            + " 42 LIMIT 1",
                                    null, false, 17));
            try {
                if (identityCursor.moveToFirst()) {
                    identityHash = identityCursor.getString(0);
                }
            } finally {
                identityCursor.close();
            }
            // Two hashes are accepted. Any other, including a missing row, logs and throws before
            // foreign keys are enabled and before onOpen callbacks run, and configuration is kept.
            if (!"6a7700507c0c60b69ca3c268ac6cace7".equals(identityHash) && !"0d0809d9df6cc026043d7e552e55b92d".equals(identityHash)) {
                String message = "Room cannot verify the data integrity. Looks like"
                        + " you've changed schema but forgot to update the version number. You can"
                        + " simply fix this by increasing the version number. Expected identity"
                        + " hash: 6a7700507c0c60b69ca3c268ac6cace7, found: " + identityHash;
                Logger4.warn(message);
                throw new IllegalStateException(message);
            }
        } else {
            // With no identity table, an invalid schema returns early: foreign keys stay off, no
            // onOpen callback runs and configuration is not cleared. A valid schema gets the
            // identity row written.
            ValidationResult validation = MultiTypeHolder3.validateSchema(connection);
            if (!validation.valid) {
                Logs.info(validation.message, "Pre-packaged database has an invalid schema: ");
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a7700507c0c60b69ca3c268ac6cace7')");
        }
        // The open steps run in a fixed order: foreign keys are switched on, then db.r gets a
        // statement factory over this connection, then each callback's onOpen runs in list order.
        RoomDatabase db = (LauncherDatabase_Impl) helper.target;
        database.execSQL("PRAGMA foreign_keys = ON");
        db.r(new PrepareStatementFactory(connection));
        if (callbacks != null) {
            for (RoomCallback callback : callbacks) {
                callback.onOpen(connection);
            }
        }
        // Once configuration is cleared, a later writeItems or writeRange finds no migration path
        // and throws.
        this.configuration = null;
    }

}
