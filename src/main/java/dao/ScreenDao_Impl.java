package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanravik.launcher.dna.model.data.bean.ScreenData;
import com.lanravik.launcher.dna.model.data.Converter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of ScreenDao (the generated form: an insertion adapter and a cursor read per
 * column). DnaDatabase_Impl builds it lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScreenDao_Impl implements ScreenDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ScreenData> __insertionAdapterOfScreenData;

    private final Converter __converter = new Converter();

    public ScreenDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScreenData = new EntityInsertionAdapter<ScreenData>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `SCREEN_TABLE` (`screenGravity`, `visionOption`, `screenType`, `screenIndex`, `hCapacity`, `vCapacity`, `masterScreenId`, `slaveScreenIds`, `id`, `updateTime`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull ScreenData value) {
                stmt.bindLong(1, value.screenGravity);
                stmt.bindLong(2, value.visionOption);
                stmt.bindLong(3, value.screenType);
                stmt.bindLong(4, value.screenIndex);
                stmt.bindLong(5, value.hCapacity);
                stmt.bindLong(6, value.vCapacity);
                stmt.bindLong(7, value.masterScreenId);
                final String _tmp8 = __converter.serializeSet(value.slaveScreenIds);
                if (_tmp8 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp8);
                }
                stmt.bindLong(9, value.id);
                stmt.bindLong(10, value.updateTime);
            }
        };
    }

    @Override
    public void insertAll(List<ScreenData> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfScreenData.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ScreenData> getAll() {
        final String _sql = "SELECT * FROM SCREEN_TABLE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfScreenGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "screenGravity");
            final int _cursorIndexOfVisionOption = CursorUtil.getColumnIndexOrThrow(_cursor, "visionOption");
            final int _cursorIndexOfScreenType = CursorUtil.getColumnIndexOrThrow(_cursor, "screenType");
            final int _cursorIndexOfScreenIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "screenIndex");
            final int _cursorIndexOfHCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "hCapacity");
            final int _cursorIndexOfVCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "vCapacity");
            final int _cursorIndexOfMasterScreenId = CursorUtil.getColumnIndexOrThrow(_cursor, "masterScreenId");
            final int _cursorIndexOfSlaveScreenIds = CursorUtil.getColumnIndexOrThrow(_cursor, "slaveScreenIds");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final List<ScreenData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // ScreenData has only the (screenType, screenIndex) constructor; the stored
                // capacity and gravity then replace the ones it computes.
                final ScreenData _item = new ScreenData(_cursor.getInt(_cursorIndexOfScreenType),
                        _cursor.getInt(_cursorIndexOfScreenIndex));
                _item.screenGravity = _cursor.getInt(_cursorIndexOfScreenGravity);
                _item.visionOption = _cursor.getInt(_cursorIndexOfVisionOption);
                _item.hCapacity = _cursor.getInt(_cursorIndexOfHCapacity);
                _item.vCapacity = _cursor.getInt(_cursorIndexOfVCapacity);
                _item.masterScreenId = _cursor.getLong(_cursorIndexOfMasterScreenId);
                _item.slaveScreenIds = __converter.deserializeLongSet(_cursor.isNull(_cursorIndexOfSlaveScreenIds) ? null : _cursor.getString(_cursorIndexOfSlaveScreenIds));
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
