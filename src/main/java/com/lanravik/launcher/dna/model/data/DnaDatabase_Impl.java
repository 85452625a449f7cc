/*
 * Builds the SQLite side of DnaDatabase: a Room open helper whose delegate creates, drops and
 * checks fourteen tables, an invalidation tracker over the same table names, and a method that
 * empties every table. RoomDatabase calls createOpenHelper() and createInvalidationTracker() while
 * it sets up. When the database opens, onOpen() stores the live connection in mDatabase before any
 * callback runs. Each DAO accessor creates its implementation once, passing this database to its
 * constructor, and then returns that same instance. Table names are repeated in createAllTables(),
 * dropAllTables(), onValidateSchema(), createInvalidationTracker() and clearAllTables(), so any
 * schema change must touch each of these lists.
 */
package com.lanravik.launcher.dna.model.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.AppIconDao;
import dao.AppIconDao_Impl;
import dao.AppStartDao;
import dao.AppStartDao_Impl;
import dao.BingWallpaperDao;
import dao.BingWallpaperDao_Impl;
import dao.CategoryDao;
import dao.CategoryDao_Impl;
import dao.ScreenDao;
import dao.ScreenDao_Impl;
import dao.CommonItemDao;
import dao.CommonItemDao_Impl;
import dao.HoloDao;
import dao.HoloDao_Impl;
import dao.IconDefineDao;
import dao.IconDefineDao_Impl;
import dao.IconLibDao;
import dao.IconLibDao_Impl;
import dao.LabelDao;
import dao.LabelDao_Impl;
import dao.MetaDao;
import dao.MetaDao_Impl;
import dao.MinimalHostDao;
import dao.MinimalHostDao_Impl;
import dao.PageDao;
import dao.PageDao_Impl;
import dao.RecentResultDao;
import dao.RecentResultDao_Impl;

