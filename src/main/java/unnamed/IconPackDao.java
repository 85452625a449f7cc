package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the icon_packs table (rows of IconPackEntity, keyed by pkg_name). database and
 * db name the same database, as the callers read it under both names. Every write calls b and c
 * first, v after the work, and q in a finally block, like the other DAOs.
 */
public final class IconPackDao implements BaseDao {
    public final RoomDatabase database;
    public final RoomDatabase db;
    public final EntityUpsertAdapter insertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;
    /** DELETE FROM icon_packs WHERE pkg_name = ? */
    public final LauncherStatementProvider deleteStatement;

    public IconPackDao(RoomDatabase database) {
        this.database = database;
        this.db = database;
        this.insertAdapter = new EntityUpsertAdapter(database, 6);
        this.deleteAdapter = new EntityDeleteUpdateAdapter(database, 10);
        this.updateAdapter = new EntityDeleteUpdateAdapter(database, 11);
        this.deleteStatement = new LauncherStatementProvider(database, 12);
    }

    @Override
    public final long insert(Object entity) {
        IconPackEntity pack = (IconPackEntity) entity;
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            long id = insertAdapter.insertAndReturnId(pack);
            database.v();
            return id;
        } finally {
            database.q();
        }
    }

    @Override
    public final long[] insertAll(List entities) {
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            long[] ids = insertAdapter.insertAndReturnIdsArray(entities);
            database.v();
            return ids;
        } finally {
            database.q();
        }
    }

    @Override
    public final void update(Object entity) {
        IconPackEntity pack = (IconPackEntity) entity;
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            updateAdapter.handle(pack);
            database.v();
        } finally {
            database.q();
        }
    }

    @Override
    public final void updateAll(List entities) {
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            updateAdapter.handleMultiple(entities);
            database.v();
        } finally {
            database.q();
        }
    }

    @Override
    public final void delete(Object entity) {
        IconPackEntity pack = (IconPackEntity) entity;
        RoomDatabase database = this.database;
        database.b();
        database.c();
        try {
            deleteAdapter.handle(pack);
            database.v();
        } finally {
            database.q();
        }
    }

    /**
     * Deletes the row of one pack package. A null name binds NULL, which matches no row.
     */
    public final void delete(String packageName) {
        RoomDatabase database = this.database;
        database.b();
        SqliteConnectionBase statement = deleteStatement;
        SqlStatement compiled = statement.c();
        if (packageName == null) {
            compiled.e(1);
        } else {
            compiled.o(1, packageName);
        }
        try {
            database.c();
            try {
                compiled.f();
                database.v();
            } finally {
                database.q();
            }
        } finally {
            statement.release(compiled);
        }
    }

    /**
     * Every stored pack, ordered by name.
     */
    public final List getAll() {
        SqliteStatement2 query = SqliteStatement2.obtain(0, "SELECT * FROM icon_packs ORDER BY name ASC");
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = database.query(query);
        try {
            int pkgName = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg_name");
            int activityName = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity_name");
            int name = ActionDispatcher.getColumnIndexOrThrow(cursor, "name");
            int version = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");
            int enabled = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enable");
            int priority = ActionDispatcher.getColumnIndexOrThrow(cursor, "priority");
            int allCount = ActionDispatcher.getColumnIndexOrThrow(cursor, "all_count");
            int matchedCount = ActionDispatcher.getColumnIndexOrThrow(cursor, "matched_count");
            int appliedBackground = ActionDispatcher.getColumnIndexOrThrow(cursor, "applied_background");
            int backgrounds = ActionDispatcher.getColumnIndexOrThrow(cursor, "backgrounds");
            int mask = ActionDispatcher.getColumnIndexOrThrow(cursor, "mask");
            int overlay = ActionDispatcher.getColumnIndexOrThrow(cursor, "overlay");
            ArrayList<IconPackEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                IconPackEntity pack = new IconPackEntity();
                pack.pkgName = cursor.isNull(pkgName) ? null : cursor.getString(pkgName);
                pack.activityName = cursor.isNull(activityName) ? null : cursor.getString(activityName);
                pack.name = cursor.isNull(name) ? null : cursor.getString(name);
                pack.version = cursor.getLong(version);
                pack.enabled = cursor.getInt(enabled) != 0;
                pack.priority = cursor.getInt(priority);
                pack.allCount = cursor.getInt(allCount);
                pack.matchedCount = cursor.getInt(matchedCount);
                pack.appliedBackground = cursor.getLong(appliedBackground);
                pack.backgrounds = Converters.toList(cursor.isNull(backgrounds) ? null : cursor.getString(backgrounds));
                pack.mask = cursor.getLong(mask);
                pack.overlay = cursor.getLong(overlay);
                result.add(pack);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
