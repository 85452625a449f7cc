/*
 * Reads and writes rows of the home_metadata table through the LauncherDatabase_Impl given to the
 * constructor. Write methods hand entities to one of three adapters and wrap that call between
 * __db.c() and a finally that calls __db.q(); __db.v() is reached only when the adapter returns
 * normally. Read methods build a SqliteStatement2 from literal SQL, get a Cursor from
 * IconEditHelper.queryCursor, copy each row into a LauncherItemEntity or a Long, and then close
 * the cursor and call g() on the statement in finally. updateLayout is the one method that draws a
 * statement from a stored provider, and it must hand that statement back through release.
 */
package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the home_metadata table. Writes go through adapters and providers built once in
 * the constructor. Reads build a fresh statement per call and map every column into a
 * LauncherItemEntity.
 */
public final class HomeMetadataDao implements BaseDao {
   /**
    * Used by delete(Object) and deleteAll(List). It is built with code 16, which is all that
    * separates it from the update adapter of the same class.
    */
   public final EntityDeleteUpdateAdapter __deleteAdapterOfHomeMetadata;
   /**
    * Used by update(Object) and updateAll(ArrayList), and built with code 17.
    */
   public final EntityDeleteUpdateAdapter __updateAdapterOfHomeMetadata;
   /**
    * Shared by insert and insertAll, so single and bulk inserts go through the same adapter
    * instance, built with code 9.
    */
   public final EntityUpsertAdapter _insertAdapterOfHomeMetadata;
   public final LauncherStatementProvider __preparedStmtOfUpdateMeta;
   public final LauncherStatementProvider __preparedStmtOfDeleteFromContainer;
   public final LauncherStatementProvider __preparedStmtOfUpdateContainer;
   /**
    * The only stored provider the methods here draw from: updateLayout calls c() on it to get a
    * SqlStatement and returns that statement with release(). Unlike the providers around it, it is
    * a SqlQueryProvider, built with 0.
    */
   public final SqlQueryProvider __preparedStmtOfUpdateLayout;
   public final LauncherStatementProvider __preparedStmtOfClear;
   /**
    * Every method here goes through this instance, and the adapters and providers above were built
    * with the same object, so all of them act on one database.
    */
   public final LauncherDatabase_Impl __db;

   /**
    * Every statement provider here differs from the others only by its int argument, so that
    * number is what ties each field to its statement. Swapping two values swaps what the fields
    * execute. The insert adapter and the two EntityDeleteUpdateAdapter instances are told apart the
    * same way.
    */
   public HomeMetadataDao(LauncherDatabase_Impl __db) {
      this.__db = __db;
      this._insertAdapterOfHomeMetadata = new EntityUpsertAdapter(__db, 9);
      this.__updateAdapterOfHomeMetadata = new EntityDeleteUpdateAdapter(__db, 17);
      this.__deleteAdapterOfHomeMetadata = new EntityDeleteUpdateAdapter(__db, 16);
      new LauncherStatementProvider(__db, 25);
      new LauncherStatementProvider(__db, 26);
      this.__preparedStmtOfUpdateMeta = new LauncherStatementProvider(__db, 27);
      this.__preparedStmtOfUpdateContainer = new LauncherStatementProvider(__db, 28);
      this.__preparedStmtOfDeleteFromContainer = new LauncherStatementProvider(__db, 29);
      // updateLayout fills positions 1 through 9 of the statement this object returns, so any
      // change to what it produces must keep those nine positions in the same order.
      this.__preparedStmtOfUpdateLayout = new SqlQueryProvider(__db, 0);
      this.__preparedStmtOfClear = new LauncherStatementProvider(__db, 24);
   }

   /**
    * Returns the id array from the insert adapter unchanged. Because __db.b() and __db.c() run
    * before the try, a throw from either one leaves q() uncalled. A throw from the adapter skips
    * v() but still reaches q().
    */
   @Override
   public final long[] insertAll(List homeMetadatas) {
      // b() runs before c() here and in every other write method. Keep that order when adding
      // writes so that all methods enter the database the same way.
      this.__db.b();
      this.__db.c();

      long[] _result;
      try {
         // No cast is applied here, unlike in insert: the raw List goes straight to
         // insertAndReturnIdsArray, so this method does not check element types.
         _result = this._insertAdapterOfHomeMetadata.insertAndReturnIdsArray(homeMetadatas);
         // v() sits after the adapter call inside try, so it is reached only when
         // insertAndReturnIdsArray returns without throwing.
         this.__db.v();
      } finally {
         // q() runs on both the success path and the exception path, pairing every c() call that
         // completed.
         this.__db.q();
      }

      // _result is assigned only inside try. If the adapter throws, the exception propagates after
      // q() runs, and this return is never reached.
      return _result;
   }

   /**
    * Casts its argument before touching __db, so an argument that is not a LauncherItemEntity
    * throws ClassCastException before any database call is made.
    */
   @Override
   public final void delete(Object o) {
      LauncherItemEntity element = (LauncherItemEntity) o;
      this.__db.b();
      this.__db.c();

      try {
         // A single-row delete goes through handle, while deleteAll calls handleMultiple on the
         // same adapter.
         this.__deleteAdapterOfHomeMetadata.handle(element);
         this.__db.v();
      } finally {
         this.__db.q();
      }
   }

   /**
    * Single-entity counterpart of insertAll on the same adapter. It returns the one id from
    * insertAndReturnId and, like delete, casts before any database call.
    */
   @Override
   public final long insert(Object o) {
      LauncherItemEntity homeMetadata = (LauncherItemEntity) o;
      this.__db.b();
      this.__db.c();

      long _result;
      try {
         _result = this._insertAdapterOfHomeMetadata.insertAndReturnId(homeMetadata);
         this.__db.v();
      } finally {
         this.__db.q();
      }

      return _result;
   }

