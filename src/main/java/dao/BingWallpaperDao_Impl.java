package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanravik.launcher.wallpaper.model.BingImgInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of BingWallpaperDao (the generated form: an insertion adapter and a cursor read per
 * column). DnaDatabase_Impl builds it lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BingWallpaperDao_Impl implements BingWallpaperDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<BingImgInfo> __insertionAdapterOfBingImgInfo;

    public BingWallpaperDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBingImgInfo = new EntityInsertionAdapter<BingImgInfo>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `BING_WALLPAPER_TABLE` (`url`, `enddate`, `copyright`, `hsh`, `isFavor`, `addToFavorTimeStamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull BingImgInfo value) {
                if (value.getUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUrl());
                }
                if (value.enddate == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.enddate);
                }
                if (value.getCopyright() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCopyright());
                }
                if (value.getHsh() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getHsh());
                }
                stmt.bindLong(5, value.getIsFavor() ? 1 : 0);
                if (value.addToFavorTimeStamp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.addToFavorTimeStamp);
                }
            }
        };
    }

    @Override
    public void insertAll(List<BingImgInfo> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBingImgInfo.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<BingImgInfo> getAll() {
        final String _sql = "SELECT * FROM BING_WALLPAPER_TABLE";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfEnddate = CursorUtil.getColumnIndexOrThrow(_cursor, "enddate");
            final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
            final int _cursorIndexOfHsh = CursorUtil.getColumnIndexOrThrow(_cursor, "hsh");
            final int _cursorIndexOfIsFavor = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavor");
            final int _cursorIndexOfAddToFavorTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "addToFavorTimeStamp");
            final List<BingImgInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BingImgInfo _item = new BingImgInfo();
                _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
                _item.enddate = _cursor.isNull(_cursorIndexOfEnddate) ? null : _cursor.getString(_cursorIndexOfEnddate);
                _item.setCopyright(_cursor.isNull(_cursorIndexOfCopyright) ? null : _cursor.getString(_cursorIndexOfCopyright));
                _item.setHsh(_cursor.isNull(_cursorIndexOfHsh) ? null : _cursor.getString(_cursorIndexOfHsh));
                _item.setIsFavor(_cursor.getInt(_cursorIndexOfIsFavor) != 0);
                _item.addToFavorTimeStamp = _cursor.isNull(_cursorIndexOfAddToFavorTimeStamp) ? null : _cursor.getLong(_cursorIndexOfAddToFavorTimeStamp);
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
