package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.data.Converter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of CommonItemDao (the generated form: an insertion adapter and a cursor read per
 * column). DnaDatabase_Impl builds it lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonItemDao_Impl implements CommonItemDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CommonItemData> __insertionAdapterOfCommonItemData;

    private final Converter __converter = new Converter();

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public CommonItemDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCommonItemData = new EntityInsertionAdapter<CommonItemData>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `COMMON_ITEM` (`screenType`, `itemType`, `screenId`, `orderIndex`, `layoutIndex`, `appKeys`, `data`, `id`, `updateTime`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull CommonItemData value) {
                stmt.bindLong(1, value.screenType);
                stmt.bindLong(2, value.itemType);
                stmt.bindLong(3, value.screenId);
                stmt.bindLong(4, value.orderIndex);
                stmt.bindLong(5, value.layoutIndex);
                final String _tmp6 = __converter.serializeStringSet(value.appKeys);
                if (_tmp6 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp6);
                }
                if (value.data == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.data);
                }
                stmt.bindLong(8, value.id);
                stmt.bindLong(9, value.updateTime);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM COMMON_ITEM WHERE id = ?";
            }
        };
    }

    @Override
    public void deleteById(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void insertAll(List<CommonItemData> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCommonItemData.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CommonItemData> getAll() {
        final String _sql = "SELECT * FROM COMMON_ITEM";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfScreenType = CursorUtil.getColumnIndexOrThrow(_cursor, "screenType");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
            final int _cursorIndexOfScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "screenId");
            final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            final int _cursorIndexOfLayoutIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutIndex");
            final int _cursorIndexOfAppKeys = CursorUtil.getColumnIndexOrThrow(_cursor, "appKeys");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final List<CommonItemData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CommonItemData _item = new CommonItemData();
                _item.screenType = _cursor.getInt(_cursorIndexOfScreenType);
                _item.itemType = _cursor.getInt(_cursorIndexOfItemType);
                _item.screenId = _cursor.getLong(_cursorIndexOfScreenId);
                _item.orderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                _item.layoutIndex = _cursor.getInt(_cursorIndexOfLayoutIndex);
                _item.appKeys = __converter.deserializeStringSet(_cursor.isNull(_cursorIndexOfAppKeys) ? null : _cursor.getString(_cursorIndexOfAppKeys));
                _item.data = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData);
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.add(_item);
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
