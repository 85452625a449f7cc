/*
 * Reads and writes rows of the app_icons table as AppIconEntity objects through a
 * LauncherDatabase_Impl. Each of the five BaseDao write methods follows the same bracket: b(),
 * then c(), the adapter call, v() only if that call returns normally, and q() in a finally block.
 * deleteByAppKey borrows a prepared statement from a provider and must hand it back through
 * release. The three queries instead build a fresh SqliteStatement2, bind the key, read a Cursor
 * through IconEditHelper.queryCursor and map each row into a new AppIconEntity. Inserts, updates
 * and deletes go through adapters created once in the constructor and held in final fields.
 */
package unnamed;

import android.database.Cursor;

import com.lanravik.adapter.databse.LauncherDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

public final class AppIconDao implements BaseDao {
   public final LauncherDatabase_Impl database;
   public final EntityUpsertAdapter insertAdapter;
   public final EntityDeleteUpdateAdapter deleteAdapter;
   public final EntityDeleteUpdateAdapter updateAdapter;
   public final LauncherStatementProvider deleteByKeyStatement;
   public final LauncherStatementProvider clearStatement;

   public AppIconDao(LauncherDatabase_Impl database) {
      this.database = database;
      // deleteAdapter and updateAdapter are the same class, told apart only by the int passed
      // here, and the two statement providers likewise differ only by their int, so that number is
      // all that separates them.
      this.insertAdapter = new EntityUpsertAdapter(database, 1);
      this.deleteAdapter = new EntityDeleteUpdateAdapter(database, 2);
      this.updateAdapter = new EntityDeleteUpdateAdapter(database, 3);
      this.deleteByKeyStatement = new LauncherStatementProvider(database, 0);
      this.clearStatement = new LauncherStatementProvider(database, 1);
   }

   /**
    * The whole list goes to the adapter in one call inside one c()/v()/q() bracket, and the
    * returned array comes straight from insertAndReturnIdsArray.
    */
   @Override
   public final long[] insertAll(List entities) {
      RoomDatabase database = this.database;
      database.b();
      // c() sits before the try, so if it throws, neither v() nor q() runs; once it returns, q()
      // is guaranteed.
      database.c();

      long[] result;
      try {
         result = insertAdapter.insertAndReturnIdsArray(entities);
         // Reached only when the adapter returns normally; if the adapter throws, v() is skipped,
         // q() still runs and the exception reaches the caller with no result.
         database.v();
      } finally {
         database.q();
      }

      return result;
   }

   /**
    * The Object parameter comes from BaseDao; anything but an AppIconEntity fails with
    * ClassCastException before the database is touched.
    */
   @Override
   public final void update(Object appLabelEntity) {
      AppIconEntity entity = (AppIconEntity) appLabelEntity;
      RoomDatabase database = this.database;
      database.b();
      database.c();

      try {
         updateAdapter.handle(entity);
         database.v();
      } finally {
         database.q();
      }
   }

   /**
    * Same bracket as insertAll for a single entity; the returned long is whatever
    * insertAndReturnId gives back.
    */
   @Override
   public final long insert(Object appLabelEntity) {
      AppIconEntity entity = (AppIconEntity) appLabelEntity;
      RoomDatabase database = this.database;
      database.b();
      database.c();

      long ret;
      try {
         ret = insertAdapter.insertAndReturnId(entity);
         database.v();
      } finally {
         database.q();
      }

      return ret;
   }

   /**
    * Same cast and bracket as update, with deleteAdapter in place of updateAdapter.
    */
   @Override
   public final void delete(Object appLabelEntity) {
      AppIconEntity entity = (AppIconEntity) appLabelEntity;
      RoomDatabase database = this.database;
      database.b();
      database.c();

      try {
         deleteAdapter.handle(entity);
         database.v();
      } finally {
         database.q();
      }
   }

   /**
    * One handleMultiple call covers the whole list within a single bracket, unlike calling update
    * once per entity, which opens a bracket each time.
    */
   @Override
   public final void updateAll(List entities) {
      RoomDatabase database = this.database;
      database.b();
      database.c();

      try {
         updateAdapter.handleMultiple(entities);
         database.v();
      } finally {
         database.q();
      }
   }

