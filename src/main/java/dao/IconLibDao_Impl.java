package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanravik.launcher.dna.model.data.bean.IconLibData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of IconLibDao (the generated form: an insertion adapter and a cursor read per
 * column). DnaDatabase_Impl builds it lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IconLibDao_Impl implements IconLibDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<IconLibData> __insertionAdapterOfIconLibData;

    public IconLibDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfIconLibData = new EntityInsertionAdapter<IconLibData>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ICON_LIB` (`id`, `version`, `iconBytes`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull IconLibData value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.version);
                if (value.iconBytes == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindBlob(3, value.iconBytes);
                }
            }
        };
    }

    @Override
    public void insertAll(List<IconLibData> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfIconLibData.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<IconLibData> getAll() {
        final String _sql = "SELECT * FROM ICON_LIB";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBytes");
            final List<IconLibData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final IconLibData _item = new IconLibData();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.version = _cursor.getLong(_cursorIndexOfVersion);
                _item.iconBytes = _cursor.isNull(_cursorIndexOfIconBytes) ? null : _cursor.getBlob(_cursorIndexOfIconBytes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(IconLibData item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfIconLibData.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM ICON_LIB WHERE id = ?");
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public IconLibData getById(long id) {
        final String _sql = "SELECT * FROM ICON_LIB WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBytes");
            IconLibData _result = null;
            if (_cursor.moveToFirst()) {
                _result = new IconLibData();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.version = _cursor.getLong(_cursorIndexOfVersion);
                _result.iconBytes = _cursor.isNull(_cursorIndexOfIconBytes) ? null : _cursor.getBlob(_cursorIndexOfIconBytes);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
