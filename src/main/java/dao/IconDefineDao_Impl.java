package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanravik.launcher.dna.model.data.bean.IconDefineData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of IconDefineDao (the generated form: an insertion adapter and a cursor read per
 * column). DnaDatabase_Impl builds it lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IconDefineDao_Impl implements IconDefineDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<IconDefineData> __insertionAdapterOfIconDefineData;

    public IconDefineDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfIconDefineData = new EntityInsertionAdapter<IconDefineData>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ICON_DEFINE_TABLE` (`id`, `data`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull IconDefineData value) {
                stmt.bindLong(1, value.id);
                if (value.data == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.data);
                }
            }
        };
    }

    @Override
    public void insertAll(List<IconDefineData> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfIconDefineData.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<IconDefineData> getAll() {
        final String _sql = "SELECT * FROM ICON_DEFINE_TABLE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final List<IconDefineData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final IconDefineData _item = new IconDefineData();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.data = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData);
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
