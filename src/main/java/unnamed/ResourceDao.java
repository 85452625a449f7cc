/*
 * Room data access for the resources table, whose rows carry a resource type, an optional blob, a
 * color, an icon pack package and version, and a component name. Whole-entity writes go through
 * the insert, update or delete adapter, each inside its own transaction. Reads bind arguments to a
 * SQL query, walk the cursor into ResourceEntity objects, then close the cursor and release the
 * query. The two targeted writes borrow a statement from a provider, run it in a transaction and
 * hand it back. Every method first calls assertNotMainThread.
 */
package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

public final class ResourceDao implements BaseDao {
    public final LauncherDatabase_Impl database;
    public final EntityUpsertAdapter insertAdapter;
    public final EntityDeleteUpdateAdapter deleteAdapter;
    public final EntityDeleteUpdateAdapter updateAdapter;
    public final SqlQueryProvider updateStringByIdStatement;
    public final SqlQueryProvider statementMode3;
    public final SqlQueryProvider statementMode4;
    public final SqlQueryProvider statementMode5;
    public final SqlQueryProvider statementMode6;
    public final SqlQueryProvider statementMode7;
    public final SqlQueryProvider deleteByIdAndComponentStatement;

    /**
     * Adapters and providers are built once per DAO and share its database. updateStringById uses
     * the provider made with 2, and deleteByIdAndComponent uses the one made with 8.
     */
    public ResourceDao(LauncherDatabase_Impl database) {
        this.database = database;
        insertAdapter = new EntityUpsertAdapter(database, 11);
        deleteAdapter = new EntityDeleteUpdateAdapter(database, 20);
        updateAdapter = new EntityDeleteUpdateAdapter(database, 21);
        updateStringByIdStatement = new SqlQueryProvider(database, 2);
        statementMode3 = new SqlQueryProvider(database, 3);
        statementMode4 = new SqlQueryProvider(database, 4);
        statementMode5 = new SqlQueryProvider(database, 5);
        statementMode6 = new SqlQueryProvider(database, 6);
        statementMode7 = new SqlQueryProvider(database, 7);
        deleteByIdAndComponentStatement = new SqlQueryProvider(database, 8);
    }

