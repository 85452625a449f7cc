/*
 * Serves as the store named icon_packs, opening its DAO on the launcher database and offering two
 * single-value lookups keyed by package name. Each lookup binds the name, or NULL, to a
 * one-parameter statement and calls checkQueryAllowed before it runs the query. It reads column 0
 * of the first row and closes the cursor and releases the statement in finally.
 */
package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase;

public final class IconPackVersionStore
        extends AsyncDataStore {
    @Override public final String getStoreName() {
        return "icon_packs";
    }

    // The store is the icon_packs DAO, which queryVersion and queryCount read.
    @Override public final BaseDao createStore() {
        return new IconPackDao(LauncherDatabase.getInstance(true));
    }

    /**
     * Returns the pack's stored version, or null when no row matches or the version column is
     * NULL.
     */
    public final Long queryVersion(
            String iconPack) {

        RoomDatabase db = ((IconPackDao) this.store).database;
        java.lang.String sql = "SELECT version FROM icon_packs WHERE pkg_name = ?";
        SqliteStatement2 statement =
                SqliteStatement2.obtain(1, sql);

        // A null name binds SQL NULL, and since pkg_name = NULL is never true in SQL, that lookup
        // finds no row and returns null.
        if (iconPack == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, iconPack);
        }

        db.checkQueryAllowed();
        Cursor cursor =
                IconEditHelper.queryCursor(db, statement);
        try {
            Long ct = null;
            if (cursor.moveToFirst()) {
                // Index 0 is the version column, the only one selected.
                int barometer = 0;
                if (!cursor.isNull(barometer)) {
                    ct = Long.valueOf(cursor.getLong(barometer));
                }
            }
            return ct;
        } finally {
            // These run even when reading throws, so the cursor and the statement are never left
            // open by an error.
            cursor.close();
            statement.release();
        }
    }

    /**
     * The pack's icon count (all_count), or null when no row exists or the count is NULL; read
     * like queryVersion.
     */
    public final Long queryCount(String iconPack) {
        RoomDatabase db = ((IconPackDao) this.store).database;
        SqliteStatement2 statement = SqliteStatement2.obtain(1, "SELECT all_count FROM icon_packs WHERE pkg_name = ?");
        if (iconPack == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, iconPack);
        }
        db.checkQueryAllowed();
        Cursor cursor = IconEditHelper.queryCursor(db, statement);
        try {
            Long count = null;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                count = Long.valueOf(cursor.getLong(0));
            }
            return count;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
