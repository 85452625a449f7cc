/*
 * greenDAO data access object that maps BingImgInfo entities to the BING_IMG_INFO SQLite table.
 * The ordinal of each Property in Properties matches its bind index minus one in both bindValues
 * overloads and its cursor offset in readEntity. These, along with createTable, must be changed
 * together. Inserts leave the key to the auto-incremented _id, which updateKeyAfterInsert then
 * writes back into the entity.
 */
package com.lanravik.launcher.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanravik.launcher.wallpaper.model.BingImgInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BingImgInfoDao extends AbstractDao<BingImgInfo, Long> {

    public static final String TABLENAME = "BING_IMG_INFO";

    /**
     * Each Property gives the column ordinal, Java type, field name, primary-key flag and column
     * name, in that order.
     */
    public static class Properties {
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property urlProperty = new Property(1, String.class, "url", false, "URL");
        public final static Property enddateProperty = new Property(2, String.class, "enddate", false, "ENDDATE");
        public final static Property copyrightProperty = new Property(3, String.class, "copyright", false, "COPYRIGHT");
        public final static Property hshProperty = new Property(4, String.class, "hsh", false, "HSH");
        /**
         * A primitive boolean is never null, so the column is declared INTEGER NOT NULL and stored
         * as 1 or 0.
         */
        public final static Property isFavorProperty = new Property(5, boolean.class, "isFavor", false, "IS_FAVOR");
        public final static Property addToFavorTimeStampProperty = new Property(6, Long.class, "addToFavorTimeStamp", false, "ADD_TO_FAVOR_TIME_STAMP");
    }

    public BingImgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists, running this on a database that already has the table does nothing instead
     * of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"BING_IMG_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"URL\" TEXT," +
                "\"ENDDATE\" TEXT," +
                "\"COPYRIGHT\" TEXT," +
                "\"HSH\" TEXT," +
                "\"IS_FAVOR\" INTEGER NOT NULL ," +
                "\"ADD_TO_FAVOR_TIME_STAMP\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BING_IMG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BingImgInfo entity) {
        // Clearing first leaves every skipped parameter NULL rather than holding the previous
        // entity's value. A null id therefore lets SQLite assign the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        // The end date is the feed's text (BingWallpaperDao stores the same).
        String enddate = entity.getEnddate();
        if (enddate != null) {
            stmt.bindString(3, enddate);
        }

        String copyright = entity.getCopyright();
        if (copyright != null) {
            stmt.bindString(4, copyright);
        }

        String hsh = entity.getHsh();
        if (hsh != null) {
            stmt.bindString(5, hsh);
        }
        // Stored as 1 for true and 0 for false, matching the getShort check in readEntity.
        stmt.bindLong(6, entity.getIsFavor() ? 1L : 0L);

        Long addToFavorTimeStamp = entity.getAddToFavorTimeStamp();
        if (addToFavorTimeStamp != null) {
            stmt.bindLong(7, addToFavorTimeStamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BingImgInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String enddate = entity.getEnddate();
        if (enddate != null) {
            stmt.bindString(3, enddate);
        }

        String copyright = entity.getCopyright();
        if (copyright != null) {
            stmt.bindString(4, copyright);
        }

        String hsh = entity.getHsh();
        if (hsh != null) {
            stmt.bindString(5, hsh);
        }
        stmt.bindLong(6, entity.getIsFavor() ? 1L : 0L);

        Long addToFavorTimeStamp = entity.getAddToFavorTimeStamp();
        if (addToFavorTimeStamp != null) {
            stmt.bindLong(7, addToFavorTimeStamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts in the cursor row, so the key sits at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BingImgInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the Property ordinals 0 to 6. Nullable columns become
        // null rather than 0 or an empty string.
        BingImgInfo entity = new BingImgInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getShort(offset + 5) != 0,
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6)
        );
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(BingImgInfo entity, long rowId) {
        // The row id that SQLite returns from the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BingImgInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, BingImgInfo entity, int offset) {
        // Reads into a temporary entity and copies every field, so the caller's existing instance
        // is updated in place.
        BingImgInfo read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setUrl(read.getUrl());
        entity.setEnddate(read.getEnddate());
        entity.setCopyright(read.getCopyright());
        entity.setHsh(read.getHsh());
        entity.setIsFavor(read.getIsFavor());
        entity.setAddToFavorTimeStamp(read.getAddToFavorTimeStamp());
    }

    @Override
    public boolean hasKey(BingImgInfo entity) {
        // A null id marks an entity that has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update stored rows of this table.
        return true;
    }

}