   /**
    * Mirrors delete but calls handle on __updateAdapterOfHomeMetadata, so the only difference
    * between the two methods is which adapter field is used.
    */
   @Override
   public final void update(Object o) {
      LauncherItemEntity element = (LauncherItemEntity) o;
      this.__db.b();
      this.__db.c();

      try {
         this.__updateAdapterOfHomeMetadata.handle(element);
         this.__db.v();
      } finally {
         this.__db.q();
      }
   }

   /**
    * Deletes the whole list inside a single c()/q() pair instead of calling delete once per
    * element. A throw partway through therefore skips v() once for the whole batch.
    */
   @Override
   public final void deleteAll(List elements) {
      this.__db.b();
      this.__db.c();

      try {
         this.__deleteAdapterOfHomeMetadata.handleMultiple(elements);
         this.__db.v();
      } finally {
         this.__db.q();
      }

   }

   /**
    * Counts rows one level below the pages of a container. The join pairs each row (item) with the
    * row whose id is its container_id (page), keeps only pages with meta_type 5000 whose own
    * container_id equals the argument, and counts the pairs. Example: pages 11 and 12 have
    * container_id 7 and meta_type 5000; three rows have container_id 11 and two have 12, so
    * countPageItems(7) returns 5.
    */
   public final int countPageItems(long containerId) {
      // The 1 passed to f matches the single ? in the query. Every read here follows the same
      // rule, with 0 for getAll, 2 for the two-filter finders and 3 for findPageContainerIds.
      SqliteStatement2 _statement = SqliteStatement2.f(1, "SELECT COUNT(*) FROM home_metadata AS item INNER JOIN home_metadata AS page ON item.container_id = page.id WHERE page.container_id = ? AND page.meta_type = 5000");
      _statement.a(1, containerId);
      this.__db.b();
      // __db.b() is called before the cursor is requested, and no c()/v()/q() pairing surrounds
      // the read, unlike the write methods.
      Cursor _cursor = IconEditHelper.queryCursor(this.__db, _statement);

      try {
         // COUNT(*) without GROUP BY always yields exactly one row, so the 0 fallback covers only
         // a cursor that cannot move to its first row.
         return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
         // The cursor is closed before g() is called on the statement, and both run even when
         // getInt throws.
         _cursor.close();
         _statement.g();
      }
   }

   public final void updateAll(ArrayList elements) {
      this.__db.b();
      this.__db.c();

      try {
         this.__updateAdapterOfHomeMetadata.handleMultiple(elements);
         this.__db.v();
      } finally {
         this.__db.q();
      }

   }

