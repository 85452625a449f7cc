package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

/**
 * One upgrade step of the launcher database (LauncherDatabase.MIGRATION_1_2 .. MIGRATION_6_7;
 * kind 10..15 names the step). Each step brings an older database up to the current schema
 * without losing rows: the tables and indexes it lacks are created (MultiTypeHolder3.createTables
 * only adds what is missing), and the columns added since, the ones the schema gives a default,
 * are added where PRAGMA table_info does not list them. A step finds nothing left to do when an
 * earlier one already brought the database up to date.
 */
public final class Migration extends TableMigration {
    public final int kind;

    public Migration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(PrepareStatementFactory statements) {
        SqliteDbConnection db = statements.connection;
        MultiTypeHolder3.createTables(db);
        addColumn(db, "app_labels", "custom_icon_path", "TEXT DEFAULT ''");
        addColumn(db, "home_metadata", "custom_label", "TEXT DEFAULT ''");
        addColumn(db, "home_metadata", "custom_icon_path", "TEXT DEFAULT ''");
        addColumn(db, "home_metadata", "is_visible", "INTEGER NOT NULL DEFAULT 1");
        addColumn(db, "app_usage", "source", "INTEGER NOT NULL DEFAULT 0");
    }

    private static void addColumn(SqliteDbConnection db, String table, String column, String definition) {
        if (!LauncherDatabase.hasColumn(db, table, column)) {
            db.database.execSQL("ALTER TABLE `" + table + "` ADD COLUMN `" + column + "` " + definition);
        }
    }
}
