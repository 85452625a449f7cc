/*
 * Maps MergeNameInfo objects to rows of the MERGE_NAME_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by a Long _id. createTable and dropTable manage the schema, bindValues copies
 * an entity's fields into an insert or update statement, and readKey and the two readEntity
 * methods rebuild data from cursor rows. One column order is shared by four things: the Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind indexes and the 0-based cursor
 * offsets. A column that is added or moved must change in all four together.
 */
package com.lanravik.launcher.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanravik.launcher.base.data.MergeNameInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MERGE_NAME_INFO".
*/
public class MergeNameInfoDao extends AbstractDao<MergeNameInfo, Long> {

    /**
     * greenDAO uses this table name, but the SQL in createTable and dropTable spells the name out
     * on its own, so renaming the table means editing both.
     */
    public static final String TABLENAME = "MERGE_NAME_INFO";

    /**
     * Properties of entity MergeNameInfo.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, so a column is read at cursor offset + ordinal
         * and bound at index ordinal + 1; true marks id as the primary key, stored in the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FragmentIndex = new Property(1, int.class, "fragmentIndex", false, "FRAGMENT_INDEX");
        /**
         * INDEX is an SQL keyword, so this column only works because every statement here wraps
         * column names in double quotes.
         */
        public final static Property Index = new Property(2, int.class, "index", false, "INDEX");
        public final static Property IsNamed = new Property(3, boolean.class, "isNamed", false, "IS_NAMED");
        public final static Property MergeName = new Property(4, String.class, "mergeName", false, "MERGE_NAME");
    }

    public MergeNameInfoDao(DaoConfig config) {
        super(config);
    }

    public MergeNameInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The AUTOINCREMENT key lets an entity with a null id get a new row id on insert; the int
        // and boolean fields become NOT NULL INTEGER columns, while the String stays nullable
        // TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"MERGE_NAME_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FRAGMENT_INDEX\" INTEGER NOT NULL ," + // 1: fragmentIndex
                "\"INDEX\" INTEGER NOT NULL ," + // 2: index
                "\"IS_NAMED\" INTEGER NOT NULL ," + // 3: isNamed
                "\"MERGE_NAME\" TEXT);"); // 4: mergeName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MERGE_NAME_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MergeNameInfo entity) {
        // A null id or mergeName is skipped below rather than bound, and statements can be reused;
        // clearing first makes those parameters NULL instead of keeping values from an earlier
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFragmentIndex());
        stmt.bindLong(3, entity.getIndex());
        // The boolean is stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(4, entity.isNamed() ? 1L: 0L);
 
        String mergeName = entity.getMergeName();
        if (mergeName != null) {
            stmt.bindString(5, mergeName);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MergeNameInfo entity) {
        // Binds exactly like the SQLiteStatement overload but targets greenDAO's Database wrapper,
        // so any change must be made in both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFragmentIndex());
        stmt.bindLong(3, entity.getIndex());
        stmt.bindLong(4, entity.isNamed() ? 1L: 0L);
 
        String mergeName = entity.getMergeName();
        if (mergeName != null) {
            stmt.bindString(5, mergeName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the id sits at offset +
        // 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MergeNameInfo readEntity(Cursor cursor, int offset) {
        // Reads the columns in ordinal order from offset onward; with offset 2, for example,
        // isNamed comes from cursor column 5 and mergeName from column 6.
        MergeNameInfo entity = new MergeNameInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // fragmentIndex
            cursor.getInt(offset + 2), // index
            cursor.getShort(offset + 3) != 0, // isNamed
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // mergeName
        );
        return entity;
    }

    /** Fills an existing entity from the row, in the same column order as readEntity. */
    @Override
    public void readEntity(Cursor cursor, MergeNameInfo entity, int offset) {
        // Reuses the caller's instance instead of building a new one, and overwrites every field,
        // including setting id and mergeName to null when their columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFragmentIndex(cursor.getInt(offset + 1));
        entity.setIndex(cursor.getInt(offset + 2));
        entity.setNamed(cursor.getShort(offset + 3) != 0);
        entity.setMergeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MergeNameInfo entity, long rowId) {
        // With an INTEGER PRIMARY KEY column, SQLite's rowid is the _id value, so storing it on
        // the entity lets that same object be updated or deleted by key later.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MergeNameInfo entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MergeNameInfo entity) {
        // Unlike getKey, this reads entity directly, so the entity must not be null; a null id
        // reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities as mutable to AbstractDao, which fits updateKeyAfterInsert
        // and the filling readEntity both writing into existing objects.
        return true;
    }

}
