package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanravik.launcher.dna.model.data.bean.AppIconData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of AppIconDao (the generated form: an insertion adapter and a cursor read per
 * column). DnaDatabase_Impl builds it lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppIconDao_Impl implements AppIconDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AppIconData> __insertionAdapterOfAppIconData;

    public AppIconDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppIconData = new EntityInsertionAdapter<AppIconData>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `APP_ICON_TABLE` (`version`, `shape`, `iconPack`, `color`, `densityDpi`, `iconBytes`, `blurBytes`, `customIconBytes`, `appKey`, `pkg`, `activity`, `user`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AppIconData value) {
                stmt.bindLong(1, value.version);
                stmt.bindLong(2, value.shape);
                if (value.iconPack == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.iconPack);
                }
                stmt.bindLong(4, value.color);
                stmt.bindLong(5, value.densityDpi);
                if (value.iconBytes == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindBlob(6, value.iconBytes);
                }
                if (value.blurBytes == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindBlob(7, value.blurBytes);
                }
                if (value.customIconBytes == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindBlob(8, value.customIconBytes);
                }
                if (value.appKey == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.appKey);
                }
                if (value.pkg == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.pkg);
                }
                if (value.activity == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.activity);
                }
                stmt.bindLong(12, value.user);
            }
        };
    }

    @Override
    public void insertAll(List<AppIconData> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppIconData.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AppIconData> getAll() {
        final String _sql = "SELECT * FROM APP_ICON_TABLE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return query(_statement);
    }

    @Override
    public AppIconData getById(long id) {
        final String _sql = "SELECT * FROM APP_ICON_TABLE WHERE rowid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final List<AppIconData> _rows = query(_statement);
        return _rows.isEmpty() ? null : _rows.get(0);
    }

    private List<AppIconData> query(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
            final int _cursorIndexOfIconPack = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPack");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfDensityDpi = CursorUtil.getColumnIndexOrThrow(_cursor, "densityDpi");
            final int _cursorIndexOfIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBytes");
            final int _cursorIndexOfBlurBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "blurBytes");
            final int _cursorIndexOfCustomIconBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "customIconBytes");
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final List<AppIconData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppIconData _item = new AppIconData();
                _item.version = _cursor.getLong(_cursorIndexOfVersion);
                _item.shape = _cursor.getInt(_cursorIndexOfShape);
                _item.iconPack = _cursor.isNull(_cursorIndexOfIconPack) ? null : _cursor.getString(_cursorIndexOfIconPack);
                _item.color = _cursor.getInt(_cursorIndexOfColor);
                _item.densityDpi = _cursor.getInt(_cursorIndexOfDensityDpi);
                _item.iconBytes = _cursor.isNull(_cursorIndexOfIconBytes) ? null : _cursor.getBlob(_cursorIndexOfIconBytes);
                _item.blurBytes = _cursor.isNull(_cursorIndexOfBlurBytes) ? null : _cursor.getBlob(_cursorIndexOfBlurBytes);
                _item.customIconBytes = _cursor.isNull(_cursorIndexOfCustomIconBytes) ? null : _cursor.getBlob(_cursorIndexOfCustomIconBytes);
                _item.appKey = _cursor.isNull(_cursorIndexOfAppKey) ? null : _cursor.getString(_cursorIndexOfAppKey);
                _item.pkg = _cursor.isNull(_cursorIndexOfPkg) ? null : _cursor.getString(_cursorIndexOfPkg);
                _item.activity = _cursor.isNull(_cursorIndexOfActivity) ? null : _cursor.getString(_cursorIndexOfActivity);
                _item.user = _cursor.getLong(_cursorIndexOfUser);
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