    @Override
    public final long[] insertAll(List list) {
        // The transaction makes the batch all-or-nothing. If the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
        // batch back before the exception propagates.
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        long[] ids;
        try {
            ids = insertAdapter.insertAndReturnIdsArray(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // ids is read only after the try completes normally, so the method never returns a partial
        // array.
        return ids;
    }

    @Override
    public final void update(Object o) {
        ResourceEntity entity = (ResourceEntity) o;
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Same transaction pattern as insertAll: a failing update leaves the stored row
            // unchanged.
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final long insert(Object o) {
        ResourceEntity entity = (ResourceEntity) o;
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        long id;
        try {
            // The id is returned only after the transaction commits; if the insert throws, it is
            // rolled back and no id is returned.
            id = insertAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    public final void delete(Object o) {
        ResourceEntity entity = (ResourceEntity) o;
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void updateAll(List list) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // All entities in the list are updated in one transaction, so a failure partway
            // through also rolls back the earlier ones.
            updateAdapter.handleMultiple(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final ArrayList<ResourceEntity> getByComponent(String component) {
        // The 1 is the number of arguments to bind. Rows come back in ascending id order, and the
        // method returns an empty list when none match.
        SqliteStatement2 query = SqliteStatement2.acquire(1, "SELECT * FROM resources WHERE component = ? ORDER BY id ASC");
        query.bindString(1, component);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        // The query runs on the caller's thread; the returned cursor must be closed, which the
        // finally block does.
        Cursor cursor = LauncherCompatUtils.queryCursor(database, query);
        ArrayList<ResourceEntity> list;
        try {
            // Column positions are resolved by name once, before the loop, instead of for every
            // row.
            int resTypeIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "res_type");
            int resItemIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "res_item");
            int colorIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
            int iconPackPkgIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "icon_pack_pkg");
            int iconPackVersionIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "icon_pack_version");
            int componentIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
            int idIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "id");
            // Presized to the cursor's row count, since every row becomes one entity.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ResourceEntity entity = new ResourceEntity();
                entity.resType = cursor.getInt(resTypeIndex);
                // Only res_item, icon_pack_pkg and component are checked for NULL; the int and
                // long columns are read directly.
                if (cursor.isNull(resItemIndex)) {
                    entity.resItem = null;
                } else {
                    entity.resItem = cursor.getBlob(resItemIndex);
                }
                entity.color = cursor.getInt(colorIndex);
                if (cursor.isNull(iconPackPkgIndex)) {
                    entity.iconPackPkg = null;
                } else {
                    entity.iconPackPkg = cursor.getString(iconPackPkgIndex);
                }
                entity.iconPackVersion = cursor.getLong(iconPackVersionIndex);
                if (cursor.isNull(componentIndex)) {
                    entity.component = null;
                } else {
                    entity.component = cursor.getString(componentIndex);
                }
                entity.id = cursor.getLong(idIndex);
                list.add(entity);
            }
        } finally {
            // The cursor is closed and the query released even when reading a row throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    public final ArrayList<ResourceEntity> getById(long resourceId) {
        // Returns a list rather than one entity, and the list is empty when no row has this id.
        SqliteStatement2 query = SqliteStatement2.acquire(1, "SELECT * FROM resources WHERE id = ? ");
        query.bindLong(1, resourceId);
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = LauncherCompatUtils.queryCursor(database, query);
        ArrayList<ResourceEntity> list;
        try {
            int resTypeIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "res_type");
            int resItemIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "res_item");
            int colorIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
            int iconPackPkgIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "icon_pack_pkg");
            int iconPackVersionIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "icon_pack_version");
            int componentIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
            int idIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ResourceEntity entity = new ResourceEntity();
                entity.resType = cursor.getInt(resTypeIndex);
                if (cursor.isNull(resItemIndex)) {
                    entity.resItem = null;
                } else {
                    entity.resItem = cursor.getBlob(resItemIndex);
                }
                entity.color = cursor.getInt(colorIndex);
                if (cursor.isNull(iconPackPkgIndex)) {
                    entity.iconPackPkg = null;
                } else {
                    entity.iconPackPkg = cursor.getString(iconPackPkgIndex);
                }
                entity.iconPackVersion = cursor.getLong(iconPackVersionIndex);
                if (cursor.isNull(componentIndex)) {
                    entity.component = null;
                } else {
                    entity.component = cursor.getString(componentIndex);
                }
                entity.id = cursor.getLong(idIndex);
                list.add(entity);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * The stored icon of a component in one version of an icon pack, or null. Of several rows the
     * newest one with an icon wins.
     */
    public final ResourceEntity findByPackVersionComponent(String iconPackPkg, long iconPackVersion, String component) {
        // ORDER BY puts rows with a non-null res_item first and breaks ties by the higher id. A
        // row without an icon is therefore returned only when no matching row has one.
        SqliteStatement2 query = SqliteStatement2.acquire(3, "SELECT * FROM resources WHERE icon_pack_pkg = ? AND icon_pack_version = ? AND component = ? ORDER BY CASE WHEN res_item IS NOT NULL THEN 0 ELSE 1 END, id DESC LIMIT 1");
        // A null argument binds SQL NULL, and an equality test against NULL is never true, so a
        // null iconPackPkg or component finds no row and the method returns null.
        if (iconPackPkg == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, iconPackPkg);
        }
        query.bindLong(2, iconPackVersion);
        if (component == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, component);
        }
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        Cursor cursor = LauncherCompatUtils.queryCursor(database, query);
        try {
            // moveToFirst is false on an empty result, which gives null; because of LIMIT 1, at
            // most one row is ever read.
            if (!cursor.moveToFirst()) {
                return null;
            }
            ResourceEntity entity = new ResourceEntity();
            // Columns are looked up inline here because only one row is read.
            entity.resType = cursor.getInt(ActionDispatcher.getColumnIndexOrThrow(cursor, "res_type"));
            int resItemIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "res_item");
            entity.resItem = cursor.isNull(resItemIndex) ? null : cursor.getBlob(resItemIndex);
            entity.color = cursor.getInt(ActionDispatcher.getColumnIndexOrThrow(cursor, "color"));
            int pkgIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "icon_pack_pkg");
            entity.iconPackPkg = cursor.isNull(pkgIndex) ? null : cursor.getString(pkgIndex);
            entity.iconPackVersion = cursor.getLong(ActionDispatcher.getColumnIndexOrThrow(cursor, "icon_pack_version"));
            int componentIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
            entity.component = cursor.isNull(componentIndex) ? null : cursor.getString(componentIndex);
            entity.id = cursor.getLong(ActionDispatcher.getColumnIndexOrThrow(cursor, "id"));
            return entity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Deletes the row with this id and component; returns how many rows went. */
    public final int deleteByIdAndComponent(long resId, String component) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SqlQueryProvider statement = this.deleteByIdAndComponentStatement;
        // Arguments are bound before the transaction starts. The statement goes back to the
        // provider in the outer finally, even if execution throws.
        SqlStatement bound = statement.acquire();
        bound.bindLong(1, resId);
        if (component == null) {
            bound.bindNull(2);
        } else {
            bound.bindString(2, component);
        }
        int changed;
        try {
            database.beginTransaction();
            try {
                // The count is 0 when nothing matched.
                changed = bound.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(bound);
        }
        return changed;
    }

    /**
     * Binds value to the first argument and resId to the second, an order that must match the
     * placeholders of the statement from the provider made with 2; returns the number of changed
     * rows.
     */
    public final int updateStringById(long resId, String value) {
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        SqlQueryProvider statement = this.updateStringByIdStatement;
        SqlStatement bound = statement.acquire();
        if (value == null) {
            bound.bindNull(1);
        } else {
            bound.bindString(1, value);
        }
        bound.bindLong(2, resId);
        int changed;
        try {
            database.beginTransaction();
            try {
                changed = bound.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(bound);
        }
        return changed;
    }
}
