/*
 * Reads and deletes rows of the "resources" table, where each row is keyed by icon pack package,
 * icon pack version and component. findResource binds those three keys into a single-row query and
 * maps the chosen row into a ResourceEntity. deleteByPackage removes all of a pack's rows through
 * the underlying SQLite database. Both methods reach the database through the inherited dao field,
 * cast to ResourceDao.
 */
package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase;

public final class IconPackResourceDao extends DaoBase {

    @Override
    public final BaseDao getDao() {
        return LauncherDatabase.getInstance(true).getDrawerFolderDao();
    }

    @Override
    public final String getTableName() {
        return "resources";
    }

    /**
     * Returns the best matching row, or null when no row matches.
     */
    public final ResourceEntity findResource(long iconPackVersion, String packageName, String componentName) {
        final RoomDatabase db = ((ResourceDao) this.dao).database;
        // Rows that have a res_item sort first, then higher ids; LIMIT 1 keeps only the top one.
        // For example, with id 5 (res_item null) and id 3 (res_item set), id 3 is returned.
        final String sql = "SELECT * FROM resources WHERE icon_pack_pkg = ? AND icon_pack_version = ? AND component = ? ORDER BY CASE WHEN res_item IS NOT NULL THEN 0 ELSE 1 END, id DESC LIMIT 1";
        // The 3 is the number of bind arguments, one for each "?" in the query.
        final SqliteStatement2 _statement = SqliteStatement2.acquire(3, sql);
        // A null key binds SQL NULL, and "= NULL" is never true in SQL, so a null package or
        // component matches no row and the method returns null.
        if (packageName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, packageName);
        }

        _statement.bindLong(2, iconPackVersion);
        if (componentName == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, componentName);
        }

        db.checkQueryAllowed();
        final Cursor cursor = LauncherCompatUtils.queryCursor(db, _statement);
        try {
            // Indices are resolved by column name, so the mapping does not depend on the column
            // order that SELECT * returns.
            final int columnIndexOrThrow = MiscUtils.getColumnIndexOrThrow("res_type", cursor);
            final int columnIndexOrThrow2 = MiscUtils.getColumnIndexOrThrow("res_item", cursor);
            final int columnIndexOrThrow3 = MiscUtils.getColumnIndexOrThrow("color", cursor);
            final int columnIndexOrThrow4 = MiscUtils.getColumnIndexOrThrow("icon_pack_pkg", cursor);
            final int columnIndexOrThrow5 = MiscUtils.getColumnIndexOrThrow("icon_pack_version", cursor);
            final int columnIndexOrThrow6 = MiscUtils.getColumnIndexOrThrow("component", cursor);
            final int columnIndexOrThrow7 = MiscUtils.getColumnIndexOrThrow("id", cursor);
            ResourceEntity _result = null;
            // An empty cursor makes moveToFirst false, leaving _result null.
            if (cursor.moveToFirst()) {
                _result = new ResourceEntity();
                _result.resType = cursor.getInt(columnIndexOrThrow);
                // Only the nullable text and blob columns are checked with isNull; res_type,
                // color, version and id are read as primitives.
                if (cursor.isNull(columnIndexOrThrow2)) {
                    _result.resItem = null;
                } else {
                    _result.resItem = cursor.getBlob(columnIndexOrThrow2);
                }

                _result.color = cursor.getInt(columnIndexOrThrow3);
                if (cursor.isNull(columnIndexOrThrow4)) {
                    _result.iconPackPkg = null;
                } else {
                    _result.iconPackPkg = cursor.getString(columnIndexOrThrow4);
                }

                _result.iconPackVersion = cursor.getLong(columnIndexOrThrow5);
                if (cursor.isNull(columnIndexOrThrow6)) {
                    _result.component = null;
                } else {
                    _result.component = cursor.getString(columnIndexOrThrow6);
                }

                _result.id = cursor.getLong(columnIndexOrThrow7);
            }

            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every cached resource row of the given icon pack, whatever its version, and returns
     * the number of rows removed. Must not run on the main thread.
     */
    public final int deleteByPackage(String packageName) {
        final RoomDatabase db = ((ResourceDao) this.dao).database;
        db.assertNotMainThread();
        return db.getDatabase().delete("resources", "icon_pack_pkg = ?", new String[]{packageName});
    }
}