/**
 * Implements DnaDatabase over fourteen tables with fourteen lazily created DAOs. Table creation,
 * dropping and schema checks are defined in the open callback built by createOpenHelper().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DnaDatabase_Impl extends DnaDatabase {
  // Each of the fourteen DAO fields starts null and is set once by its accessor below. Accessors
  // read these fields without holding the lock, so the fields are volatile; a thread that sees a
  // non-null value also sees the finished object.
  public volatile CommonItemDao _commonItemDao;

  public volatile ScreenDao _screenDao;

  public volatile AppStartDao _appStartDao;

  public volatile BingWallpaperDao _bingWallpaperDao;

  public volatile IconDefineDao _iconDefineDao;

  public volatile AppIconDao _appIconDao;

  public volatile PageDao _pageDao;

  public volatile LabelDao _labelDao;

  public volatile MetaDao _metaDao;

  public volatile IconLibDao _iconLibDao;

  // This field is named _recentResultsDao but is filled and read only by recentResultDao(). The
  // accessor and field names differ by one letter.
  public volatile RecentResultDao _recentResultsDao;

  public volatile CategoryDao _categoryDao;

  public volatile MinimalHostDao _minimalHostDao;

  // This field is named _holoItemDao, while its accessor is holoDao(). Any search by accessor name
  // has to allow for the different field name.
  public volatile HoloDao _holoItemDao;

  // createOpenHelper() builds the open callback whose methods create, drop and check the tables. It
  // returns the helper made from config with that callback attached.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate receives 17 as the schema version. RoomOpenHelper calls createAllTables() and
    // onCreate() for a new file, and onPreMigrate(), then migrations or dropAllTables(), then
    // onValidateSchema() and onPostMigrate() when upgrading. It calls onOpen() each time the
    // database opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(17) {
      // createAllTables() creates all fourteen tables and the room_master_table row. The column
      // lists here and the expected descriptions in onValidateSchema() describe the same tables. A
      // column changed in one place and not the other makes onValidateSchema() report that table as
      // a mismatch.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so createAllTables() does not fail on tables that
        // already exist. None of them declares a foreign key or an index, which is why every
        // expected description in onValidateSchema() has empty foreign key and index sets.
        db.execSQL("CREATE TABLE IF NOT EXISTS `COMMON_ITEM` (`screenType` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `screenId` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, `layoutIndex` INTEGER NOT NULL, `appKeys` TEXT, `data` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateTime` INTEGER NOT NULL)");
        // SCREEN_TABLE follows the same pattern as COMMON_ITEM: an AUTOINCREMENT integer id and an
        // updateTime column. Its only nullable column is slaveScreenIds.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SCREEN_TABLE` (`screenGravity` INTEGER NOT NULL, `visionOption` INTEGER NOT NULL, `screenType` INTEGER NOT NULL, `screenIndex` INTEGER NOT NULL, `hCapacity` INTEGER NOT NULL, `vCapacity` INTEGER NOT NULL, `masterScreenId` INTEGER NOT NULL, `slaveScreenIds` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateTime` INTEGER NOT NULL)");
        // APP_START_TABLE is keyed by the text column appKey. An insert that reuses an appKey
        // conflicts with the existing row instead of adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `APP_START_TABLE` (`appKey` TEXT NOT NULL, `launchTime` INTEGER NOT NULL, `pkg` TEXT, PRIMARY KEY(`appKey`))");
        // In BING_WALLPAPER_TABLE, url is the text primary key. addToFavorTimeStamp is the only
        // nullable INTEGER column in that table, while isFavor must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BING_WALLPAPER_TABLE` (`url` TEXT NOT NULL, `enddate` TEXT, `copyright` TEXT, `hsh` TEXT, `isFavor` INTEGER NOT NULL, `addToFavorTimeStamp` INTEGER, PRIMARY KEY(`url`))");
        // ICON_DEFINE_TABLE has just an AUTOINCREMENT id and one nullable text column. With
        // AUTOINCREMENT, SQLite never reuses the id of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ICON_DEFINE_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT)");
        // APP_ICON_TABLE keeps three nullable BLOB columns beside the appKey text key. Rows with
        // large blobs make up much of the space that the VACUUM in clearAllTables() reclaims.
        db.execSQL("CREATE TABLE IF NOT EXISTS `APP_ICON_TABLE` (`version` INTEGER NOT NULL, `shape` INTEGER NOT NULL, `iconPack` TEXT, `color` INTEGER NOT NULL, `densityDpi` INTEGER NOT NULL, `iconBytes` BLOB, `blurBytes` BLOB, `customIconBytes` BLOB, `appKey` TEXT NOT NULL, `pkg` TEXT, `activity` TEXT, `user` INTEGER NOT NULL, PRIMARY KEY(`appKey`))");
        // Page is keyed by pageId, not by id. Its six padding columns are REAL NOT NULL. The
        // schema check lists them with type "REAL", so storing them under another type would fail
        // validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Page` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pageType` INTEGER NOT NULL, `gravity` INTEGER NOT NULL, `row` INTEGER NOT NULL, `col` INTEGER NOT NULL, `capacity` INTEGER NOT NULL, `vItemPaddingPercent` REAL NOT NULL, `hItemPaddingPercent` REAL NOT NULL, `leftEdgePaddingPercent` REAL NOT NULL, `rightEdgePaddingPercent` REAL NOT NULL, `topEdgePaddingPercent` REAL NOT NULL, `bottomEdgePaddingPercent` REAL NOT NULL, `gridSplitMultiple` INTEGER NOT NULL, `homeIndex` INTEGER NOT NULL, `realIndex` INTEGER NOT NULL, `isScrollable` INTEGER NOT NULL)");
        // LABEL_TABLE has eighteen columns keyed by appKey. It shares the appKey, pkg, activity
        // and user columns with APP_ICON_TABLE, but no foreign key ties the two tables together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LABEL_TABLE` (`version` INTEGER NOT NULL, `label` TEXT, `customLabel` TEXT, `language` TEXT, `sortKey` TEXT, `appCategory` INTEGER NOT NULL, `customCategoryName` TEXT, `color` INTEGER NOT NULL, `customColor` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `freq` INTEGER NOT NULL, `installTime` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `appKey` TEXT NOT NULL, `pkg` TEXT, `activity` TEXT, `user` INTEGER NOT NULL, PRIMARY KEY(`appKey`))");
        // META has twenty-three columns, the widest table here. The backticks let column names
        // such as row and rank be used as plain identifiers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `META` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `containerType` INTEGER NOT NULL, `containerId` INTEGER NOT NULL, `row` INTEGER NOT NULL, `col` INTEGER NOT NULL, `screen` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `label` TEXT, `component` TEXT, `coreId` TEXT, `user` INTEGER NOT NULL, `cellX` INTEGER NOT NULL, `cellY` INTEGER NOT NULL, `spanX` INTEGER NOT NULL, `spanY` INTEGER NOT NULL, `xRatio` REAL NOT NULL, `yRatio` REAL NOT NULL, `wRatio` REAL NOT NULL, `hRatio` REAL NOT NULL, `iconType` INTEGER NOT NULL, `iconRes` TEXT, `isPrivate` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ICON_LIB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `iconBytes` BLOB)");
        // RECENT_RESULTS is keyed by the text column recentKey. A second write with the same key
        // hits the existing row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RECENT_RESULTS` (`recentKey` TEXT NOT NULL, `type` INTEGER NOT NULL, `desc` TEXT, `action` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`recentKey`))");
        // CATEGORY_DATA uses the integer appCategory as its primary key without AUTOINCREMENT. The
        // row key therefore comes from the category value itself.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CATEGORY_DATA` (`appCategory` INTEGER NOT NULL, `cloudTag` TEXT, `categoryName` TEXT, `customName` TEXT, `orderIndex` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `icon` TEXT, PRIMARY KEY(`appCategory`))");
        // MINIMAL_HOST and HOLO_TABLE both hold an appKey key and a rank. HOLO_TABLE adds
        // holoType. These are the two smallest keyed-by-app tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MINIMAL_HOST` (`appKey` TEXT NOT NULL, `rank` INTEGER NOT NULL, PRIMARY KEY(`appKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `HOLO_TABLE` (`appKey` TEXT NOT NULL, `rank` INTEGER NOT NULL, `holoType` INTEGER NOT NULL, PRIMARY KEY(`appKey`))");
        // room_master_table is the table RoomOpenHelper reads back on open to compare the stored
        // hash. The id and identity_hash columns match what the insert below writes.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal passed as the first string after the callback
        // at the end of createOpenHelper(). Change both together or neither. INSERT OR REPLACE on
        // the primary key means running createAllTables() again leaves a single row with id 42, not
        // a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '15d0b72b6e3a189e3dfd7f5f377cbd6c')");
      }

      // dropAllTables() drops every table and only then passes the same db to each callback's
      // onDestructiveMigration(), so callbacks see the tables already gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Tables are dropped in the order createAllTables() creates them. No table declares a
        // foreign key, so the order carries no constraint.
        db.execSQL("DROP TABLE IF EXISTS `COMMON_ITEM`");
        // Each DROP uses IF EXISTS, so dropAllTables() also works on a file where some of these
        // tables were never created.
        db.execSQL("DROP TABLE IF EXISTS `SCREEN_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `APP_START_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `BING_WALLPAPER_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `ICON_DEFINE_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `APP_ICON_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `Page`");
        db.execSQL("DROP TABLE IF EXISTS `LABEL_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `META`");
        db.execSQL("DROP TABLE IF EXISTS `ICON_LIB`");
        db.execSQL("DROP TABLE IF EXISTS `RECENT_RESULTS`");
        db.execSQL("DROP TABLE IF EXISTS `CATEGORY_DATA`");
        db.execSQL("DROP TABLE IF EXISTS `MINIMAL_HOST`");
        db.execSQL("DROP TABLE IF EXISTS `HOLO_TABLE`");
        // mCallbacks is read once into a local, so the null check and the loop both work on the
        // same list even if the field changes meanwhile.
        final List<? extends RoomDatabase.Callback> _callbacks = DnaDatabase_Impl.this.mCallbacks;
        // The callback list may be null. The loop is skipped then, and onCreate() and onOpen() use
        // the same guard.
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each callback gets the same db handle whose tables were just dropped. RoomOpenHelper
            // then rebuilds the schema through createAllTables().
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // onCreate() runs no SQL itself. It only forwards db to each callback's onCreate().
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = DnaDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks run after createAllTables() has already created the tables, so their
            // onCreate() can insert seed rows into them.
            _callback.onCreate(db);
          }
        }
      }

      // onOpen() stores db in mDatabase before calling internalInitInvalidationTracker(db) and the
      // callbacks, so anything they read from that field already refers to this db.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        DnaDatabase_Impl.this.mDatabase = db;
        // This prepares the tracker from createInvalidationTracker() on the newly opened db. Its
        // table list decides which writes trigger notifications.
        DnaDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = DnaDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // No work is needed after a migration, so this hook is empty; the schema check has already
      // run by then.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step. DBUtil removes the FTS content-sync triggers Room may
        // have left, so migration SQL is not blocked by them. createAllTables() defines no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // onValidateSchema() checks the tables one by one, in the order createAllTables() creates
      // them. It returns a failed result for the first table whose expected description differs
      // from the one TableInfo.read returns for db and that table name, and later tables are then
      // not checked. Only when all fourteen match does it return a passing result with a null
      // message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map capacity matches the column count, nine for COMMON_ITEM. Keys are column names,
        // so the put order need not follow the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCommonItem = new HashMap<String, TableInfo.Column>(9);
        // The arguments are name, declared type, the NOT NULL flag, position in the primary key (0
        // means not part of it) and default value. NOT NULL here maps to true, and the missing
        // DEFAULT clause maps to null.
        _columnsCommonItem.put("screenType", new TableInfo.Column("screenType", "INTEGER", true, 0, null, 1));
        _columnsCommonItem.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, 1));
        _columnsCommonItem.put("screenId", new TableInfo.Column("screenId", "INTEGER", true, 0, null, 1));
        _columnsCommonItem.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, 1));
        _columnsCommonItem.put("layoutIndex", new TableInfo.Column("layoutIndex", "INTEGER", true, 0, null, 1));
        _columnsCommonItem.put("appKeys", new TableInfo.Column("appKeys", "TEXT", false, 0, null, 1));
        _columnsCommonItem.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        // The id column has primary key position 1 and the NOT NULL flag true, which matches
        // "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" in createAllTables().
        _columnsCommonItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCommonItem.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        // The two sets stay empty and raw-typed. TableInfo.read must also find no foreign keys and
        // no indices on COMMON_ITEM for the comparison to pass.
        final HashSet _foreignKeysCommonItem = new HashSet<>(0);
        final HashSet _indicesCommonItem = new HashSet<>(0);
        final TableInfo _infoCommonItem = new TableInfo("COMMON_ITEM", _columnsCommonItem, _foreignKeysCommonItem, _indicesCommonItem);
        // TableInfo.read describes the table as it actually exists in db. A missing table reads
        // back with no columns and fails the equals check below.
        final TableInfo _existingCommonItem = TableInfo.read(db, "COMMON_ITEM");
        if (!_infoCommonItem.equals(_existingCommonItem)) {
          // The message names the table, then a class name in parentheses, then prints the
          // expected and found descriptions. RoomOpenHelper uses a failed result to report the
          // schema error instead of continuing.
          return new RoomOpenHelper.ValidationResult(false, "COMMON_ITEM(com.lanravik.launcher.dna.model.data.bean.CommonItemData).\n"
                  + " Expected:\n" + _infoCommonItem + "\n"
                  + " Found:\n" + _existingCommonItem);
        }
        // SCREEN_TABLE is checked only after COMMON_ITEM has passed. A mismatch there returns
        // early, and this block is never reached.
        final HashMap<String, TableInfo.Column> _columnsScreenTable = new HashMap<String, TableInfo.Column>(10);
        _columnsScreenTable.put("screenGravity", new TableInfo.Column("screenGravity", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("visionOption", new TableInfo.Column("visionOption", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("screenType", new TableInfo.Column("screenType", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("screenIndex", new TableInfo.Column("screenIndex", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("hCapacity", new TableInfo.Column("hCapacity", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("vCapacity", new TableInfo.Column("vCapacity", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("masterScreenId", new TableInfo.Column("masterScreenId", "INTEGER", true, 0, null, 1));
        // slaveScreenIds has the NOT NULL flag false, the only one in this map. Adding NOT NULL to
        // its CREATE statement without changing this flag would fail validation.
        _columnsScreenTable.put("slaveScreenIds", new TableInfo.Column("slaveScreenIds", "TEXT", false, 0, null, 1));
        _columnsScreenTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScreenTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysScreenTable = new HashSet<>(0);
        final HashSet _indicesScreenTable = new HashSet<>(0);
        final TableInfo _infoScreenTable = new TableInfo("SCREEN_TABLE", _columnsScreenTable, _foreignKeysScreenTable, _indicesScreenTable);
        final TableInfo _existingScreenTable = TableInfo.read(db, "SCREEN_TABLE");
        if (!_infoScreenTable.equals(_existingScreenTable)) {
          return new RoomOpenHelper.ValidationResult(false, "SCREEN_TABLE(com.lanravik.launcher.dna.model.data.bean.ScreenData).\n"
                  + " Expected:\n" + _infoScreenTable + "\n"
                  + " Found:\n" + _existingScreenTable);
        }
        final HashMap<String, TableInfo.Column> _columnsAppStartTable = new HashMap<String, TableInfo.Column>(3);
        // Primary key position 1 on a TEXT column marks appKey as the table's sole key, declared
        // by PRIMARY KEY(`appKey`) at the table level rather than inline.
        _columnsAppStartTable.put("appKey", new TableInfo.Column("appKey", "TEXT", true, 1, null, 1));
        _columnsAppStartTable.put("launchTime", new TableInfo.Column("launchTime", "INTEGER", true, 0, null, 1));
        _columnsAppStartTable.put("pkg", new TableInfo.Column("pkg", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysAppStartTable = new HashSet<>(0);
        final HashSet _indicesAppStartTable = new HashSet<>(0);
        final TableInfo _infoAppStartTable = new TableInfo("APP_START_TABLE", _columnsAppStartTable, _foreignKeysAppStartTable, _indicesAppStartTable);
        final TableInfo _existingAppStartTable = TableInfo.read(db, "APP_START_TABLE");
        if (!_infoAppStartTable.equals(_existingAppStartTable)) {
          return new RoomOpenHelper.ValidationResult(false, "APP_START_TABLE(com.lanravik.launcher.dna.model.data.bean.AppStartData).\n"
                  + " Expected:\n" + _infoAppStartTable + "\n"
                  + " Found:\n" + _existingAppStartTable);
        }
        final HashMap<String, TableInfo.Column> _columnsBingWallpaperTable = new HashMap<String, TableInfo.Column>(6);
        // url is expected as a NOT NULL TEXT key. The table-level PRIMARY KEY clause in
        // createAllTables() must stay in step with this entry.
        _columnsBingWallpaperTable.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsBingWallpaperTable.put("enddate", new TableInfo.Column("enddate", "TEXT", false, 0, null, 1));
        _columnsBingWallpaperTable.put("copyright", new TableInfo.Column("copyright", "TEXT", false, 0, null, 1));
        _columnsBingWallpaperTable.put("hsh", new TableInfo.Column("hsh", "TEXT", false, 0, null, 1));
        _columnsBingWallpaperTable.put("isFavor", new TableInfo.Column("isFavor", "INTEGER", true, 0, null, 1));
        // addToFavorTimeStamp has the NOT NULL flag false, matching its CREATE declaration without
        // NOT NULL. isFavor, just above, has it true.
        _columnsBingWallpaperTable.put("addToFavorTimeStamp", new TableInfo.Column("addToFavorTimeStamp", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysBingWallpaperTable = new HashSet<>(0);
        final HashSet _indicesBingWallpaperTable = new HashSet<>(0);
        final TableInfo _infoBingWallpaperTable = new TableInfo("BING_WALLPAPER_TABLE", _columnsBingWallpaperTable, _foreignKeysBingWallpaperTable, _indicesBingWallpaperTable);
        final TableInfo _existingBingWallpaperTable = TableInfo.read(db, "BING_WALLPAPER_TABLE");
        if (!_infoBingWallpaperTable.equals(_existingBingWallpaperTable)) {
          // The class named in this message is in a different package from the other tables'
          // classes. The check itself depends only on the table name and columns.
          return new RoomOpenHelper.ValidationResult(false, "BING_WALLPAPER_TABLE(com.lanravik.launcher.wallpaper.model.BingImgInfo).\n"
                  + " Expected:\n" + _infoBingWallpaperTable + "\n"
                  + " Found:\n" + _existingBingWallpaperTable);
        }
        // ICON_DEFINE_TABLE expects exactly two columns. A third column found by TableInfo.read,
        // even a nullable one, makes the two descriptions unequal.
        final HashMap<String, TableInfo.Column> _columnsIconDefineTable = new HashMap<String, TableInfo.Column>(2);
        _columnsIconDefineTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsIconDefineTable.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysIconDefineTable = new HashSet<>(0);
        final HashSet _indicesIconDefineTable = new HashSet<>(0);
        final TableInfo _infoIconDefineTable = new TableInfo("ICON_DEFINE_TABLE", _columnsIconDefineTable, _foreignKeysIconDefineTable, _indicesIconDefineTable);
        final TableInfo _existingIconDefineTable = TableInfo.read(db, "ICON_DEFINE_TABLE");
        if (!_infoIconDefineTable.equals(_existingIconDefineTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ICON_DEFINE_TABLE(com.lanravik.launcher.dna.model.data.bean.IconDefineData).\n"
                  + " Expected:\n" + _infoIconDefineTable + "\n"
                  + " Found:\n" + _existingIconDefineTable);
        }
        // Twelve columns are expected, three of them BLOB and all three nullable.
        final HashMap<String, TableInfo.Column> _columnsAppIconTable = new HashMap<String, TableInfo.Column>(12);
        _columnsAppIconTable.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsAppIconTable.put("shape", new TableInfo.Column("shape", "INTEGER", true, 0, null, 1));
        _columnsAppIconTable.put("iconPack", new TableInfo.Column("iconPack", "TEXT", false, 0, null, 1));
        _columnsAppIconTable.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsAppIconTable.put("densityDpi", new TableInfo.Column("densityDpi", "INTEGER", true, 0, null, 1));
        _columnsAppIconTable.put("iconBytes", new TableInfo.Column("iconBytes", "BLOB", false, 0, null, 1));
        _columnsAppIconTable.put("blurBytes", new TableInfo.Column("blurBytes", "BLOB", false, 0, null, 1));
        _columnsAppIconTable.put("customIconBytes", new TableInfo.Column("customIconBytes", "BLOB", false, 0, null, 1));
        // appKey is put ninth but carries primary key position 1. Key position, not put order or
        // column order, is what the comparison checks.
        _columnsAppIconTable.put("appKey", new TableInfo.Column("appKey", "TEXT", true, 1, null, 1));
        _columnsAppIconTable.put("pkg", new TableInfo.Column("pkg", "TEXT", false, 0, null, 1));
        _columnsAppIconTable.put("activity", new TableInfo.Column("activity", "TEXT", false, 0, null, 1));
        _columnsAppIconTable.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAppIconTable = new HashSet<>(0);
        final HashSet _indicesAppIconTable = new HashSet<>(0);
        final TableInfo _infoAppIconTable = new TableInfo("APP_ICON_TABLE", _columnsAppIconTable, _foreignKeysAppIconTable, _indicesAppIconTable);
        final TableInfo _existingAppIconTable = TableInfo.read(db, "APP_ICON_TABLE");
        if (!_infoAppIconTable.equals(_existingAppIconTable)) {
          return new RoomOpenHelper.ValidationResult(false, "APP_ICON_TABLE(com.lanravik.launcher.dna.model.data.bean.AppIconData).\n"
                  + " Expected:\n" + _infoAppIconTable + "\n"
                  + " Found:\n" + _existingAppIconTable);
        }
        // Page expects sixteen columns with pageId as its key, at position 1.
        final HashMap<String, TableInfo.Column> _columnsPage = new HashMap<String, TableInfo.Column>(16);
        _columnsPage.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 1, null, 1));
        _columnsPage.put("pageType", new TableInfo.Column("pageType", "INTEGER", true, 0, null, 1));
        _columnsPage.put("gravity", new TableInfo.Column("gravity", "INTEGER", true, 0, null, 1));
        _columnsPage.put("row", new TableInfo.Column("row", "INTEGER", true, 0, null, 1));
        _columnsPage.put("col", new TableInfo.Column("col", "INTEGER", true, 0, null, 1));
        _columnsPage.put("capacity", new TableInfo.Column("capacity", "INTEGER", true, 0, null, 1));
        // The padding columns are expected as REAL with the NOT NULL flag true. A value of 0.0 is
        // valid, but NULL is refused by the table.
        _columnsPage.put("vItemPaddingPercent", new TableInfo.Column("vItemPaddingPercent", "REAL", true, 0, null, 1));
        _columnsPage.put("hItemPaddingPercent", new TableInfo.Column("hItemPaddingPercent", "REAL", true, 0, null, 1));
        _columnsPage.put("leftEdgePaddingPercent", new TableInfo.Column("leftEdgePaddingPercent", "REAL", true, 0, null, 1));
        _columnsPage.put("rightEdgePaddingPercent", new TableInfo.Column("rightEdgePaddingPercent", "REAL", true, 0, null, 1));
        _columnsPage.put("topEdgePaddingPercent", new TableInfo.Column("topEdgePaddingPercent", "REAL", true, 0, null, 1));
        _columnsPage.put("bottomEdgePaddingPercent", new TableInfo.Column("bottomEdgePaddingPercent", "REAL", true, 0, null, 1));
        _columnsPage.put("gridSplitMultiple", new TableInfo.Column("gridSplitMultiple", "INTEGER", true, 0, null, 1));
        _columnsPage.put("homeIndex", new TableInfo.Column("homeIndex", "INTEGER", true, 0, null, 1));
        _columnsPage.put("realIndex", new TableInfo.Column("realIndex", "INTEGER", true, 0, null, 1));
        _columnsPage.put("isScrollable", new TableInfo.Column("isScrollable", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPage = new HashSet<>(0);
        final HashSet _indicesPage = new HashSet<>(0);
        final TableInfo _infoPage = new TableInfo("Page", _columnsPage, _foreignKeysPage, _indicesPage);
        final TableInfo _existingPage = TableInfo.read(db, "Page");
        if (!_infoPage.equals(_existingPage)) {
          // This message names a nested class for the Page table. The table name itself is the
          // mixed-case "Page", and TableInfo.read is given exactly that spelling.
          return new RoomOpenHelper.ValidationResult(false, "Page(com.lanravik.launcher.dna.style.type.classical.model.PageInfo.PageCore).\n"
                  + " Expected:\n" + _infoPage + "\n"
                  + " Found:\n" + _existingPage);
        }
        // LABEL_TABLE expects eighteen columns. Only the TEXT columns other than appKey are
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsLabelTable = new HashMap<String, TableInfo.Column>(18);
        _columnsLabelTable.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("customLabel", new TableInfo.Column("customLabel", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("sortKey", new TableInfo.Column("sortKey", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("appCategory", new TableInfo.Column("appCategory", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("customCategoryName", new TableInfo.Column("customCategoryName", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("customColor", new TableInfo.Column("customColor", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("freq", new TableInfo.Column("freq", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("installTime", new TableInfo.Column("installTime", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("visibility", new TableInfo.Column("visibility", "INTEGER", true, 0, null, 1));
        // appKey is the only LABEL_TABLE entry with a non-zero key position, so the key is a
        // single column.
        _columnsLabelTable.put("appKey", new TableInfo.Column("appKey", "TEXT", true, 1, null, 1));
        _columnsLabelTable.put("pkg", new TableInfo.Column("pkg", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("activity", new TableInfo.Column("activity", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysLabelTable = new HashSet<>(0);
        final HashSet _indicesLabelTable = new HashSet<>(0);
        final TableInfo _infoLabelTable = new TableInfo("LABEL_TABLE", _columnsLabelTable, _foreignKeysLabelTable, _indicesLabelTable);
        final TableInfo _existingLabelTable = TableInfo.read(db, "LABEL_TABLE");
        if (!_infoLabelTable.equals(_existingLabelTable)) {
          return new RoomOpenHelper.ValidationResult(false, "LABEL_TABLE(com.lanravik.launcher.dna.model.data.bean.LabelData).\n"
                  + " Expected:\n" + _infoLabelTable + "\n"
                  + " Found:\n" + _existingLabelTable);
        }
        // META expects twenty-three columns, keyed by the AUTOINCREMENT id at position 1.
        final HashMap<String, TableInfo.Column> _columnsMeta = new HashMap<String, TableInfo.Column>(23);
        _columnsMeta.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMeta.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("containerType", new TableInfo.Column("containerType", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("containerId", new TableInfo.Column("containerId", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("row", new TableInfo.Column("row", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("col", new TableInfo.Column("col", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("screen", new TableInfo.Column("screen", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
        _columnsMeta.put("component", new TableInfo.Column("component", "TEXT", false, 0, null, 1));
        _columnsMeta.put("coreId", new TableInfo.Column("coreId", "TEXT", false, 0, null, 1));
        _columnsMeta.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("cellX", new TableInfo.Column("cellX", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("cellY", new TableInfo.Column("cellY", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("spanX", new TableInfo.Column("spanX", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("spanY", new TableInfo.Column("spanY", "INTEGER", true, 0, null, 1));
        // The four ratio columns are REAL NOT NULL, like Page's padding columns. The cell and span
        // columns before them are INTEGER.
        _columnsMeta.put("xRatio", new TableInfo.Column("xRatio", "REAL", true, 0, null, 1));
        _columnsMeta.put("yRatio", new TableInfo.Column("yRatio", "REAL", true, 0, null, 1));
        _columnsMeta.put("wRatio", new TableInfo.Column("wRatio", "REAL", true, 0, null, 1));
        _columnsMeta.put("hRatio", new TableInfo.Column("hRatio", "REAL", true, 0, null, 1));
        _columnsMeta.put("iconType", new TableInfo.Column("iconType", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("iconRes", new TableInfo.Column("iconRes", "TEXT", false, 0, null, 1));
        _columnsMeta.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMeta = new HashSet<>(0);
        final HashSet _indicesMeta = new HashSet<>(0);
        final TableInfo _infoMeta = new TableInfo("META", _columnsMeta, _foreignKeysMeta, _indicesMeta);
        final TableInfo _existingMeta = TableInfo.read(db, "META");
        if (!_infoMeta.equals(_existingMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "META(com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo).\n"
                  + " Expected:\n" + _infoMeta + "\n"
                  + " Found:\n" + _existingMeta);
        }
        // ICON_LIB expects three columns: the key id, an INTEGER version and a nullable BLOB.
        final HashMap<String, TableInfo.Column> _columnsIconLib = new HashMap<String, TableInfo.Column>(3);
        _columnsIconLib.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsIconLib.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsIconLib.put("iconBytes", new TableInfo.Column("iconBytes", "BLOB", false, 0, null, 1));
        final HashSet _foreignKeysIconLib = new HashSet<>(0);
        final HashSet _indicesIconLib = new HashSet<>(0);
        final TableInfo _infoIconLib = new TableInfo("ICON_LIB", _columnsIconLib, _foreignKeysIconLib, _indicesIconLib);
        final TableInfo _existingIconLib = TableInfo.read(db, "ICON_LIB");
        if (!_infoIconLib.equals(_existingIconLib)) {
          return new RoomOpenHelper.ValidationResult(false, "ICON_LIB(com.lanravik.launcher.dna.model.data.bean.IconLibData).\n"
                  + " Expected:\n" + _infoIconLib + "\n"
                  + " Found:\n" + _existingIconLib);
        }
        // RECENT_RESULTS expects five columns, with recentKey as a TEXT key at position 1.
        final HashMap<String, TableInfo.Column> _columnsRecentResults = new HashMap<String, TableInfo.Column>(5);
        _columnsRecentResults.put("recentKey", new TableInfo.Column("recentKey", "TEXT", true, 1, null, 1));
        _columnsRecentResults.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsRecentResults.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        _columnsRecentResults.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsRecentResults.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRecentResults = new HashSet<>(0);
        final HashSet _indicesRecentResults = new HashSet<>(0);
        final TableInfo _infoRecentResults = new TableInfo("RECENT_RESULTS", _columnsRecentResults, _foreignKeysRecentResults, _indicesRecentResults);
        final TableInfo _existingRecentResults = TableInfo.read(db, "RECENT_RESULTS");
        if (!_infoRecentResults.equals(_existingRecentResults)) {
          return new RoomOpenHelper.ValidationResult(false, "RECENT_RESULTS(com.lanravik.launcher.dna.model.data.bean.RecentResultsData).\n"
                  + " Expected:\n" + _infoRecentResults + "\n"
                  + " Found:\n" + _existingRecentResults);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryData = new HashMap<String, TableInfo.Column>(7);
        // appCategory is an INTEGER key at position 1. The CREATE statement gives it no
        // AUTOINCREMENT, and the check does not look for one.
        _columnsCategoryData.put("appCategory", new TableInfo.Column("appCategory", "INTEGER", true, 1, null, 1));
        _columnsCategoryData.put("cloudTag", new TableInfo.Column("cloudTag", "TEXT", false, 0, null, 1));
        _columnsCategoryData.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsCategoryData.put("customName", new TableInfo.Column("customName", "TEXT", false, 0, null, 1));
        _columnsCategoryData.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, 1));
        _columnsCategoryData.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
        _columnsCategoryData.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysCategoryData = new HashSet<>(0);
        final HashSet _indicesCategoryData = new HashSet<>(0);
        final TableInfo _infoCategoryData = new TableInfo("CATEGORY_DATA", _columnsCategoryData, _foreignKeysCategoryData, _indicesCategoryData);
        final TableInfo _existingCategoryData = TableInfo.read(db, "CATEGORY_DATA");
        if (!_infoCategoryData.equals(_existingCategoryData)) {
          return new RoomOpenHelper.ValidationResult(false, "CATEGORY_DATA(com.lanravik.launcher.dna.model.data.bean.CategoryData).\n"
                  + " Expected:\n" + _infoCategoryData + "\n"
                  + " Found:\n" + _existingCategoryData);
        }
        // MINIMAL_HOST expects just two columns, appKey and rank, both NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMinimalHost = new HashMap<String, TableInfo.Column>(2);
        _columnsMinimalHost.put("appKey", new TableInfo.Column("appKey", "TEXT", true, 1, null, 1));
        _columnsMinimalHost.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMinimalHost = new HashSet<>(0);
        final HashSet _indicesMinimalHost = new HashSet<>(0);
        final TableInfo _infoMinimalHost = new TableInfo("MINIMAL_HOST", _columnsMinimalHost, _foreignKeysMinimalHost, _indicesMinimalHost);
        final TableInfo _existingMinimalHost = TableInfo.read(db, "MINIMAL_HOST");
        if (!_infoMinimalHost.equals(_existingMinimalHost)) {
          return new RoomOpenHelper.ValidationResult(false, "MINIMAL_HOST(com.lanravik.launcher.dna.model.data.bean.MinimalHostData).\n"
                  + " Expected:\n" + _infoMinimalHost + "\n"
                  + " Found:\n" + _existingMinimalHost);
        }
        // HOLO_TABLE is checked last. A mismatch here is reported only when all thirteen earlier
        // tables already match.
        final HashMap<String, TableInfo.Column> _columnsHoloTable = new HashMap<String, TableInfo.Column>(3);
        _columnsHoloTable.put("appKey", new TableInfo.Column("appKey", "TEXT", true, 1, null, 1));
        _columnsHoloTable.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
        _columnsHoloTable.put("holoType", new TableInfo.Column("holoType", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHoloTable = new HashSet<>(0);
        final HashSet _indicesHoloTable = new HashSet<>(0);
        final TableInfo _infoHoloTable = new TableInfo("HOLO_TABLE", _columnsHoloTable, _foreignKeysHoloTable, _indicesHoloTable);
        final TableInfo _existingHoloTable = TableInfo.read(db, "HOLO_TABLE");
        if (!_infoHoloTable.equals(_existingHoloTable)) {
          return new RoomOpenHelper.ValidationResult(false, "HOLO_TABLE(com.lanravik.launcher.dna.model.data.bean.HoloItemData).\n"
                  + " Expected:\n" + _infoHoloTable + "\n"
                  + " Found:\n" + _existingHoloTable);
        }
        // Reaching this line means every one of the fourteen tables matched its expected columns,
        // foreign keys and indices.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "15d0b72b6e3a189e3dfd7f5f377cbd6c", "84899000cc49774001feca63c769fa01");
    // The callback built above is part of the configuration handed to
    // config.sqliteOpenHelperFactory, so it belongs to the helper returned below.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // config.sqliteOpenHelperFactory decides which SQLite helper implementation is used. This
    // method only supplies the context, the file name from config and the callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // createInvalidationTracker() lists the same fourteen table names that createAllTables() creates.
  // A table added to createAllTables() is not part of this list unless its name is added here too.
  // The view map is empty because createAllTables() creates no views.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The shadow table map stays empty because no FTS table is declared, and the view map stays
    // empty because there are no views.
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    // The tracker reports changes only for these names. A DAO query that watches a table missing
    // from this list would never be told about writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "COMMON_ITEM","SCREEN_TABLE","APP_START_TABLE","BING_WALLPAPER_TABLE","ICON_DEFINE_TABLE","APP_ICON_TABLE","Page","LABEL_TABLE","META","ICON_LIB","RECENT_RESULTS","CATEGORY_DATA","MINIMAL_HOST","HOLO_TABLE");
  }

  // clearAllTables() deletes every row from all fourteen tables but keeps the tables. The deletes
  // sit between beginTransaction() and setTransactionSuccessful(). endTransaction(), the checkpoint
  // and the VACUUM step are in finally, so they run even when a DELETE throws.
  @Override
  public void clearAllTables() {
    // Room throws here when clearAllTables() is called on the main thread, unless main-thread
    // queries were allowed when the database was built.
    super.assertNotMainThread();
    // The writable database is fetched before the transaction starts, so the finally block can
    // still use _db after endTransaction().
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // super.beginTransaction() goes through RoomDatabase rather than _db directly, so Room's own
      // transaction handling, including the invalidation tracker, is applied.
      super.beginTransaction();
      // The deletes run in createAllTables() order. No foreign keys exist, so the order has no
      // effect on the outcome.
      _db.execSQL("DELETE FROM `COMMON_ITEM`");
      _db.execSQL("DELETE FROM `SCREEN_TABLE`");
      _db.execSQL("DELETE FROM `APP_START_TABLE`");
      _db.execSQL("DELETE FROM `BING_WALLPAPER_TABLE`");
      _db.execSQL("DELETE FROM `ICON_DEFINE_TABLE`");
      _db.execSQL("DELETE FROM `APP_ICON_TABLE`");
      _db.execSQL("DELETE FROM `Page`");
      _db.execSQL("DELETE FROM `LABEL_TABLE`");
      _db.execSQL("DELETE FROM `META`");
      _db.execSQL("DELETE FROM `ICON_LIB`");
      _db.execSQL("DELETE FROM `RECENT_RESULTS`");
      _db.execSQL("DELETE FROM `CATEGORY_DATA`");
      _db.execSQL("DELETE FROM `MINIMAL_HOST`");
      _db.execSQL("DELETE FROM `HOLO_TABLE`");
      // Without this call, endTransaction() rolls back every DELETE above, leaving all fourteen
      // tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction() commits if setTransactionSuccessful() was reached and otherwise rolls
      // back. An exception from a DELETE still passes through after this finally block.
      super.endTransaction();
      // The checkpoint and VACUUM run only outside a caller's transaction, as SQLite refuses both
      // inside one. VACUUM rebuilds the database file, releasing the pages the deletes left free.
      if (!_db.inTransaction()) {
        _db.query("PRAGMA wal_checkpoint(FULL)").close();
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty whatever specs are passed in.
    return new ArrayList<>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Since there are no auto-migrations, no AutoMigrationSpec classes are required and the set is
    // empty.
    return new HashSet<>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map pairs each DAO interface with the converter classes its implementation reports. Room
    // uses it to check that every required type converter was supplied to the builder.
    final HashMap _typeConvertersMap = new HashMap<>();
    // One entry is added for each of the fourteen DAOs. A DAO left out here would not have its
    // converters checked.
    _typeConvertersMap.put(CommonItemDao.class, CommonItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScreenDao.class, ScreenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppStartDao.class, AppStartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BingWallpaperDao.class, BingWallpaperDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IconDefineDao.class, IconDefineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppIconDao.class, AppIconDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PageDao.class, PageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LabelDao.class, LabelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MetaDao.class, MetaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IconLibDao.class, IconLibDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecentResultDao.class, RecentResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MinimalHostDao.class, MinimalHostDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HoloDao.class, HoloDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * {@inheritDoc} */
  @Override
  public CommonItemDao commonItemDao() {
    // The fast path reads the volatile field without locking. After the first creation, every call
    // returns here.
    if (_commonItemDao != null) {
      return _commonItemDao;
    } else {
      // All fourteen accessors lock on this same database object, so the first creation of one DAO
      // briefly blocks the first creation of any other.
      synchronized(this) {
        // The field is checked again under the lock because another thread may have created the
        // DAO between the unlocked read and entering this block.
        if(_commonItemDao == null) {
          // The implementation gets this database as its constructor argument. At most one
          // CommonItemDao_Impl exists per database instance.
          _commonItemDao = new CommonItemDao_Impl(this);
        }
        // Returning inside the synchronized block ensures the caller receives the instance this
        // thread saw under the lock, whether it created it or found it.
        return _commonItemDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public ScreenDao screenDao() {
    if (_screenDao != null) {
      return _screenDao;
    } else {
      synchronized(this) {
        if(_screenDao == null) {
          // Same double-checked pattern as commonItemDao(). ScreenDao_Impl is built once, with
          // this database as its argument.
          _screenDao = new ScreenDao_Impl(this);
        }
        return _screenDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public AppStartDao appStartDao() {
    if (_appStartDao != null) {
      return _appStartDao;
    } else {
      synchronized(this) {
        if(_appStartDao == null) {
          // Until this accessor is first called, _appStartDao stays null and no AppStartDao_Impl
          // exists.
          _appStartDao = new AppStartDao_Impl(this);
        }
        return _appStartDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public BingWallpaperDao bingWallpaperDao() {
    if (_bingWallpaperDao != null) {
      return _bingWallpaperDao;
    } else {
      synchronized(this) {
        if(_bingWallpaperDao == null) {
          // The first caller creates the instance under the lock. Later callers get the same
          // object from the unlocked check above.
          _bingWallpaperDao = new BingWallpaperDao_Impl(this);
        }
        return _bingWallpaperDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public IconDefineDao iconDefineDao() {
    if (_iconDefineDao != null) {
      return _iconDefineDao;
    } else {
      synchronized(this) {
        if(_iconDefineDao == null) {
          // IconDefineDao_Impl is created lazily. Opening the database does not create any DAO
          // instance.
          _iconDefineDao = new IconDefineDao_Impl(this);
        }
        return _iconDefineDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public AppIconDao appIconDao() {
    if (_appIconDao != null) {
      return _appIconDao;
    } else {
      synchronized(this) {
        if(_appIconDao == null) {
          // AppIconDao_Impl is made with this database, like every other DAO here, so all DAOs
          // share one open helper and one invalidation tracker.
          _appIconDao = new AppIconDao_Impl(this);
        }
        return _appIconDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public PageDao pageDao() {
    if (_pageDao != null) {
      return _pageDao;
    } else {
      synchronized(this) {
        if(_pageDao == null) {
          // PageDao_Impl is created once under the shared lock and then read without locking.
          _pageDao = new PageDao_Impl(this);
        }
        return _pageDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public LabelDao labelDao() {
    if (_labelDao != null) {
      return _labelDao;
    } else {
      synchronized(this) {
        if(_labelDao == null) {
          // The re-check above keeps two threads from each building their own LabelDao_Impl.
          _labelDao = new LabelDao_Impl(this);
        }
        return _labelDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public MetaDao metaDao() {
    if (_metaDao != null) {
      return _metaDao;
    } else {
      synchronized(this) {
        if(_metaDao == null) {
          // MetaDao_Impl is built at most once per database instance, like the other DAOs.
          _metaDao = new MetaDao_Impl(this);
        }
        return _metaDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public IconLibDao iconLibDao() {
    if (_iconLibDao != null) {
      return _iconLibDao;
    } else {
      synchronized(this) {
        if(_iconLibDao == null) {
          // IconLibDao_Impl follows the same lazy, single-instance rule as the other accessors.
          _iconLibDao = new IconLibDao_Impl(this);
        }
        return _iconLibDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public RecentResultDao recentResultDao() {
    if (_recentResultsDao != null) {
      return _recentResultsDao;
    } else {
      synchronized(this) {
        if(_recentResultsDao == null) {
          // The instance goes into _recentResultsDao, the field with the longer name. No other
          // accessor touches that field.
          _recentResultsDao = new RecentResultDao_Impl(this);
        }
        return _recentResultsDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          // CategoryDao_Impl is created the first time categoryDao() is called and is reused
          // afterward.
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public MinimalHostDao minimalHostDao() {
    if (_minimalHostDao != null) {
      return _minimalHostDao;
    } else {
      synchronized(this) {
        if(_minimalHostDao == null) {
          // MinimalHostDao_Impl is built under the same database-wide lock as every other DAO.
          _minimalHostDao = new MinimalHostDao_Impl(this);
        }
        return _minimalHostDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public HoloDao holoDao() {
    if (_holoItemDao != null) {
      return _holoItemDao;
    } else {
      synchronized(this) {
        if(_holoItemDao == null) {
          // The instance goes into _holoItemDao. The later checks in holoDao() read that same
          // field, so the differing name has no effect on the behavior.
          _holoItemDao = new HoloDao_Impl(this);
        }
        // Every later call to holoDao() returns this same HoloDao_Impl through the unlocked check
        // at the top of the method.
        return _holoItemDao;
      }
    }
  }
}
