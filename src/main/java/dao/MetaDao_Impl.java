package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of MetaDao (the generated form: an insertion adapter and a cursor read per
 * column). DnaDatabase_Impl builds it lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MetaDao_Impl implements MetaDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MetaInfo> __insertionAdapterOfMetaInfo;

    public MetaDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMetaInfo = new EntityInsertionAdapter<MetaInfo>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `META` (`id`, `type`, `containerType`, `containerId`, `row`, `col`, `screen`, `rank`, `label`, `component`, `coreId`, `user`, `cellX`, `cellY`, `spanX`, `spanY`, `xRatio`, `yRatio`, `wRatio`, `hRatio`, `iconType`, `iconRes`, `isPrivate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull MetaInfo value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.type);
                stmt.bindLong(3, value.containerType);
                stmt.bindLong(4, value.containerId);
                stmt.bindLong(5, value.row);
                stmt.bindLong(6, value.col);
                stmt.bindLong(7, value.screen);
                stmt.bindLong(8, value.rank);
                if (value.label == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.label);
                }
                if (value.component == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.component);
                }
                if (value.coreId == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.coreId);
                }
                stmt.bindLong(12, value.user);
                stmt.bindLong(13, value.cellX);
                stmt.bindLong(14, value.cellY);
                stmt.bindLong(15, value.spanX);
                stmt.bindLong(16, value.spanY);
                stmt.bindDouble(17, value.xRatio);
                stmt.bindDouble(18, value.yRatio);
                stmt.bindDouble(19, value.wRatio);
                stmt.bindDouble(20, value.hRatio);
                stmt.bindLong(21, value.iconType);
                if (value.iconRes == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.iconRes);
                }
                stmt.bindLong(23, value.isPrivate ? 1 : 0);
            }
        };
    }

    @Override
    public List<Long> insertAll(List<MetaInfo> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final List<Long> _result = __insertionAdapterOfMetaInfo.insertAndReturnIdsList(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<MetaInfo> getAll() {
        final String _sql = "SELECT * FROM META";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfContainerType = CursorUtil.getColumnIndexOrThrow(_cursor, "containerType");
            final int _cursorIndexOfContainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "containerId");
            final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
            final int _cursorIndexOfCol = CursorUtil.getColumnIndexOrThrow(_cursor, "col");
            final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
            final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "component");
            final int _cursorIndexOfCoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "coreId");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final int _cursorIndexOfCellX = CursorUtil.getColumnIndexOrThrow(_cursor, "cellX");
            final int _cursorIndexOfCellY = CursorUtil.getColumnIndexOrThrow(_cursor, "cellY");
            final int _cursorIndexOfSpanX = CursorUtil.getColumnIndexOrThrow(_cursor, "spanX");
            final int _cursorIndexOfSpanY = CursorUtil.getColumnIndexOrThrow(_cursor, "spanY");
            final int _cursorIndexOfXRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "xRatio");
            final int _cursorIndexOfYRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "yRatio");
            final int _cursorIndexOfWRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "wRatio");
            final int _cursorIndexOfHRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "hRatio");
            final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "iconType");
            final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "iconRes");
            final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
            final List<MetaInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MetaInfo _item = new MetaInfo();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.type = _cursor.getInt(_cursorIndexOfType);
                _item.containerType = _cursor.getInt(_cursorIndexOfContainerType);
                _item.containerId = _cursor.getLong(_cursorIndexOfContainerId);
                _item.row = _cursor.getInt(_cursorIndexOfRow);
                _item.col = _cursor.getInt(_cursorIndexOfCol);
                _item.screen = _cursor.getInt(_cursorIndexOfScreen);
                _item.rank = _cursor.getInt(_cursorIndexOfRank);
                _item.label = _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel);
                _item.component = _cursor.isNull(_cursorIndexOfComponent) ? null : _cursor.getString(_cursorIndexOfComponent);
                _item.coreId = _cursor.isNull(_cursorIndexOfCoreId) ? null : _cursor.getString(_cursorIndexOfCoreId);
                _item.user = _cursor.getLong(_cursorIndexOfUser);
                _item.cellX = _cursor.getInt(_cursorIndexOfCellX);
                _item.cellY = _cursor.getInt(_cursorIndexOfCellY);
                _item.spanX = _cursor.getInt(_cursorIndexOfSpanX);
                _item.spanY = _cursor.getInt(_cursorIndexOfSpanY);
                _item.xRatio = _cursor.getFloat(_cursorIndexOfXRatio);
                _item.yRatio = _cursor.getFloat(_cursorIndexOfYRatio);
                _item.wRatio = _cursor.getFloat(_cursorIndexOfWRatio);
                _item.hRatio = _cursor.getFloat(_cursorIndexOfHRatio);
                _item.iconType = _cursor.getInt(_cursorIndexOfIconType);
                _item.iconRes = _cursor.isNull(_cursorIndexOfIconRes) ? null : _cursor.getString(_cursorIndexOfIconRes);
                _item.isPrivate = _cursor.getInt(_cursorIndexOfIsPrivate) != 0;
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
