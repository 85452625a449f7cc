package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of LabelDao (the generated form: an insertion adapter and a cursor read per
 * column). DnaDatabase_Impl builds it lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LabelDao_Impl implements LabelDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LabelData> __insertionAdapterOfLabelData;

    public LabelDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLabelData = new EntityInsertionAdapter<LabelData>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `LABEL_TABLE` (`version`, `label`, `customLabel`, `language`, `sortKey`, `appCategory`, `customCategoryName`, `color`, `customColor`, `enable`, `locked`, `freq`, `installTime`, `visibility`, `appKey`, `pkg`, `activity`, `user`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull LabelData value) {
                stmt.bindLong(1, value.version);
                if (value.label == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.label);
                }
                if (value.customLabel == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.customLabel);
                }
                if (value.language == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.language);
                }
                if (value.sortKey == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.sortKey);
                }
                stmt.bindLong(6, value.appCategory);
                if (value.customCategoryName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.customCategoryName);
                }
                stmt.bindLong(8, value.color);
                stmt.bindLong(9, value.customColor);
                stmt.bindLong(10, value.enable ? 1 : 0);
                stmt.bindLong(11, value.locked ? 1 : 0);
                stmt.bindLong(12, value.freq);
                stmt.bindLong(13, value.installTime);
                stmt.bindLong(14, value.visibility);
                if (value.appKey == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.appKey);
                }
                if (value.pkg == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.pkg);
                }
                if (value.activity == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.activity);
                }
                stmt.bindLong(18, value.user);
            }
        };
    }

    @Override
    public void insertAll(List<LabelData> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLabelData.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<LabelData> getAll() {
        final String _sql = "SELECT * FROM LABEL_TABLE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfCustomLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "customLabel");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sortKey");
            final int _cursorIndexOfAppCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "appCategory");
            final int _cursorIndexOfCustomCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "customCategoryName");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfCustomColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customColor");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
            final int _cursorIndexOfFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "freq");
            final int _cursorIndexOfInstallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "installTime");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
            final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            final List<LabelData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LabelData _item = new LabelData();
                _item.version = _cursor.getLong(_cursorIndexOfVersion);
                _item.label = _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel);
                _item.customLabel = _cursor.isNull(_cursorIndexOfCustomLabel) ? null : _cursor.getString(_cursorIndexOfCustomLabel);
                _item.language = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                _item.sortKey = _cursor.isNull(_cursorIndexOfSortKey) ? null : _cursor.getString(_cursorIndexOfSortKey);
                _item.appCategory = _cursor.getInt(_cursorIndexOfAppCategory);
                _item.customCategoryName = _cursor.isNull(_cursorIndexOfCustomCategoryName) ? null : _cursor.getString(_cursorIndexOfCustomCategoryName);
                _item.color = _cursor.getInt(_cursorIndexOfColor);
                _item.customColor = _cursor.getInt(_cursorIndexOfCustomColor);
                _item.enable = _cursor.getInt(_cursorIndexOfEnable) != 0;
                _item.locked = _cursor.getInt(_cursorIndexOfLocked) != 0;
                _item.freq = _cursor.getInt(_cursorIndexOfFreq);
                _item.installTime = _cursor.getLong(_cursorIndexOfInstallTime);
                _item.visibility = _cursor.getInt(_cursorIndexOfVisibility);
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
