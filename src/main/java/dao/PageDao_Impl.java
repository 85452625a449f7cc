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

import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room's implementation of PageDao (the generated form: an insertion adapter and a cursor read per
 * column). DnaDatabase_Impl builds it lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PageDao_Impl implements PageDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PageInfo.PageCore> __insertionAdapterOfPageInfoPageCore;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public PageDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM Page WHERE pageId = ?";
            }
        };
        this.__insertionAdapterOfPageInfoPageCore = new EntityInsertionAdapter<PageInfo.PageCore>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Page` (`pageId`, `pageType`, `gravity`, `row`, `col`, `capacity`, `vItemPaddingPercent`, `hItemPaddingPercent`, `leftEdgePaddingPercent`, `rightEdgePaddingPercent`, `topEdgePaddingPercent`, `bottomEdgePaddingPercent`, `gridSplitMultiple`, `homeIndex`, `realIndex`, `isScrollable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull PageInfo.PageCore value) {
                stmt.bindLong(1, value.pageId);
                stmt.bindLong(2, value.pageType);
                stmt.bindLong(3, value.gravity);
                stmt.bindLong(4, value.row);
                stmt.bindLong(5, value.col);
                stmt.bindLong(6, value.capacity);
                stmt.bindDouble(7, value.vItemPaddingPercent);
                stmt.bindDouble(8, value.hItemPaddingPercent);
                stmt.bindDouble(9, value.leftEdgePaddingPercent);
                stmt.bindDouble(10, value.rightEdgePaddingPercent);
                stmt.bindDouble(11, value.topEdgePaddingPercent);
                stmt.bindDouble(12, value.bottomEdgePaddingPercent);
                stmt.bindLong(13, value.gridSplitMultiple);
                stmt.bindLong(14, value.homeIndex);
                stmt.bindLong(15, value.realIndex);
                stmt.bindLong(16, value.isScrollable);
            }
        };
    }

    @Override
    public void insertAll(List<PageInfo.PageCore> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPageInfoPageCore.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PageInfo.PageCore> getAll() {
        final String _sql = "SELECT * FROM Page";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
            final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
            final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
            final int _cursorIndexOfCol = CursorUtil.getColumnIndexOrThrow(_cursor, "col");
            final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
            final int _cursorIndexOfVItemPaddingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "vItemPaddingPercent");
            final int _cursorIndexOfHItemPaddingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "hItemPaddingPercent");
            final int _cursorIndexOfLeftEdgePaddingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "leftEdgePaddingPercent");
            final int _cursorIndexOfRightEdgePaddingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "rightEdgePaddingPercent");
            final int _cursorIndexOfTopEdgePaddingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "topEdgePaddingPercent");
            final int _cursorIndexOfBottomEdgePaddingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomEdgePaddingPercent");
            final int _cursorIndexOfGridSplitMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "gridSplitMultiple");
            final int _cursorIndexOfHomeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeIndex");
            final int _cursorIndexOfRealIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "realIndex");
            final int _cursorIndexOfIsScrollable = CursorUtil.getColumnIndexOrThrow(_cursor, "isScrollable");
            final List<PageInfo.PageCore> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PageInfo.PageCore _item = new PageInfo.PageCore();
                _item.pageId = _cursor.getLong(_cursorIndexOfPageId);
                _item.pageType = _cursor.getInt(_cursorIndexOfPageType);
                _item.gravity = _cursor.getInt(_cursorIndexOfGravity);
                _item.row = _cursor.getInt(_cursorIndexOfRow);
                _item.col = _cursor.getInt(_cursorIndexOfCol);
                _item.capacity = _cursor.getInt(_cursorIndexOfCapacity);
                _item.vItemPaddingPercent = _cursor.getFloat(_cursorIndexOfVItemPaddingPercent);
                _item.hItemPaddingPercent = _cursor.getFloat(_cursorIndexOfHItemPaddingPercent);
                _item.leftEdgePaddingPercent = _cursor.getFloat(_cursorIndexOfLeftEdgePaddingPercent);
                _item.rightEdgePaddingPercent = _cursor.getFloat(_cursorIndexOfRightEdgePaddingPercent);
                _item.topEdgePaddingPercent = _cursor.getFloat(_cursorIndexOfTopEdgePaddingPercent);
                _item.bottomEdgePaddingPercent = _cursor.getFloat(_cursorIndexOfBottomEdgePaddingPercent);
                _item.gridSplitMultiple = _cursor.getInt(_cursorIndexOfGridSplitMultiple);
                _item.homeIndex = _cursor.getInt(_cursorIndexOfHomeIndex);
                _item.realIndex = _cursor.getInt(_cursorIndexOfRealIndex);
                _item.isScrollable = _cursor.getInt(_cursorIndexOfIsScrollable);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> insert(final PageInfo.PageCore... cores) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final List<Long> _result = __insertionAdapterOfPageInfoPageCore.insertAndReturnIdsList(cores);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final long pageId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, pageId);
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
    public List<PageInfo.PageCore> getByType(final int pageType) {
        final String _sql = "SELECT * FROM Page WHERE pageType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, pageType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
            final int _cursorIndexOfPageType = CursorUtil.getColumnIndexOrThrow(_cursor, "pageType");
            final int _cursorIndexOfGravity = CursorUtil.getColumnIndexOrThrow(_cursor, "gravity");
            final int _cursorIndexOfRow = CursorUtil.getColumnIndexOrThrow(_cursor, "row");
            final int _cursorIndexOfCol = CursorUtil.getColumnIndexOrThrow(_cursor, "col");
            final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
            final int _cursorIndexOfVItemPaddingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "vItemPaddingPercent");
            final int _cursorIndexOfHItemPaddingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "hItemPaddingPercent");
            final int _cursorIndexOfLeftEdgePaddingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "leftEdgePaddingPercent");
            final int _cursorIndexOfRightEdgePaddingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "rightEdgePaddingPercent");
            final int _cursorIndexOfTopEdgePaddingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "topEdgePaddingPercent");
            final int _cursorIndexOfBottomEdgePaddingPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomEdgePaddingPercent");
            final int _cursorIndexOfGridSplitMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "gridSplitMultiple");
            final int _cursorIndexOfHomeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "homeIndex");
            final int _cursorIndexOfRealIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "realIndex");
            final int _cursorIndexOfIsScrollable = CursorUtil.getColumnIndexOrThrow(_cursor, "isScrollable");
            final List<PageInfo.PageCore> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PageInfo.PageCore _item = new PageInfo.PageCore();
                _item.pageId = _cursor.getLong(_cursorIndexOfPageId);
                _item.pageType = _cursor.getInt(_cursorIndexOfPageType);
                _item.gravity = _cursor.getInt(_cursorIndexOfGravity);
                _item.row = _cursor.getInt(_cursorIndexOfRow);
                _item.col = _cursor.getInt(_cursorIndexOfCol);
                _item.capacity = _cursor.getInt(_cursorIndexOfCapacity);
                _item.vItemPaddingPercent = _cursor.getFloat(_cursorIndexOfVItemPaddingPercent);
                _item.hItemPaddingPercent = _cursor.getFloat(_cursorIndexOfHItemPaddingPercent);
                _item.leftEdgePaddingPercent = _cursor.getFloat(_cursorIndexOfLeftEdgePaddingPercent);
                _item.rightEdgePaddingPercent = _cursor.getFloat(_cursorIndexOfRightEdgePaddingPercent);
                _item.topEdgePaddingPercent = _cursor.getFloat(_cursorIndexOfTopEdgePaddingPercent);
                _item.bottomEdgePaddingPercent = _cursor.getFloat(_cursorIndexOfBottomEdgePaddingPercent);
                _item.gridSplitMultiple = _cursor.getInt(_cursorIndexOfGridSplitMultiple);
                _item.homeIndex = _cursor.getInt(_cursorIndexOfHomeIndex);
                _item.realIndex = _cursor.getInt(_cursorIndexOfRealIndex);
                _item.isScrollable = _cursor.getInt(_cursorIndexOfIsScrollable);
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