   /**
    * Runs the prepared statement from deleteByKeyStatement with appKey bound at index 1; a null
    * key takes the e(1) branch instead of o(1, appKey).
    */
   public final void deleteByAppKey(String appKey) {
      RoomDatabase database = this.database;
      database.b();
      SqliteConnectionBase stmt = deleteByKeyStatement;
      // The statement borrowed here must be handed back to the same provider, and the outer
      // finally does that with release.
      SqlStatement stmtRef = stmt.c();
      if (appKey == null) {
         stmtRef.e(1);
      } else {
         stmtRef.o(1, appKey);
      }

      try {
         // c() is inside the outer try so the statement is released even if c() throws; the inner
         // try pairs it with q().
         database.c();

         try {
            stmtRef.f();
            database.v();
         } finally {
            database.q();
         }

      } finally {
         stmt.release(stmtRef);
      }
   }

   public final ArrayList getByAppKey(String appKey) {
      // The first argument equals the number of ? placeholders in the SQL: 1 here and in
      // getByComponent, 0 in getAll.
      SqliteStatement2 sqliteStatement = SqliteStatement2.f(1, "SELECT * FROM app_icons WHERE app_key = ? ");
      if (appKey == null) {
         sqliteStatement.e(1);
      } else {
         sqliteStatement.o(1, appKey);
      }

      RoomDatabase database = this.database;
      database.b();
      Cursor c = IconEditHelper.queryCursor(database, sqliteStatement);

      ArrayList result;
      try {
         // Indices are found by column name once, before the loop, so each row is read by index
         // whatever column order SELECT * returns.
         int backgroundId = ActionDispatcher.getColumnIndexOrThrow(c, "background");
         int foregroundId = ActionDispatcher.getColumnIndexOrThrow(c, "foreground");
         int monochromeId = ActionDispatcher.getColumnIndexOrThrow(c, "monochrome");
         int colorId = ActionDispatcher.getColumnIndexOrThrow(c, "color");
         int appKeyId = ActionDispatcher.getColumnIndexOrThrow(c, "app_key");
         int componentId = ActionDispatcher.getColumnIndexOrThrow(c, "component");
         int pkgId = ActionDispatcher.getColumnIndexOrThrow(c, "pkg");
         int activityId = ActionDispatcher.getColumnIndexOrThrow(c, "activity");
         int userId = ActionDispatcher.getColumnIndexOrThrow(c, "user");
         int versionId = ActionDispatcher.getColumnIndexOrThrow(c, "version");
         // Sized to the row count up front; a key with no rows yields an empty list, never null.
         ArrayList<AppIconEntity> _result = new ArrayList(c.getCount());

         while (c.moveToNext()) {
            AppIconEntity _item = new AppIconEntity();
            // Blob and text columns are checked with isNull first so a SQL NULL becomes a Java
            // null field.
            if (c.isNull(backgroundId)) {
               _item.background = null;
            } else {
               _item.background = c.getBlob(backgroundId);
            }

            if (c.isNull(foregroundId)) {
               _item.foreground = null;
            } else {
               _item.foreground = c.getBlob(foregroundId);
            }

            if (c.isNull(monochromeId)) {
               _item.monochrome = null;
            } else {
               _item.monochrome = c.getBlob(monochromeId);
            }

            // color, user and version are read without an isNull check.
            _item.color = c.getInt(colorId);
            if (c.isNull(appKeyId)) {
               _item.appKey = null;
            } else {
               _item.appKey = c.getString(appKeyId);
            }

            if (c.isNull(componentId)) {
               _item.component = null;
            } else {
               _item.component = c.getString(componentId);
            }

            if (c.isNull(pkgId)) {
               _item.pkg = null;
            } else {
               _item.pkg = c.getString(pkgId);
            }

            if (c.isNull(activityId)) {
               _item.activity = null;
            } else {
               _item.activity = c.getString(activityId);
            }

            _item.user = c.getLong(userId);
            _item.version = c.getLong(versionId);
            _result.add(_item);
         }

         result = _result;
      } finally {
         // Cursor close and g() sit in finally, so they run even when a row fails to map and the
         // exception propagates.
         c.close();
         sqliteStatement.g();
      }

      return result;
   }