   /**
    * Returns every row, sorted by launcher_style, then container_id, then meta_index, with id
    * breaking ties, so rows of one container come out together in meta_index order. An empty table
    * yields an empty list, not null.
    */
   public final ArrayList<LauncherItemEntity> getAll() {
      // The count is 0 because this query has no ? marks, so nothing is passed to the statement
      // before it is queried.
      SqliteStatement2 _statement = SqliteStatement2.f(0, "SELECT * FROM home_metadata ORDER BY launcher_style ASC, container_id ASC, meta_index ASC, id ASC");
      this.__db.b();
      Cursor _cursor = IconEditHelper.queryCursor(this.__db, _statement);

      ArrayList<LauncherItemEntity> _result;
      try {
         // All 25 column indexes are looked up once, before the loop, and reused for every row.
         // The mapping below, and the same block in each finder, must stay in step with these
         // column names.
         int _cursorIndexOfLauncherStyle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "launcher_style");
         int _cursorIndexOfOwner = ActionDispatcher.getColumnIndexOrThrow(_cursor, "owner");
         int _cursorIndexOfMetaType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_type");
         int _cursorIndexOfContainerType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_type");
         int _cursorIndexOfContainerId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_id");
         int _cursorIndexOfRow = ActionDispatcher.getColumnIndexOrThrow(_cursor, "row");
         int _cursorIndexOfColumn = ActionDispatcher.getColumnIndexOrThrow(_cursor, "column");
         int _cursorIndexOfGravity = ActionDispatcher.getColumnIndexOrThrow(_cursor, "gravity");
         int _cursorIndexOfPaddings = ActionDispatcher.getColumnIndexOrThrow(_cursor, "paddings");
         int _cursorIndexOfMetaIndex = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_index");
         int _cursorIndexOfLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "label");
         int _cursorIndexOfComponent = ActionDispatcher.getColumnIndexOrThrow(_cursor, "component");
         int _cursorIndexOfUser = ActionDispatcher.getColumnIndexOrThrow(_cursor, "user");
         int _cursorIndexOfCore = ActionDispatcher.getColumnIndexOrThrow(_cursor, "core");
         int _cursorIndexOfCellH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_h");
         int _cursorIndexOfCellV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_v");
         int _cursorIndexOfSpanH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_h");
         int _cursorIndexOfSpanV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_v");
         int _cursorIndexOfCustomLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_label");
         int _cursorIndexOfCustomIconPath = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_icon_path");
         int _cursorIndexOfIsVisible = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_visible");
         int _cursorIndexOfIsLocked = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_locked");
         int _cursorIndexOfIsMain = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_main");
         int _cursorIndexOfIsSingle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_single");
         int _cursorIndexOfId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "id");
         // getCount only sizes the list up front; the loop still adds exactly one item per row it
         // visits.
         _result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            LauncherItemEntity _item = new LauncherItemEntity();
            // Several column names differ from the entity fields they fill: meta_type goes to
            // itemType, label to packageLabel, component to componentName, user to userId and
            // custom_label to displayLabel.
            _item.launcherStyle = _cursor.getInt(_cursorIndexOfLauncherStyle);
            // Text columns are checked with isNull first, so a SQL NULL becomes a Java null.
            // Numeric columns such as row, column and the cell and span values are read without
            // that check.
            if (_cursor.isNull(_cursorIndexOfOwner)) {
               _item.owner = null;
            } else {
               _item.owner = _cursor.getString(_cursorIndexOfOwner);
            }

            _item.itemType = _cursor.getInt(_cursorIndexOfMetaType);
            _item.containerType = _cursor.getInt(_cursorIndexOfContainerType);
            // container_id and id are read as long, while row, column and meta_index are read as
            // int. Changing the width of any of these columns means editing every mapping block in
            // this class.
            _item.containerId = _cursor.getLong(_cursorIndexOfContainerId);
            _item.row = _cursor.getInt(_cursorIndexOfRow);
            _item.column = _cursor.getInt(_cursorIndexOfColumn);
            _item.gravity = _cursor.getInt(_cursorIndexOfGravity);
            _item.paddings = _cursor.getInt(_cursorIndexOfPaddings);
            _item.metaIndex = _cursor.getInt(_cursorIndexOfMetaIndex);
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _item.packageLabel = null;
            } else {
               _item.packageLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            if (_cursor.isNull(_cursorIndexOfComponent)) {
               _item.componentName = null;
            } else {
               _item.componentName = _cursor.getString(_cursorIndexOfComponent);
            }

            _item.userId = _cursor.getLong(_cursorIndexOfUser);
            if (_cursor.isNull(_cursorIndexOfCore)) {
               _item.core = null;
            } else {
               _item.core = _cursor.getString(_cursorIndexOfCore);
            }

            // Read with getFloat, so fractional cell and span values come back as fractions rather
            // than being cut down to ints.
            _item.cellH = _cursor.getFloat(_cursorIndexOfCellH);
            _item.cellV = _cursor.getFloat(_cursorIndexOfCellV);
            _item.spanH = _cursor.getFloat(_cursorIndexOfSpanH);
            _item.spanV = _cursor.getFloat(_cursorIndexOfSpanV);
            if (_cursor.isNull(_cursorIndexOfCustomLabel)) {
               _item.displayLabel = null;
            } else {
               _item.displayLabel = _cursor.getString(_cursorIndexOfCustomLabel);
            }

            if (_cursor.isNull(_cursorIndexOfCustomIconPath)) {
               _item.customIconPath = null;
            } else {
               _item.customIconPath = _cursor.getString(_cursorIndexOfCustomIconPath);
            }

            // Each flag is true for any nonzero stored value, so 1, 2 or -1 all read as true and
            // only 0 reads as false.
            _item.visible = _cursor.getInt(_cursorIndexOfIsVisible) != 0;
            _item.locked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
            _item.isMain = _cursor.getInt(_cursorIndexOfIsMain) != 0;
            _item.isSingle = _cursor.getInt(_cursorIndexOfIsSingle) != 0;
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _result.add(_item);
         }
      } finally {
         // This close also runs when a column lookup throws, because the lookups sit inside the
         // same try.
         _cursor.close();
         _statement.g();
      }

      return _result;
   }

   /**
    * Returns the rows whose component and user both equal the arguments. A null component takes
    * the e(1) branch, and any other value goes to o(1, component).
    */
   public final ArrayList<LauncherItemEntity> findByComponent(long user, String component) {
      SqliteStatement2 _statement = SqliteStatement2.f(2, "SELECT * FROM home_metadata WHERE component = ? AND user = ?");
      if (component == null) {
         _statement.e(1);
      } else {
         _statement.o(1, component);
      }

      // user goes in at position 2, matching its place after component in the WHERE clause.
      _statement.a(2, user);
      this.__db.b();
      Cursor _cursor = IconEditHelper.queryCursor(this.__db, _statement);

      ArrayList<LauncherItemEntity> _result;
      try {
         // The same 25 column lookups as in getAll. Any change to the table's columns has to be
         // repeated in each of these blocks.
         int _cursorIndexOfLauncherStyle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "launcher_style");
         int _cursorIndexOfOwner = ActionDispatcher.getColumnIndexOrThrow(_cursor, "owner");
         int _cursorIndexOfMetaType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_type");
         int _cursorIndexOfContainerType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_type");
         int _cursorIndexOfContainerId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_id");
         int _cursorIndexOfRow = ActionDispatcher.getColumnIndexOrThrow(_cursor, "row");
         int _cursorIndexOfColumn = ActionDispatcher.getColumnIndexOrThrow(_cursor, "column");
         int _cursorIndexOfGravity = ActionDispatcher.getColumnIndexOrThrow(_cursor, "gravity");
         int _cursorIndexOfPaddings = ActionDispatcher.getColumnIndexOrThrow(_cursor, "paddings");
         int _cursorIndexOfMetaIndex = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_index");
         int _cursorIndexOfLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "label");
         int _cursorIndexOfComponent = ActionDispatcher.getColumnIndexOrThrow(_cursor, "component");
         int _cursorIndexOfUser = ActionDispatcher.getColumnIndexOrThrow(_cursor, "user");
         int _cursorIndexOfCore = ActionDispatcher.getColumnIndexOrThrow(_cursor, "core");
         int _cursorIndexOfCellH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_h");
         int _cursorIndexOfCellV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_v");
         int _cursorIndexOfSpanH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_h");
         int _cursorIndexOfSpanV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_v");
         int _cursorIndexOfCustomLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_label");
         int _cursorIndexOfCustomIconPath = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_icon_path");
         int _cursorIndexOfIsVisible = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_visible");
         int _cursorIndexOfIsLocked = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_locked");
         int _cursorIndexOfIsMain = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_main");
         int _cursorIndexOfIsSingle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_single");
         int _cursorIndexOfId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "id");
         _result = new ArrayList<>(_cursor.getCount());

         // The query has no ORDER BY, unlike getAll and findByContainer, so callers should not
         // rely on the order of the returned items.
         while (_cursor.moveToNext()) {
            LauncherItemEntity _item = new LauncherItemEntity();
            _item.launcherStyle = _cursor.getInt(_cursorIndexOfLauncherStyle);
            if (_cursor.isNull(_cursorIndexOfOwner)) {
               _item.owner = null;
            } else {
               _item.owner = _cursor.getString(_cursorIndexOfOwner);
            }

            _item.itemType = _cursor.getInt(_cursorIndexOfMetaType);
            _item.containerType = _cursor.getInt(_cursorIndexOfContainerType);
            _item.containerId = _cursor.getLong(_cursorIndexOfContainerId);
            _item.row = _cursor.getInt(_cursorIndexOfRow);
            _item.column = _cursor.getInt(_cursorIndexOfColumn);
            _item.gravity = _cursor.getInt(_cursorIndexOfGravity);
            _item.paddings = _cursor.getInt(_cursorIndexOfPaddings);
            _item.metaIndex = _cursor.getInt(_cursorIndexOfMetaIndex);
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _item.packageLabel = null;
            } else {
               _item.packageLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            if (_cursor.isNull(_cursorIndexOfComponent)) {
               _item.componentName = null;
            } else {
               _item.componentName = _cursor.getString(_cursorIndexOfComponent);
            }

            // userId is read back from the same user column that the WHERE clause compared with
            // the argument, so every returned item carries that value.
            _item.userId = _cursor.getLong(_cursorIndexOfUser);
            if (_cursor.isNull(_cursorIndexOfCore)) {
               _item.core = null;
            } else {
               _item.core = _cursor.getString(_cursorIndexOfCore);
            }

            _item.cellH = _cursor.getFloat(_cursorIndexOfCellH);
            _item.cellV = _cursor.getFloat(_cursorIndexOfCellV);
            _item.spanH = _cursor.getFloat(_cursorIndexOfSpanH);
            _item.spanV = _cursor.getFloat(_cursorIndexOfSpanV);
            if (_cursor.isNull(_cursorIndexOfCustomLabel)) {
               _item.displayLabel = null;
            } else {
               _item.displayLabel = _cursor.getString(_cursorIndexOfCustomLabel);
            }

            if (_cursor.isNull(_cursorIndexOfCustomIconPath)) {
               _item.customIconPath = null;
            } else {
               _item.customIconPath = _cursor.getString(_cursorIndexOfCustomIconPath);
            }

            _item.visible = _cursor.getInt(_cursorIndexOfIsVisible) != 0;
            _item.locked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
            _item.isMain = _cursor.getInt(_cursorIndexOfIsMain) != 0;
            _item.isSingle = _cursor.getInt(_cursorIndexOfIsSingle) != 0;
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         // As in every read here, g() on the statement follows the cursor close even if the
         // mapping fails midway. The partly built list is then dropped, because the exception
         // skips the return.
         _statement.g();
      }

      return _result;
   }

   /**
    * Looks up one row by id and returns null when none matches. The cursor is moved with
    * moveToFirst and never advanced, so at most one row is ever mapped.
    */
   public final LauncherItemEntity findById(long id) {
      SqliteStatement2 _statement = SqliteStatement2.f(1, "SELECT * FROM home_metadata WHERE id = ?");
      _statement.a(1, id);
      this.__db.b();
      Cursor _cursor = IconEditHelper.queryCursor(this.__db, _statement);

      LauncherItemEntity _result;
      try {
         int _cursorIndexOfLauncherStyle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "launcher_style");
         int _cursorIndexOfOwner = ActionDispatcher.getColumnIndexOrThrow(_cursor, "owner");
         int _cursorIndexOfMetaType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_type");
         int _cursorIndexOfContainerType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_type");
         int _cursorIndexOfContainerId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_id");
         int _cursorIndexOfRow = ActionDispatcher.getColumnIndexOrThrow(_cursor, "row");
         int _cursorIndexOfColumn = ActionDispatcher.getColumnIndexOrThrow(_cursor, "column");
         int _cursorIndexOfGravity = ActionDispatcher.getColumnIndexOrThrow(_cursor, "gravity");
         int _cursorIndexOfPaddings = ActionDispatcher.getColumnIndexOrThrow(_cursor, "paddings");
         int _cursorIndexOfMetaIndex = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_index");
         int _cursorIndexOfLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "label");
         int _cursorIndexOfComponent = ActionDispatcher.getColumnIndexOrThrow(_cursor, "component");
         int _cursorIndexOfUser = ActionDispatcher.getColumnIndexOrThrow(_cursor, "user");
         int _cursorIndexOfCore = ActionDispatcher.getColumnIndexOrThrow(_cursor, "core");
         int _cursorIndexOfCellH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_h");
         int _cursorIndexOfCellV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_v");
         int _cursorIndexOfSpanH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_h");
         int _cursorIndexOfSpanV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_v");
         int _cursorIndexOfCustomLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_label");
         int _cursorIndexOfCustomIconPath = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_icon_path");
         int _cursorIndexOfIsVisible = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_visible");
         int _cursorIndexOfIsLocked = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_locked");
         int _cursorIndexOfIsMain = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_main");
         int _cursorIndexOfIsSingle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_single");
         int _cursorIndexOfId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "id");
         // moveToFirst decides between returning a mapped entity and returning null, so callers
         // must handle a null result.
         if (_cursor.moveToFirst()) {
            _result = new LauncherItemEntity();
            // Maps straight into _result instead of a loop variable, but the field assignments
            // match getAll one for one.
            _result.launcherStyle = _cursor.getInt(_cursorIndexOfLauncherStyle);
            if (_cursor.isNull(_cursorIndexOfOwner)) {
               _result.owner = null;
            } else {
               _result.owner = _cursor.getString(_cursorIndexOfOwner);
            }

            _result.itemType = _cursor.getInt(_cursorIndexOfMetaType);
            _result.containerType = _cursor.getInt(_cursorIndexOfContainerType);
            _result.containerId = _cursor.getLong(_cursorIndexOfContainerId);
            _result.row = _cursor.getInt(_cursorIndexOfRow);
            _result.column = _cursor.getInt(_cursorIndexOfColumn);
            _result.gravity = _cursor.getInt(_cursorIndexOfGravity);
            _result.paddings = _cursor.getInt(_cursorIndexOfPaddings);
            _result.metaIndex = _cursor.getInt(_cursorIndexOfMetaIndex);
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _result.packageLabel = null;
            } else {
               _result.packageLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            if (_cursor.isNull(_cursorIndexOfComponent)) {
               _result.componentName = null;
            } else {
               _result.componentName = _cursor.getString(_cursorIndexOfComponent);
            }

            _result.userId = _cursor.getLong(_cursorIndexOfUser);
            if (_cursor.isNull(_cursorIndexOfCore)) {
               _result.core = null;
            } else {
               _result.core = _cursor.getString(_cursorIndexOfCore);
            }

            _result.cellH = _cursor.getFloat(_cursorIndexOfCellH);
            _result.cellV = _cursor.getFloat(_cursorIndexOfCellV);
            _result.spanH = _cursor.getFloat(_cursorIndexOfSpanH);
            _result.spanV = _cursor.getFloat(_cursorIndexOfSpanV);
            if (_cursor.isNull(_cursorIndexOfCustomLabel)) {
               _result.displayLabel = null;
            } else {
               _result.displayLabel = _cursor.getString(_cursorIndexOfCustomLabel);
            }

            if (_cursor.isNull(_cursorIndexOfCustomIconPath)) {
               _result.customIconPath = null;
            } else {
               _result.customIconPath = _cursor.getString(_cursorIndexOfCustomIconPath);
            }

            // The same nonzero-is-true rule applies to all four flags here as in the list finders.
            _result.visible = _cursor.getInt(_cursorIndexOfIsVisible) != 0;
            _result.locked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
            _result.isMain = _cursor.getInt(_cursorIndexOfIsMain) != 0;
            _result.isSingle = _cursor.getInt(_cursorIndexOfIsSingle) != 0;
            _result.id = _cursor.getLong(_cursorIndexOfId);
         } else {
            // Reached when no row has the given id. The finally block still closes the cursor and
            // calls g() before null is returned.
            _result = null;
         }
      } finally {
         _cursor.close();
         _statement.g();
      }

      return _result;
   }

   /**
    * Returns rows matching both launcher_style and meta_type, in no set order. Because meta_type
    * lands in itemType, every result has itemType equal to the metaType argument.
    */
   public final ArrayList<LauncherItemEntity> findByStyleAndType(int launcherStyle, int metaType) {
      SqliteStatement2 _statement = SqliteStatement2.f(2, "SELECT * FROM home_metadata WHERE launcher_style = ? and meta_type = ?");
      _statement.a(1, launcherStyle);
      // The two ints go in at positions 1 and 2, in the same order as the ? marks in the WHERE
      // clause.
      _statement.a(2, metaType);
      this.__db.b();
      Cursor _cursor = IconEditHelper.queryCursor(this.__db, _statement);

      ArrayList<LauncherItemEntity> _result;
      try {
         int _cursorIndexOfLauncherStyle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "launcher_style");
         int _cursorIndexOfOwner = ActionDispatcher.getColumnIndexOrThrow(_cursor, "owner");
         int _cursorIndexOfMetaType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_type");
         int _cursorIndexOfContainerType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_type");
         int _cursorIndexOfContainerId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_id");
         int _cursorIndexOfRow = ActionDispatcher.getColumnIndexOrThrow(_cursor, "row");
         int _cursorIndexOfColumn = ActionDispatcher.getColumnIndexOrThrow(_cursor, "column");
         int _cursorIndexOfGravity = ActionDispatcher.getColumnIndexOrThrow(_cursor, "gravity");
         int _cursorIndexOfPaddings = ActionDispatcher.getColumnIndexOrThrow(_cursor, "paddings");
         int _cursorIndexOfMetaIndex = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_index");
         int _cursorIndexOfLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "label");
         int _cursorIndexOfComponent = ActionDispatcher.getColumnIndexOrThrow(_cursor, "component");
         int _cursorIndexOfUser = ActionDispatcher.getColumnIndexOrThrow(_cursor, "user");
         int _cursorIndexOfCore = ActionDispatcher.getColumnIndexOrThrow(_cursor, "core");
         int _cursorIndexOfCellH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_h");
         int _cursorIndexOfCellV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_v");
         int _cursorIndexOfSpanH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_h");
         int _cursorIndexOfSpanV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_v");
         int _cursorIndexOfCustomLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_label");
         int _cursorIndexOfCustomIconPath = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_icon_path");
         int _cursorIndexOfIsVisible = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_visible");
         int _cursorIndexOfIsLocked = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_locked");
         int _cursorIndexOfIsMain = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_main");
         int _cursorIndexOfIsSingle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_single");
         int _cursorIndexOfId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "id");
         // An empty match gives an empty list sized 0, never null.
         _result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            LauncherItemEntity _item = new LauncherItemEntity();
            _item.launcherStyle = _cursor.getInt(_cursorIndexOfLauncherStyle);
            if (_cursor.isNull(_cursorIndexOfOwner)) {
               _item.owner = null;
            } else {
               _item.owner = _cursor.getString(_cursorIndexOfOwner);
            }

            _item.itemType = _cursor.getInt(_cursorIndexOfMetaType);
            _item.containerType = _cursor.getInt(_cursorIndexOfContainerType);
            _item.containerId = _cursor.getLong(_cursorIndexOfContainerId);
            _item.row = _cursor.getInt(_cursorIndexOfRow);
            _item.column = _cursor.getInt(_cursorIndexOfColumn);
            _item.gravity = _cursor.getInt(_cursorIndexOfGravity);
            _item.paddings = _cursor.getInt(_cursorIndexOfPaddings);
            _item.metaIndex = _cursor.getInt(_cursorIndexOfMetaIndex);
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _item.packageLabel = null;
            } else {
               _item.packageLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            if (_cursor.isNull(_cursorIndexOfComponent)) {
               _item.componentName = null;
            } else {
               _item.componentName = _cursor.getString(_cursorIndexOfComponent);
            }

            _item.userId = _cursor.getLong(_cursorIndexOfUser);
            if (_cursor.isNull(_cursorIndexOfCore)) {
               _item.core = null;
            } else {
               _item.core = _cursor.getString(_cursorIndexOfCore);
            }

            _item.cellH = _cursor.getFloat(_cursorIndexOfCellH);
            _item.cellV = _cursor.getFloat(_cursorIndexOfCellV);
            _item.spanH = _cursor.getFloat(_cursorIndexOfSpanH);
            _item.spanV = _cursor.getFloat(_cursorIndexOfSpanV);
            if (_cursor.isNull(_cursorIndexOfCustomLabel)) {
               _item.displayLabel = null;
            } else {
               _item.displayLabel = _cursor.getString(_cursorIndexOfCustomLabel);
            }

            if (_cursor.isNull(_cursorIndexOfCustomIconPath)) {
               _item.customIconPath = null;
            } else {
               _item.customIconPath = _cursor.getString(_cursorIndexOfCustomIconPath);
            }

            _item.visible = _cursor.getInt(_cursorIndexOfIsVisible) != 0;
            _item.locked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
            _item.isMain = _cursor.getInt(_cursorIndexOfIsMain) != 0;
            _item.isSingle = _cursor.getInt(_cursorIndexOfIsSingle) != 0;
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _result.add(_item);
         }
      } finally {
         // Both cleanup calls run on every exit path, including a throw from getColumnIndexOrThrow
         // before the loop starts.
         _cursor.close();
         _statement.g();
      }

      return _result;
   }

   /**
    * Returns the direct children of one container, sorted by meta_index. id is not in the ORDER
    * BY, so rows with equal meta_index come back in no defined order among themselves.
    */
   public final ArrayList<LauncherItemEntity> findByContainer(long containerId) {
      SqliteStatement2 _statement = SqliteStatement2.f(1, "SELECT * FROM home_metadata WHERE container_id = ? ORDER BY meta_index ASC");
      _statement.a(1, containerId);
      this.__db.b();
      Cursor _cursor = IconEditHelper.queryCursor(this.__db, _statement);

      ArrayList<LauncherItemEntity> _result;
      try {
         int _cursorIndexOfLauncherStyle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "launcher_style");
         int _cursorIndexOfOwner = ActionDispatcher.getColumnIndexOrThrow(_cursor, "owner");
         int _cursorIndexOfMetaType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_type");
         int _cursorIndexOfContainerType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_type");
         int _cursorIndexOfContainerId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_id");
         int _cursorIndexOfRow = ActionDispatcher.getColumnIndexOrThrow(_cursor, "row");
         int _cursorIndexOfColumn = ActionDispatcher.getColumnIndexOrThrow(_cursor, "column");
         int _cursorIndexOfGravity = ActionDispatcher.getColumnIndexOrThrow(_cursor, "gravity");
         int _cursorIndexOfPaddings = ActionDispatcher.getColumnIndexOrThrow(_cursor, "paddings");
         int _cursorIndexOfMetaIndex = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_index");
         int _cursorIndexOfLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "label");
         int _cursorIndexOfComponent = ActionDispatcher.getColumnIndexOrThrow(_cursor, "component");
         int _cursorIndexOfUser = ActionDispatcher.getColumnIndexOrThrow(_cursor, "user");
         int _cursorIndexOfCore = ActionDispatcher.getColumnIndexOrThrow(_cursor, "core");
         int _cursorIndexOfCellH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_h");
         int _cursorIndexOfCellV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_v");
         int _cursorIndexOfSpanH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_h");
         int _cursorIndexOfSpanV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_v");
         int _cursorIndexOfCustomLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_label");
         int _cursorIndexOfCustomIconPath = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_icon_path");
         int _cursorIndexOfIsVisible = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_visible");
         int _cursorIndexOfIsLocked = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_locked");
         int _cursorIndexOfIsMain = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_main");
         int _cursorIndexOfIsSingle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_single");
         int _cursorIndexOfId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "id");
         _result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            LauncherItemEntity _item = new LauncherItemEntity();
            _item.launcherStyle = _cursor.getInt(_cursorIndexOfLauncherStyle);
            if (_cursor.isNull(_cursorIndexOfOwner)) {
               _item.owner = null;
            } else {
               _item.owner = _cursor.getString(_cursorIndexOfOwner);
            }

            _item.itemType = _cursor.getInt(_cursorIndexOfMetaType);
            _item.containerType = _cursor.getInt(_cursorIndexOfContainerType);
            // containerId on each item equals the argument, because the WHERE clause filters on
            // that column.
            _item.containerId = _cursor.getLong(_cursorIndexOfContainerId);
            _item.row = _cursor.getInt(_cursorIndexOfRow);
            _item.column = _cursor.getInt(_cursorIndexOfColumn);
            _item.gravity = _cursor.getInt(_cursorIndexOfGravity);
            _item.paddings = _cursor.getInt(_cursorIndexOfPaddings);
            _item.metaIndex = _cursor.getInt(_cursorIndexOfMetaIndex);
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _item.packageLabel = null;
            } else {
               _item.packageLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            if (_cursor.isNull(_cursorIndexOfComponent)) {
               _item.componentName = null;
            } else {
               _item.componentName = _cursor.getString(_cursorIndexOfComponent);
            }

            _item.userId = _cursor.getLong(_cursorIndexOfUser);
            if (_cursor.isNull(_cursorIndexOfCore)) {
               _item.core = null;
            } else {
               _item.core = _cursor.getString(_cursorIndexOfCore);
            }

            _item.cellH = _cursor.getFloat(_cursorIndexOfCellH);
            _item.cellV = _cursor.getFloat(_cursorIndexOfCellV);
            _item.spanH = _cursor.getFloat(_cursorIndexOfSpanH);
            _item.spanV = _cursor.getFloat(_cursorIndexOfSpanV);
            if (_cursor.isNull(_cursorIndexOfCustomLabel)) {
               _item.displayLabel = null;
            } else {
               _item.displayLabel = _cursor.getString(_cursorIndexOfCustomLabel);
            }

            if (_cursor.isNull(_cursorIndexOfCustomIconPath)) {
               _item.customIconPath = null;
            } else {
               _item.customIconPath = _cursor.getString(_cursorIndexOfCustomIconPath);
            }

            _item.visible = _cursor.getInt(_cursorIndexOfIsVisible) != 0;
            _item.locked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
            _item.isMain = _cursor.getInt(_cursorIndexOfIsMain) != 0;
            _item.isSingle = _cursor.getInt(_cursorIndexOfIsSingle) != 0;
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _result.add(_item);
         }
      } finally {
         // The cursor is closed first and the statement's g() second, the same order used by every
         // read in this class.
         _cursor.close();
         _statement.g();
      }

      return _result;
   }

   /**
    * Returns, without duplicates, the container_id of each meta_type 5000 row that is the
    * container of at least one row for the given user whose component starts with the given
    * string. The prefix test compares the first length(?) characters, so the component "com.ex"
    * matches both "com.ex/.A" and "com.example/.B". DISTINCT keeps one entry per container even
    * when several matches share it.
    */
   public final ArrayList<Long> findPageContainerIds(long userId, String component) {
      SqliteStatement2 _statement = SqliteStatement2.f(3, "SELECT DISTINCT page.container_id FROM home_metadata AS item INNER JOIN home_metadata AS page ON item.container_id = page.id WHERE substr(item.component, 1, length(?)) = ? AND item.user = ? AND page.meta_type = 5000");
      // component is passed twice because the SQL uses it both inside length(?) and as the right
      // side of the comparison. Positions 1 and 2 must carry the same value for the prefix test to
      // work.
      _statement.o(1, component);
      _statement.o(2, component);
      // The user filter applies to the item row, not the page row of the join.
      _statement.a(3, userId);
      this.__db.b();
      Cursor _cursor = IconEditHelper.queryCursor(this.__db, _statement);

      ArrayList<Long> _result;
      try {
         // Only column 0, the single selected column, is read, so no column-name lookup is needed.
         _result = new ArrayList<>(_cursor.getCount());

         while (_cursor.moveToNext()) {
            Long _item;
            // A NULL page.container_id is kept as a null element rather than skipped, so callers
            // that unbox to long must check for it.
            if (_cursor.isNull(0)) {
               _item = null;
            } else {
               _item = _cursor.getLong(0);
            }

            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.g();
      }

      return _result;
   }

   /**
    * Returns every row with the given meta_type across all styles and containers, with no ORDER
    * BY. findByStyleAndType is the narrower form that also filters on launcher_style.
    */
   public final ArrayList<LauncherItemEntity> findByMetaType(int metaType) {
      SqliteStatement2 _statement = SqliteStatement2.f(1, "SELECT * FROM home_metadata WHERE meta_type = ?");
      _statement.a(1, metaType);
      this.__db.b();
      Cursor _cursor = IconEditHelper.queryCursor(this.__db, _statement);

      ArrayList<LauncherItemEntity> _result;
      try {
         int _cursorIndexOfLauncherStyle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "launcher_style");
         int _cursorIndexOfOwner = ActionDispatcher.getColumnIndexOrThrow(_cursor, "owner");
         int _cursorIndexOfMetaType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_type");
         int _cursorIndexOfContainerType = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_type");
         int _cursorIndexOfContainerId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "container_id");
         int _cursorIndexOfRow = ActionDispatcher.getColumnIndexOrThrow(_cursor, "row");
         int _cursorIndexOfColumn = ActionDispatcher.getColumnIndexOrThrow(_cursor, "column");
         int _cursorIndexOfGravity = ActionDispatcher.getColumnIndexOrThrow(_cursor, "gravity");
         int _cursorIndexOfPaddings = ActionDispatcher.getColumnIndexOrThrow(_cursor, "paddings");
         int _cursorIndexOfMetaIndex = ActionDispatcher.getColumnIndexOrThrow(_cursor, "meta_index");
         int _cursorIndexOfLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "label");
         int _cursorIndexOfComponent = ActionDispatcher.getColumnIndexOrThrow(_cursor, "component");
         int _cursorIndexOfUser = ActionDispatcher.getColumnIndexOrThrow(_cursor, "user");
         int _cursorIndexOfCore = ActionDispatcher.getColumnIndexOrThrow(_cursor, "core");
         int _cursorIndexOfCellH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_h");
         int _cursorIndexOfCellV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "cell_v");
         int _cursorIndexOfSpanH = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_h");
         int _cursorIndexOfSpanV = ActionDispatcher.getColumnIndexOrThrow(_cursor, "span_v");
         int _cursorIndexOfCustomLabel = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_label");
         int _cursorIndexOfCustomIconPath = ActionDispatcher.getColumnIndexOrThrow(_cursor, "custom_icon_path");
         int _cursorIndexOfIsVisible = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_visible");
         int _cursorIndexOfIsLocked = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_locked");
         int _cursorIndexOfIsMain = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_main");
         int _cursorIndexOfIsSingle = ActionDispatcher.getColumnIndexOrThrow(_cursor, "is_single");
         int _cursorIndexOfId = ActionDispatcher.getColumnIndexOrThrow(_cursor, "id");
         _result = new ArrayList<>(_cursor.getCount());

         // Each row gets a fresh LauncherItemEntity, so items in the returned list share no state
         // with each other.
         while (_cursor.moveToNext()) {
            LauncherItemEntity _item = new LauncherItemEntity();
            _item.launcherStyle = _cursor.getInt(_cursorIndexOfLauncherStyle);
            if (_cursor.isNull(_cursorIndexOfOwner)) {
               _item.owner = null;
            } else {
               _item.owner = _cursor.getString(_cursorIndexOfOwner);
            }

            _item.itemType = _cursor.getInt(_cursorIndexOfMetaType);
            _item.containerType = _cursor.getInt(_cursorIndexOfContainerType);
            _item.containerId = _cursor.getLong(_cursorIndexOfContainerId);
            _item.row = _cursor.getInt(_cursorIndexOfRow);
            _item.column = _cursor.getInt(_cursorIndexOfColumn);
            _item.gravity = _cursor.getInt(_cursorIndexOfGravity);
            _item.paddings = _cursor.getInt(_cursorIndexOfPaddings);
            _item.metaIndex = _cursor.getInt(_cursorIndexOfMetaIndex);
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _item.packageLabel = null;
            } else {
               _item.packageLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            if (_cursor.isNull(_cursorIndexOfComponent)) {
               _item.componentName = null;
            } else {
               _item.componentName = _cursor.getString(_cursorIndexOfComponent);
            }

            _item.userId = _cursor.getLong(_cursorIndexOfUser);
            if (_cursor.isNull(_cursorIndexOfCore)) {
               _item.core = null;
            } else {
               _item.core = _cursor.getString(_cursorIndexOfCore);
            }

            _item.cellH = _cursor.getFloat(_cursorIndexOfCellH);
            _item.cellV = _cursor.getFloat(_cursorIndexOfCellV);
            _item.spanH = _cursor.getFloat(_cursorIndexOfSpanH);
            _item.spanV = _cursor.getFloat(_cursorIndexOfSpanV);
            if (_cursor.isNull(_cursorIndexOfCustomLabel)) {
               _item.displayLabel = null;
            } else {
               _item.displayLabel = _cursor.getString(_cursorIndexOfCustomLabel);
            }

            if (_cursor.isNull(_cursorIndexOfCustomIconPath)) {
               _item.customIconPath = null;
            } else {
               _item.customIconPath = _cursor.getString(_cursorIndexOfCustomIconPath);
            }

            _item.visible = _cursor.getInt(_cursorIndexOfIsVisible) != 0;
            _item.locked = _cursor.getInt(_cursorIndexOfIsLocked) != 0;
            _item.isMain = _cursor.getInt(_cursorIndexOfIsMain) != 0;
            _item.isSingle = _cursor.getInt(_cursorIndexOfIsSingle) != 0;
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _result.add(_item);
         }
      } finally {
         // As in the other finders, the list is returned only after the finally block has run both
         // cleanup calls.
         _cursor.close();
         _statement.g();
      }

      return _result;
   }

   /**
    * Fills the statement taken from __preparedStmtOfUpdateLayout with nine positional values and
    * returns the int from f(). No SQL text appears in this method, so the meaning of each position
    * is set wherever that provider gets its statement. All values are filled before __db.c() is
    * called.
    */
   public final int updateLayout(long itemId, long containerId, int row, String component, long core, float x, float y, int user) {
      this.__db.b();
      SqlStatement _stmt = this.__preparedStmtOfUpdateLayout.c();
      // user fills both position 1 and position 2, widened from int to long. The parameter order
      // here differs from the order of the method arguments, so check both sides before
      // reordering.
      _stmt.a(1, (long)user);
      _stmt.a(2, (long)user);
      _stmt.a(3, itemId);
      _stmt.a(4, containerId);
      // row is widened to long the same way as user.
      _stmt.a(5, (long)row);
      // A null component takes the e(6) branch, matching the null handling in findByComponent.
      if (component == null) {
         _stmt.e(6);
      } else {
         _stmt.o(6, component);
      }

      _stmt.a(7, core);
      // x and y go through p at positions 8 and 9, after core at position 7.
      _stmt.p(8, x);
      _stmt.p(9, y);

      int _result;
      try {
         this.__db.c();

         try {
            // f() runs inside the inner try so that q() follows it on every path, and v() runs
            // only after f() returns.
            _result = _stmt.f();
            this.__db.v();
         } finally {
            this.__db.q();
         }
      } finally {
         // release must receive the same object that c() returned. It sits in the outer finally,
         // so the statement goes back to the provider even when __db.c(), f() or q() throws, and
         // on the normal path q() has already run by then.
         this.__preparedStmtOfUpdateLayout.release(_stmt);
      }

      // _result is the int that f() returned, passed to the caller without any check.
      return _result;
   }
}
