/*
 * Stores WidgetCardLayoutInfo objects in the WIDGET_CARD_LAYOUT_INFO table through greenDAO. Each
 * row has an auto-assigned Long _id, six required integers and three optional strings. createTable
 * and dropTable manage the schema, bindValues fills insert and update statements from an entity,
 * and readKey and readEntity rebuild data from a cursor row starting at a given offset. All ten
 * positions must line up: Properties ordinal n is cursor column offset + n and bind index n + 1,
 * and CREATE TABLE lists the columns in that same order.
 */
package com.lanravik.launcher.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanravik.launcher.base.data.WidgetCardLayoutInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WIDGET_CARD_LAYOUT_INFO".
*/
public class WidgetCardLayoutInfoDao extends AbstractDao<WidgetCardLayoutInfo, Long> {

    /**
     * Table name used by greenDAO; the SQL strings below repeat it literally, so a rename has to
     * touch each of them.
     */
    public static final String TABLENAME = "WIDGET_CARD_LAYOUT_INFO";

    /**
     * Properties of entity WidgetCardLayoutInfo.
     */
    public static class Properties {
        /**
         * These descriptors are what greenDAO query conditions and orderings refer to; ordinal 0
         * with true marks id as the primary key stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppWidgetId = new Property(1, int.class, "appWidgetId", false, "APP_WIDGET_ID");
        public final static Property MinHeight = new Property(2, int.class, "minHeight", false, "MIN_HEIGHT");
        public final static Property MinWidth = new Property(3, int.class, "minWidth", false, "MIN_WIDTH");
        public final static Property FullWidth = new Property(4, int.class, "fullWidth", false, "FULL_WIDTH");
        public final static Property FullHeight = new Property(5, int.class, "fullHeight", false, "FULL_HEIGHT");
        /**
         * INDEX is an SQL keyword, so this column depends on the double-quoted identifiers used in
         * every statement here.
         */
        public final static Property Index = new Property(6, int.class, "index", false, "INDEX");
        /**
         * Label, CustomLabel and IconData are the only nullable fields: they are Strings on the
         * entity and TEXT columns without NOT NULL.
         */
        public final static Property Label = new Property(7, String.class, "label", false, "LABEL");
        public final static Property CustomLabel = new Property(8, String.class, "customLabel", false, "CUSTOM_LABEL");
        public final static Property IconData = new Property(9, String.class, "iconData", false, "ICON_DATA");
    }

    public WidgetCardLayoutInfoDao(DaoConfig config) {
        super(config);
    }

    public WidgetCardLayoutInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid; when ifNotExists is false, the
        // string is empty and creating a table that already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The int fields become NOT NULL INTEGER columns, and the AUTOINCREMENT key gives a new
        // row id whenever an entity is inserted with a null id.
        db.execSQL("CREATE TABLE " + constraint + "\"WIDGET_CARD_LAYOUT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_WIDGET_ID\" INTEGER NOT NULL ," + // 1: appWidgetId
                "\"MIN_HEIGHT\" INTEGER NOT NULL ," + // 2: minHeight
                "\"MIN_WIDTH\" INTEGER NOT NULL ," + // 3: minWidth
                "\"FULL_WIDTH\" INTEGER NOT NULL ," + // 4: fullWidth
                "\"FULL_HEIGHT\" INTEGER NOT NULL ," + // 5: fullHeight
                "\"INDEX\" INTEGER NOT NULL ," + // 6: index
                "\"LABEL\" TEXT," + // 7: label
                "\"CUSTOM_LABEL\" TEXT," + // 8: customLabel
                "\"ICON_DATA\" TEXT);"); // 9: iconData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIDGET_CARD_LAYOUT_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WidgetCardLayoutInfo entity) {
        // The null id and null strings below are skipped rather than bound, and statements can be
        // reused; clearing first makes those parameters NULL instead of keeping the previous
        // entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the ordinal + 1: appWidgetId (ordinal 1) goes to parameter 2, and
        // index (ordinal 6) goes to parameter 7.
        stmt.bindLong(2, entity.getAppWidgetId());
        stmt.bindLong(3, entity.getMinHeight());
        stmt.bindLong(4, entity.getMinWidth());
        stmt.bindLong(5, entity.getFullWidth());
        stmt.bindLong(6, entity.getFullHeight());
        stmt.bindLong(7, entity.getIndex());
 
        // A null label stays unbound and is stored as NULL, while an empty string is bound and
        // read back as an empty string, so the two stay distinct.
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(8, label);
        }
 
        String customLabel = entity.getCustomLabel();
        if (customLabel != null) {
            stmt.bindString(9, customLabel);
        }
 
        String iconData = entity.getIconData();
        if (iconData != null) {
            stmt.bindString(10, iconData);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WidgetCardLayoutInfo entity) {
        // Same binding as the SQLiteStatement overload, but for greenDAO's Database wrapper; the
        // two overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAppWidgetId());
        stmt.bindLong(3, entity.getMinHeight());
        stmt.bindLong(4, entity.getMinWidth());
        stmt.bindLong(5, entity.getFullWidth());
        stmt.bindLong(6, entity.getFullHeight());
        stmt.bindLong(7, entity.getIndex());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(8, label);
        }
 
        String customLabel = entity.getCustomLabel();
        if (customLabel != null) {
            stmt.bindString(9, customLabel);
        }
 
        String iconData = entity.getIconData();
        if (iconData != null) {
            stmt.bindString(10, iconData);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is at offset + 0; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WidgetCardLayoutInfo readEntity(Cursor cursor, int offset) {
        // For example, a row read at offset 0 as (5, 12, 2, 2, 4, 4, 0, NULL, "Work", NULL) gives
        // id 5, appWidgetId 12, minHeight 2, minWidth 2, fullWidth 4, fullHeight 4, index 0, label
        // null, customLabel "Work" and iconData null.
        WidgetCardLayoutInfo entity = new WidgetCardLayoutInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // appWidgetId
            cursor.getInt(offset + 2), // minHeight
            cursor.getInt(offset + 3), // minWidth
            cursor.getInt(offset + 4), // fullWidth
            cursor.getInt(offset + 5), // fullHeight
            cursor.getInt(offset + 6), // index
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // label
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // customLabel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // iconData
        );
        return entity;
    }
    
    /** Fills an existing entity from the row, in the same column order as readEntity. */
    @Override
    public void readEntity(Cursor cursor, WidgetCardLayoutInfo entity, int offset) {
        // Overwrites every field of the caller's instance, so any value the entity held before is
        // replaced, with NULL string columns becoming null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppWidgetId(cursor.getInt(offset + 1));
        entity.setMinHeight(cursor.getInt(offset + 2));
        entity.setMinWidth(cursor.getInt(offset + 3));
        entity.setFullWidth(cursor.getInt(offset + 4));
        entity.setFullHeight(cursor.getInt(offset + 5));
        entity.setIndex(cursor.getInt(offset + 6));
        entity.setLabel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCustomLabel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIconData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WidgetCardLayoutInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid equals _id, so the entity now carries
        // the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WidgetCardLayoutInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    @Override
    public boolean hasKey(WidgetCardLayoutInfo entity) {
        // Reads entity directly, so the argument must not be null; an entity whose id is null
        // reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities can be changed in place, which fits the setters used by
        // updateKeyAfterInsert and the filling readEntity.
        return true;
    }

}
