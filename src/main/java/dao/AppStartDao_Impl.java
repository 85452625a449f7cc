package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanravik.launcher.dna.model.data.bean.AppStartData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of AppStartDao (the generated form: an insertion adapter and a cursor read per
 * column). DnaDatabase_Impl builds it lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppStartDao_Impl implements AppStartDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AppStartData> __insertionAdapterOfAppStartData;

    public AppStartDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppStartData = new EntityInsertionAdapter<AppStartData>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `APP_START_TABLE` (`appKey`, `launchTime`, `pkg`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull AppStartData value) {
                if (value.appKey == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.appKey);
                }
                stmt.bindLong(2, value.launchTime);
                if (value.pkg == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.pkg);
                }
            }
        };
    }

    @Override
    public void insertAll(List<AppStartData> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAppStartData.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AppStartData> getAll() {
        final String _sql = "SELECT * FROM APP_START_TABLE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfLaunchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "launchTime");
            final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
            final List<AppStartData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppStartData _item = new AppStartData();
                _item.appKey = _cursor.isNull(_cursorIndexOfAppKey) ? null : _cursor.getString(_cursorIndexOfAppKey);
                _item.launchTime = _cursor.getInt(_cursorIndexOfLaunchTime);
                _item.pkg = _cursor.isNull(_cursorIndexOfPkg) ? null : _cursor.getString(_cursorIndexOfPkg);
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