   /** Every row of app_icons, mapped as getByAppKey maps them. */
   public final ArrayList getAll() {
      SqliteStatement2 sqliteStatement = SqliteStatement2.f(0, "SELECT * FROM app_icons");
      RoomDatabase database = this.database;
      database.b();
      Cursor c = IconEditHelper.queryCursor(database, sqliteStatement);
      try {
         int backgroundId = ActionDispatcher.getColumnIndexOrThrow(c, "background");
         int foregroundId = ActionDispatcher.getColumnIndexOrThrow(c, "foreground");
         int monochromeId = ActionDispatcher.getColumnIndexOrThrow(c, "monochrome");
         int colorId = ActionDispatcher.getColumnIndexOrThrow(c, "color");
         int appKeyId = ActionDispatcher.getColumnIndexOrThrow(c, "app_key");
         int componentId = ActionDispatcher.getColumnIndexOrThrow(c, "component");
         int pkgId = ActionDispatcher.getColumnIndexOrThrow(c, "pkg");
         int activityId = ActionDispatcher.getColumnIndexOrThrow(c, "activity");
         int userId = ActionDispatcher.getColumnIndexOrThrow(c, "user");
         int versionId = ActionDispatcher.getColumnIndexOrThrow(c, "version");
         ArrayList<AppIconEntity> result = new ArrayList(c.getCount());
         while (c.moveToNext()) {
            AppIconEntity item = new AppIconEntity();
            item.background = c.isNull(backgroundId) ? null : c.getBlob(backgroundId);
            item.foreground = c.isNull(foregroundId) ? null : c.getBlob(foregroundId);
            item.monochrome = c.isNull(monochromeId) ? null : c.getBlob(monochromeId);
            item.color = c.getInt(colorId);
            item.appKey = c.isNull(appKeyId) ? null : c.getString(appKeyId);
            item.component = c.isNull(componentId) ? null : c.getString(componentId);
            item.pkg = c.isNull(pkgId) ? null : c.getString(pkgId);
            item.activity = c.isNull(activityId) ? null : c.getString(activityId);
            item.user = c.getLong(userId);
            item.version = c.getLong(versionId);
            result.add(item);
         }
         // Returning from inside try still runs the finally below before the caller receives the
         // list.
         return result;
      } finally {
         c.close();
         sqliteStatement.g();
      }
   }

   /**
    * Same column lookup and row mapping as getByAppKey, filtered on component instead of app_key.
    */
   public final ArrayList getByComponent(String component) {
      SqliteStatement2 sqliteStatement = SqliteStatement2.f(1, "SELECT * FROM app_icons WHERE component = ?");
      if (component == null) {
         sqliteStatement.e(1);
      } else {
         sqliteStatement.o(1, component);
      }

      RoomDatabase database = this.database;
      database.b();
      Cursor c = IconEditHelper.queryCursor(database, sqliteStatement);

      ArrayList result;
      try {
         int backgroundId = ActionDispatcher.getColumnIndexOrThrow(c, "background");
         int foregroundId = ActionDispatcher.getColumnIndexOrThrow(c, "foreground");
         int monochromeId = ActionDispatcher.getColumnIndexOrThrow(c, "monochrome");
         int colorId = ActionDispatcher.getColumnIndexOrThrow(c, "color");
         int appKeyId = ActionDispatcher.getColumnIndexOrThrow(c, "app_key");
         int componentId = ActionDispatcher.getColumnIndexOrThrow(c, "component");
         int pkgId = ActionDispatcher.getColumnIndexOrThrow(c, "pkg");
         int activityId = ActionDispatcher.getColumnIndexOrThrow(c, "activity");
         int userId = ActionDispatcher.getColumnIndexOrThrow(c, "user");
         int versionId = ActionDispatcher.getColumnIndexOrThrow(c, "version");
         ArrayList<AppIconEntity> _result = new ArrayList(c.getCount());

         while (c.moveToNext()) {
            AppIconEntity _item = new AppIconEntity();
            if (c.isNull(backgroundId)) {
               _item.background = null;
            } else {
               _item.background = c.getBlob(backgroundId);
            }

            if (c.isNull(foregroundId)) {
               _item.foreground = null;
            } else {
               _item.foreground = c.getBlob(foregroundId);
            }

            if (c.isNull(monochromeId)) {
               _item.monochrome = null;
            } else {
               _item.monochrome = c.getBlob(monochromeId);
            }

            _item.color = c.getInt(colorId);
            if (c.isNull(appKeyId)) {
               _item.appKey = null;
            } else {
               _item.appKey = c.getString(appKeyId);
            }

            if (c.isNull(componentId)) {
               _item.component = null;
            } else {
               _item.component = c.getString(componentId);
            }

            if (c.isNull(pkgId)) {
               _item.pkg = null;
            } else {
               _item.pkg = c.getString(pkgId);
            }

            if (c.isNull(activityId)) {
               _item.activity = null;
            } else {
               _item.activity = c.getString(activityId);
            }

            _item.user = c.getLong(userId);
            _item.version = c.getLong(versionId);
            _result.add(_item);
         }

         result = _result;
      } finally {
         c.close();
         sqliteStatement.g();
      }

      return result;
   }
}
