package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanravik.launcher.dna.model.data.bean.CategoryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of CategoryDao (the generated form: an insertion adapter and a cursor read per
 * column). DnaDatabase_Impl builds it lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CategoryData> __insertionAdapterOfCategoryData;

    public CategoryDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryData = new EntityInsertionAdapter<CategoryData>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `CATEGORY_DATA` (`appCategory`, `cloudTag`, `categoryName`, `customName`, `orderIndex`, `enable`, `icon`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull CategoryData value) {
                stmt.bindLong(1, value.appCategory);
                if (value.cloudTag == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.cloudTag);
                }
                if (value.categoryName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.categoryName);
                }
                if (value.customName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.customName);
                }
                stmt.bindLong(5, value.orderIndex);
                stmt.bindLong(6, value.enable ? 1 : 0);
                if (value.icon == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.icon);
                }
            }
        };
    }

    @Override
    public void insertAll(List<CategoryData> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCategoryData.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<CategoryData> getAll() {
        final String _sql = "SELECT * FROM CATEGORY_DATA";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAppCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "appCategory");
            final int _cursorIndexOfCloudTag = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudTag");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
            final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final List<CategoryData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CategoryData _item = new CategoryData();
                _item.appCategory = _cursor.getInt(_cursorIndexOfAppCategory);
                _item.cloudTag = _cursor.isNull(_cursorIndexOfCloudTag) ? null : _cursor.getString(_cursorIndexOfCloudTag);
                _item.categoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
                _item.customName = _cursor.isNull(_cursorIndexOfCustomName) ? null : _cursor.getString(_cursorIndexOfCustomName);
                _item.orderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                _item.enable = _cursor.getInt(_cursorIndexOfEnable) != 0;
                _item.icon = _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon);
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
