package com.lanravik.launcher.dna.model.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import u2.AppIconDao;
import u2.AppIconDao_Impl;
import u2.AppStartDao;
import u2.AppStartDao_Impl;
import u2.BingWallpaperDao;
import u2.BingWallpaperDao_Impl;
import u2.CategoryDao;
import u2.CategoryDao_Impl;
import u2.ScreenDao;
import u2.ScreenDao_Impl;
import u2.CommonItemDao;
import u2.CommonItemDao_Impl;
import u2.HoloItemDao;
import u2.HoloItemDao_Impl;
import u2.IconDefineDao;
import u2.IconDefineDao_Impl;
import u2.IconLibDao;
import u2.IconLibDao_Impl;
import u2.LabelDao;
import u2.LabelDao_Impl;
import u2.MetaDao;
import u2.MetaDao_Impl;
import u2.MinimalHostDao;
import u2.MinimalHostDao_Impl;
import u2.PageDao;
import u2.PageDao_Impl;
import u2.RecentResultsDao;
import u2.RecentResultsDao_Impl;

/**
 * Implements DnaDatabase over fourteen tables with fourteen lazily created DAOs. Table creation,
 * dropping and schema checks are defined in the open callback built by i().
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DnaDatabase_Impl extends DnaDatabase {
  // The DAO fields are volatile so a thread that reads a non-null value outside the lock in a
  // getter also sees the fully constructed DAO.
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

  public volatile RecentResultsDao _recentResultsDao;

  public volatile CategoryDao _categoryDao;

  public volatile MinimalHostDao _minimalHostDao;

  public volatile HoloItemDao _holoItemDao;

  // i() builds the open callback whose methods create, drop and check the tables. It returns the
  // helper made from config with that callback attached.
  @Override
  public P0.h_2 i(L0.f_2 config) {
    final L0.s_2 _openCallback = new L0.s_2(config, new L0.s_2.b_2(17) {
      // a() creates all fourteen tables and the room_master_table row. The column lists here and
      // the expected descriptions in g() describe the same tables. A column changed in one place
      // and not the other makes g() report that table as a mismatch.
      @Override
      public void a(P0.g_2 db) {
        // Every statement uses IF NOT EXISTS, so a() does not fail on tables that already exist.
        // None of them declares a foreign key or an index, which is why every expected description
        // in g() has empty foreign key and index sets.
        db.q("CREATE TABLE IF NOT EXISTS `COMMON_ITEM` (`screenType` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `screenId` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, `layoutIndex` INTEGER NOT NULL, `appKeys` TEXT, `data` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateTime` INTEGER NOT NULL)");
        db.q("CREATE TABLE IF NOT EXISTS `SCREEN_TABLE` (`screenGravity` INTEGER NOT NULL, `visionOption` INTEGER NOT NULL, `screenType` INTEGER NOT NULL, `screenIndex` INTEGER NOT NULL, `hCapacity` INTEGER NOT NULL, `vCapacity` INTEGER NOT NULL, `masterScreenId` INTEGER NOT NULL, `slaveScreenIds` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `updateTime` INTEGER NOT NULL)");
        db.q("CREATE TABLE IF NOT EXISTS `APP_START_TABLE` (`appKey` TEXT NOT NULL, `launchTime` INTEGER NOT NULL, `pkg` TEXT, PRIMARY KEY(`appKey`))");
        db.q("CREATE TABLE IF NOT EXISTS `BING_WALLPAPER_TABLE` (`url` TEXT NOT NULL, `enddate` TEXT, `copyright` TEXT, `hsh` TEXT, `isFavor` INTEGER NOT NULL, `addToFavorTimeStamp` INTEGER, PRIMARY KEY(`url`))");
        db.q("CREATE TABLE IF NOT EXISTS `ICON_DEFINE_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT)");
        db.q("CREATE TABLE IF NOT EXISTS `APP_ICON_TABLE` (`version` INTEGER NOT NULL, `shape` INTEGER NOT NULL, `iconPack` TEXT, `color` INTEGER NOT NULL, `densityDpi` INTEGER NOT NULL, `iconBytes` BLOB, `blurBytes` BLOB, `customIconBytes` BLOB, `appKey` TEXT NOT NULL, `pkg` TEXT, `activity` TEXT, `user` INTEGER NOT NULL, PRIMARY KEY(`appKey`))");
        db.q("CREATE TABLE IF NOT EXISTS `Page` (`pageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pageType` INTEGER NOT NULL, `gravity` INTEGER NOT NULL, `row` INTEGER NOT NULL, `col` INTEGER NOT NULL, `capacity` INTEGER NOT NULL, `vItemPaddingPercent` REAL NOT NULL, `hItemPaddingPercent` REAL NOT NULL, `leftEdgePaddingPercent` REAL NOT NULL, `rightEdgePaddingPercent` REAL NOT NULL, `topEdgePaddingPercent` REAL NOT NULL, `bottomEdgePaddingPercent` REAL NOT NULL, `gridSplitMultiple` INTEGER NOT NULL, `homeIndex` INTEGER NOT NULL, `realIndex` INTEGER NOT NULL, `isScrollable` INTEGER NOT NULL)");
        db.q("CREATE TABLE IF NOT EXISTS `LABEL_TABLE` (`version` INTEGER NOT NULL, `label` TEXT, `customLabel` TEXT, `language` TEXT, `sortKey` TEXT, `appCategory` INTEGER NOT NULL, `customCategoryName` TEXT, `color` INTEGER NOT NULL, `customColor` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `freq` INTEGER NOT NULL, `installTime` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `appKey` TEXT NOT NULL, `pkg` TEXT, `activity` TEXT, `user` INTEGER NOT NULL, PRIMARY KEY(`appKey`))");
        db.q("CREATE TABLE IF NOT EXISTS `META` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `containerType` INTEGER NOT NULL, `containerId` INTEGER NOT NULL, `row` INTEGER NOT NULL, `col` INTEGER NOT NULL, `screen` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `label` TEXT, `component` TEXT, `coreId` TEXT, `user` INTEGER NOT NULL, `cellX` INTEGER NOT NULL, `cellY` INTEGER NOT NULL, `spanX` INTEGER NOT NULL, `spanY` INTEGER NOT NULL, `xRatio` REAL NOT NULL, `yRatio` REAL NOT NULL, `wRatio` REAL NOT NULL, `hRatio` REAL NOT NULL, `iconType` INTEGER NOT NULL, `iconRes` TEXT, `isPrivate` INTEGER NOT NULL)");
        db.q("CREATE TABLE IF NOT EXISTS `ICON_LIB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `iconBytes` BLOB)");
        db.q("CREATE TABLE IF NOT EXISTS `RECENT_RESULTS` (`recentKey` TEXT NOT NULL, `type` INTEGER NOT NULL, `desc` TEXT, `action` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`recentKey`))");
        db.q("CREATE TABLE IF NOT EXISTS `CATEGORY_DATA` (`appCategory` INTEGER NOT NULL, `cloudTag` TEXT, `categoryName` TEXT, `customName` TEXT, `orderIndex` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `icon` TEXT, PRIMARY KEY(`appCategory`))");
        db.q("CREATE TABLE IF NOT EXISTS `MINIMAL_HOST` (`appKey` TEXT NOT NULL, `rank` INTEGER NOT NULL, PRIMARY KEY(`appKey`))");
        db.q("CREATE TABLE IF NOT EXISTS `HOLO_TABLE` (`appKey` TEXT NOT NULL, `rank` INTEGER NOT NULL, `holoType` INTEGER NOT NULL, PRIMARY KEY(`appKey`))");
        db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal passed as the first string after the callback
        // at the end of i(). Change both together or neither. INSERT OR REPLACE on the primary key
        // means running a() again leaves a single row with id 42, not a second one.
        db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '15d0b72b6e3a189e3dfd7f5f377cbd6c')");
      }

      // b() drops every table and only then passes the same db to each callback's b(), so
      // callbacks see the tables already gone.
      @Override
      public void b(P0.g_2 db) {
        // Tables are dropped in the order a() creates them. No table declares a foreign key, so
        // the order carries no constraint.
        db.q("DROP TABLE IF EXISTS `COMMON_ITEM`");
        db.q("DROP TABLE IF EXISTS `SCREEN_TABLE`");
        db.q("DROP TABLE IF EXISTS `APP_START_TABLE`");
        db.q("DROP TABLE IF EXISTS `BING_WALLPAPER_TABLE`");
        db.q("DROP TABLE IF EXISTS `ICON_DEFINE_TABLE`");
        db.q("DROP TABLE IF EXISTS `APP_ICON_TABLE`");
        db.q("DROP TABLE IF EXISTS `Page`");
        db.q("DROP TABLE IF EXISTS `LABEL_TABLE`");
        db.q("DROP TABLE IF EXISTS `META`");
        db.q("DROP TABLE IF EXISTS `ICON_LIB`");
        db.q("DROP TABLE IF EXISTS `RECENT_RESULTS`");
        db.q("DROP TABLE IF EXISTS `CATEGORY_DATA`");
        db.q("DROP TABLE IF EXISTS `MINIMAL_HOST`");
        db.q("DROP TABLE IF EXISTS `HOLO_TABLE`");
        final List<? extends L0.q_2.b_2> _callbacks = DnaDatabase_Impl.this.h;
        // The callback list may be null. The loop is skipped then, and c() and d() use the same
        // guard.
        if (_callbacks != null) {
          for (L0.q_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      // c() runs no SQL itself. It only forwards db to each callback's a().
      @Override
      public void c(P0.g_2 db) {
        final List<? extends L0.q_2.b_2> _callbacks = DnaDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (L0.q_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      // d() stores db in field a before calling v(db) and the callbacks, so anything they read
      // from that field already refers to this db.
      @Override
      public void d(P0.g_2 db) {
        DnaDatabase_Impl.this.a = db;
        DnaDatabase_Impl.this.v(db);
        final List<? extends L0.q_2.b_2> _callbacks = DnaDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (L0.q_2.b_2 _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(P0.g_2 db) {
      }

      @Override
      public void f(P0.g_2 db) {
        N0.b_2.a(db);
      }

      // g() checks the tables one by one, in the order a() creates them. It returns a failed
      // result for the first table whose expected description differs from the one N0.e_2.a
      // returns for db and that table name, and later tables are then not checked. Only when all
      // fourteen match does it return a passing result with a null message.
      @Override
      public L0.s_2.c_2 g(P0.g_2 db) {
        // The map capacity equals the table's column count: 9 here, 23 for META, 2 for
        // MINIMAL_HOST. In each entry the third argument is true exactly where the CREATE
        // statement says NOT NULL. The fourth argument is 1 only on the primary key column, here
        // id.
        final HashMap<String, N0.e_2.a_2> _columnsCommonItem = new HashMap<String, N0.e_2.a_2>(9);
        _columnsCommonItem.put("screenType", new N0.e_2.a_2("screenType", "INTEGER", true, 0, null, 1));
        _columnsCommonItem.put("itemType", new N0.e_2.a_2("itemType", "INTEGER", true, 0, null, 1));
        _columnsCommonItem.put("screenId", new N0.e_2.a_2("screenId", "INTEGER", true, 0, null, 1));
        _columnsCommonItem.put("orderIndex", new N0.e_2.a_2("orderIndex", "INTEGER", true, 0, null, 1));
        _columnsCommonItem.put("layoutIndex", new N0.e_2.a_2("layoutIndex", "INTEGER", true, 0, null, 1));
        _columnsCommonItem.put("appKeys", new N0.e_2.a_2("appKeys", "TEXT", false, 0, null, 1));
        _columnsCommonItem.put("data", new N0.e_2.a_2("data", "TEXT", false, 0, null, 1));
        _columnsCommonItem.put("id", new N0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCommonItem.put("updateTime", new N0.e_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCommonItem = new HashSet<>(0);
        final HashSet _indicesCommonItem = new HashSet<>(0);
        final N0.e_2 _infoCommonItem = new N0.e_2("COMMON_ITEM", _columnsCommonItem, _foreignKeysCommonItem, _indicesCommonItem);
        final N0.e_2 _existingCommonItem = N0.e_2.a(db, "COMMON_ITEM");
        if (!_infoCommonItem.equals(_existingCommonItem)) {
          // The message names the table and, in parentheses, a class name, then the expected and
          // found descriptions on separate lines, so both can be compared side by side in a log.
          return new L0.s_2.c_2(false, "COMMON_ITEM(com.lanravik.launcher.dna.model.data.bean.CommonItemData).\n"
                  + " Expected:\n" + _infoCommonItem + "\n"
                  + " Found:\n" + _existingCommonItem);
        }
        final HashMap<String, N0.e_2.a_2> _columnsScreenTable = new HashMap<String, N0.e_2.a_2>(10);
        _columnsScreenTable.put("screenGravity", new N0.e_2.a_2("screenGravity", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("visionOption", new N0.e_2.a_2("visionOption", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("screenType", new N0.e_2.a_2("screenType", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("screenIndex", new N0.e_2.a_2("screenIndex", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("hCapacity", new N0.e_2.a_2("hCapacity", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("vCapacity", new N0.e_2.a_2("vCapacity", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("masterScreenId", new N0.e_2.a_2("masterScreenId", "INTEGER", true, 0, null, 1));
        _columnsScreenTable.put("slaveScreenIds", new N0.e_2.a_2("slaveScreenIds", "TEXT", false, 0, null, 1));
        _columnsScreenTable.put("id", new N0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsScreenTable.put("updateTime", new N0.e_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysScreenTable = new HashSet<>(0);
        final HashSet _indicesScreenTable = new HashSet<>(0);
        final N0.e_2 _infoScreenTable = new N0.e_2("SCREEN_TABLE", _columnsScreenTable, _foreignKeysScreenTable, _indicesScreenTable);
        final N0.e_2 _existingScreenTable = N0.e_2.a(db, "SCREEN_TABLE");
        if (!_infoScreenTable.equals(_existingScreenTable)) {
          return new L0.s_2.c_2(false, "SCREEN_TABLE(com.lanravik.launcher.dna.model.data.bean.ScreenData).\n"
                  + " Expected:\n" + _infoScreenTable + "\n"
                  + " Found:\n" + _existingScreenTable);
        }
        final HashMap<String, N0.e_2.a_2> _columnsAppStartTable = new HashMap<String, N0.e_2.a_2>(3);
        _columnsAppStartTable.put("appKey", new N0.e_2.a_2("appKey", "TEXT", true, 1, null, 1));
        _columnsAppStartTable.put("launchTime", new N0.e_2.a_2("launchTime", "INTEGER", true, 0, null, 1));
        _columnsAppStartTable.put("pkg", new N0.e_2.a_2("pkg", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysAppStartTable = new HashSet<>(0);
        final HashSet _indicesAppStartTable = new HashSet<>(0);
        final N0.e_2 _infoAppStartTable = new N0.e_2("APP_START_TABLE", _columnsAppStartTable, _foreignKeysAppStartTable, _indicesAppStartTable);
        final N0.e_2 _existingAppStartTable = N0.e_2.a(db, "APP_START_TABLE");
        if (!_infoAppStartTable.equals(_existingAppStartTable)) {
          return new L0.s_2.c_2(false, "APP_START_TABLE(com.lanravik.launcher.dna.model.data.bean.AppStartData).\n"
                  + " Expected:\n" + _infoAppStartTable + "\n"
                  + " Found:\n" + _existingAppStartTable);
        }
        final HashMap<String, N0.e_2.a_2> _columnsBingWallpaperTable = new HashMap<String, N0.e_2.a_2>(6);
        _columnsBingWallpaperTable.put("url", new N0.e_2.a_2("url", "TEXT", true, 1, null, 1));
        _columnsBingWallpaperTable.put("enddate", new N0.e_2.a_2("enddate", "TEXT", false, 0, null, 1));
        _columnsBingWallpaperTable.put("copyright", new N0.e_2.a_2("copyright", "TEXT", false, 0, null, 1));
        _columnsBingWallpaperTable.put("hsh", new N0.e_2.a_2("hsh", "TEXT", false, 0, null, 1));
        _columnsBingWallpaperTable.put("isFavor", new N0.e_2.a_2("isFavor", "INTEGER", true, 0, null, 1));
        // addToFavorTimeStamp is the only INTEGER column in this table declared without NOT NULL,
        // so its third argument is false while isFavor's is true.
        _columnsBingWallpaperTable.put("addToFavorTimeStamp", new N0.e_2.a_2("addToFavorTimeStamp", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysBingWallpaperTable = new HashSet<>(0);
        final HashSet _indicesBingWallpaperTable = new HashSet<>(0);
        final N0.e_2 _infoBingWallpaperTable = new N0.e_2("BING_WALLPAPER_TABLE", _columnsBingWallpaperTable, _foreignKeysBingWallpaperTable, _indicesBingWallpaperTable);
        final N0.e_2 _existingBingWallpaperTable = N0.e_2.a(db, "BING_WALLPAPER_TABLE");
        if (!_infoBingWallpaperTable.equals(_existingBingWallpaperTable)) {
          return new L0.s_2.c_2(false, "BING_WALLPAPER_TABLE(com.lanravik.launcher.wallpaper.model.BingImgInfo).\n"
                  + " Expected:\n" + _infoBingWallpaperTable + "\n"
                  + " Found:\n" + _existingBingWallpaperTable);
        }
        final HashMap<String, N0.e_2.a_2> _columnsIconDefineTable = new HashMap<String, N0.e_2.a_2>(2);
        _columnsIconDefineTable.put("id", new N0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsIconDefineTable.put("data", new N0.e_2.a_2("data", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysIconDefineTable = new HashSet<>(0);
        final HashSet _indicesIconDefineTable = new HashSet<>(0);
        final N0.e_2 _infoIconDefineTable = new N0.e_2("ICON_DEFINE_TABLE", _columnsIconDefineTable, _foreignKeysIconDefineTable, _indicesIconDefineTable);
        final N0.e_2 _existingIconDefineTable = N0.e_2.a(db, "ICON_DEFINE_TABLE");
        if (!_infoIconDefineTable.equals(_existingIconDefineTable)) {
          return new L0.s_2.c_2(false, "ICON_DEFINE_TABLE(com.lanravik.launcher.dna.model.data.bean.IconDefineData).\n"
                  + " Expected:\n" + _infoIconDefineTable + "\n"
                  + " Found:\n" + _existingIconDefineTable);
        }
        final HashMap<String, N0.e_2.a_2> _columnsAppIconTable = new HashMap<String, N0.e_2.a_2>(12);
        _columnsAppIconTable.put("version", new N0.e_2.a_2("version", "INTEGER", true, 0, null, 1));
        _columnsAppIconTable.put("shape", new N0.e_2.a_2("shape", "INTEGER", true, 0, null, 1));
        _columnsAppIconTable.put("iconPack", new N0.e_2.a_2("iconPack", "TEXT", false, 0, null, 1));
        _columnsAppIconTable.put("color", new N0.e_2.a_2("color", "INTEGER", true, 0, null, 1));
        _columnsAppIconTable.put("densityDpi", new N0.e_2.a_2("densityDpi", "INTEGER", true, 0, null, 1));
        _columnsAppIconTable.put("iconBytes", new N0.e_2.a_2("iconBytes", "BLOB", false, 0, null, 1));
        _columnsAppIconTable.put("blurBytes", new N0.e_2.a_2("blurBytes", "BLOB", false, 0, null, 1));
        _columnsAppIconTable.put("customIconBytes", new N0.e_2.a_2("customIconBytes", "BLOB", false, 0, null, 1));
        _columnsAppIconTable.put("appKey", new N0.e_2.a_2("appKey", "TEXT", true, 1, null, 1));
        _columnsAppIconTable.put("pkg", new N0.e_2.a_2("pkg", "TEXT", false, 0, null, 1));
        _columnsAppIconTable.put("activity", new N0.e_2.a_2("activity", "TEXT", false, 0, null, 1));
        _columnsAppIconTable.put("user", new N0.e_2.a_2("user", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAppIconTable = new HashSet<>(0);
        final HashSet _indicesAppIconTable = new HashSet<>(0);
        final N0.e_2 _infoAppIconTable = new N0.e_2("APP_ICON_TABLE", _columnsAppIconTable, _foreignKeysAppIconTable, _indicesAppIconTable);
        final N0.e_2 _existingAppIconTable = N0.e_2.a(db, "APP_ICON_TABLE");
        if (!_infoAppIconTable.equals(_existingAppIconTable)) {
          return new L0.s_2.c_2(false, "APP_ICON_TABLE(com.lanravik.launcher.dna.model.data.bean.AppIconData).\n"
                  + " Expected:\n" + _infoAppIconTable + "\n"
                  + " Found:\n" + _existingAppIconTable);
        }
        final HashMap<String, N0.e_2.a_2> _columnsPage = new HashMap<String, N0.e_2.a_2>(16);
        _columnsPage.put("pageId", new N0.e_2.a_2("pageId", "INTEGER", true, 1, null, 1));
        _columnsPage.put("pageType", new N0.e_2.a_2("pageType", "INTEGER", true, 0, null, 1));
        _columnsPage.put("gravity", new N0.e_2.a_2("gravity", "INTEGER", true, 0, null, 1));
        _columnsPage.put("row", new N0.e_2.a_2("row", "INTEGER", true, 0, null, 1));
        _columnsPage.put("col", new N0.e_2.a_2("col", "INTEGER", true, 0, null, 1));
        _columnsPage.put("capacity", new N0.e_2.a_2("capacity", "INTEGER", true, 0, null, 1));
        _columnsPage.put("vItemPaddingPercent", new N0.e_2.a_2("vItemPaddingPercent", "REAL", true, 0, null, 1));
        _columnsPage.put("hItemPaddingPercent", new N0.e_2.a_2("hItemPaddingPercent", "REAL", true, 0, null, 1));
        _columnsPage.put("leftEdgePaddingPercent", new N0.e_2.a_2("leftEdgePaddingPercent", "REAL", true, 0, null, 1));
        _columnsPage.put("rightEdgePaddingPercent", new N0.e_2.a_2("rightEdgePaddingPercent", "REAL", true, 0, null, 1));
        _columnsPage.put("topEdgePaddingPercent", new N0.e_2.a_2("topEdgePaddingPercent", "REAL", true, 0, null, 1));
        _columnsPage.put("bottomEdgePaddingPercent", new N0.e_2.a_2("bottomEdgePaddingPercent", "REAL", true, 0, null, 1));
        _columnsPage.put("gridSplitMultiple", new N0.e_2.a_2("gridSplitMultiple", "INTEGER", true, 0, null, 1));
        _columnsPage.put("homeIndex", new N0.e_2.a_2("homeIndex", "INTEGER", true, 0, null, 1));
        _columnsPage.put("realIndex", new N0.e_2.a_2("realIndex", "INTEGER", true, 0, null, 1));
        _columnsPage.put("isScrollable", new N0.e_2.a_2("isScrollable", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPage = new HashSet<>(0);
        final HashSet _indicesPage = new HashSet<>(0);
        final N0.e_2 _infoPage = new N0.e_2("Page", _columnsPage, _foreignKeysPage, _indicesPage);
        final N0.e_2 _existingPage = N0.e_2.a(db, "Page");
        if (!_infoPage.equals(_existingPage)) {
          return new L0.s_2.c_2(false, "Page(com.lanravik.launcher.dna.style.type.classical.model.PageInfo.PageCore).\n"
                  + " Expected:\n" + _infoPage + "\n"
                  + " Found:\n" + _existingPage);
        }
        final HashMap<String, N0.e_2.a_2> _columnsLabelTable = new HashMap<String, N0.e_2.a_2>(18);
        _columnsLabelTable.put("version", new N0.e_2.a_2("version", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("label", new N0.e_2.a_2("label", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("customLabel", new N0.e_2.a_2("customLabel", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("language", new N0.e_2.a_2("language", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("sortKey", new N0.e_2.a_2("sortKey", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("appCategory", new N0.e_2.a_2("appCategory", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("customCategoryName", new N0.e_2.a_2("customCategoryName", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("color", new N0.e_2.a_2("color", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("customColor", new N0.e_2.a_2("customColor", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("enable", new N0.e_2.a_2("enable", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("locked", new N0.e_2.a_2("locked", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("freq", new N0.e_2.a_2("freq", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("installTime", new N0.e_2.a_2("installTime", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("visibility", new N0.e_2.a_2("visibility", "INTEGER", true, 0, null, 1));
        _columnsLabelTable.put("appKey", new N0.e_2.a_2("appKey", "TEXT", true, 1, null, 1));
        _columnsLabelTable.put("pkg", new N0.e_2.a_2("pkg", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("activity", new N0.e_2.a_2("activity", "TEXT", false, 0, null, 1));
        _columnsLabelTable.put("user", new N0.e_2.a_2("user", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysLabelTable = new HashSet<>(0);
        final HashSet _indicesLabelTable = new HashSet<>(0);
        final N0.e_2 _infoLabelTable = new N0.e_2("LABEL_TABLE", _columnsLabelTable, _foreignKeysLabelTable, _indicesLabelTable);
        final N0.e_2 _existingLabelTable = N0.e_2.a(db, "LABEL_TABLE");
        if (!_infoLabelTable.equals(_existingLabelTable)) {
          return new L0.s_2.c_2(false, "LABEL_TABLE(com.lanravik.launcher.dna.model.data.bean.LabelData).\n"
                  + " Expected:\n" + _infoLabelTable + "\n"
                  + " Found:\n" + _existingLabelTable);
        }
        final HashMap<String, N0.e_2.a_2> _columnsMeta = new HashMap<String, N0.e_2.a_2>(23);
        _columnsMeta.put("id", new N0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMeta.put("type", new N0.e_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("containerType", new N0.e_2.a_2("containerType", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("containerId", new N0.e_2.a_2("containerId", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("row", new N0.e_2.a_2("row", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("col", new N0.e_2.a_2("col", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("screen", new N0.e_2.a_2("screen", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("rank", new N0.e_2.a_2("rank", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("label", new N0.e_2.a_2("label", "TEXT", false, 0, null, 1));
        _columnsMeta.put("component", new N0.e_2.a_2("component", "TEXT", false, 0, null, 1));
        _columnsMeta.put("coreId", new N0.e_2.a_2("coreId", "TEXT", false, 0, null, 1));
        _columnsMeta.put("user", new N0.e_2.a_2("user", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("cellX", new N0.e_2.a_2("cellX", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("cellY", new N0.e_2.a_2("cellY", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("spanX", new N0.e_2.a_2("spanX", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("spanY", new N0.e_2.a_2("spanY", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("xRatio", new N0.e_2.a_2("xRatio", "REAL", true, 0, null, 1));
        _columnsMeta.put("yRatio", new N0.e_2.a_2("yRatio", "REAL", true, 0, null, 1));
        _columnsMeta.put("wRatio", new N0.e_2.a_2("wRatio", "REAL", true, 0, null, 1));
        _columnsMeta.put("hRatio", new N0.e_2.a_2("hRatio", "REAL", true, 0, null, 1));
        _columnsMeta.put("iconType", new N0.e_2.a_2("iconType", "INTEGER", true, 0, null, 1));
        _columnsMeta.put("iconRes", new N0.e_2.a_2("iconRes", "TEXT", false, 0, null, 1));
        _columnsMeta.put("isPrivate", new N0.e_2.a_2("isPrivate", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMeta = new HashSet<>(0);
        final HashSet _indicesMeta = new HashSet<>(0);
        final N0.e_2 _infoMeta = new N0.e_2("META", _columnsMeta, _foreignKeysMeta, _indicesMeta);
        final N0.e_2 _existingMeta = N0.e_2.a(db, "META");
        if (!_infoMeta.equals(_existingMeta)) {
          return new L0.s_2.c_2(false, "META(com.lanravik.launcher.dna.style.type.classical.model.meta.MetaInfo).\n"
                  + " Expected:\n" + _infoMeta + "\n"
                  + " Found:\n" + _existingMeta);
        }
        final HashMap<String, N0.e_2.a_2> _columnsIconLib = new HashMap<String, N0.e_2.a_2>(3);
        _columnsIconLib.put("id", new N0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsIconLib.put("version", new N0.e_2.a_2("version", "INTEGER", true, 0, null, 1));
        _columnsIconLib.put("iconBytes", new N0.e_2.a_2("iconBytes", "BLOB", false, 0, null, 1));
        final HashSet _foreignKeysIconLib = new HashSet<>(0);
        final HashSet _indicesIconLib = new HashSet<>(0);
        final N0.e_2 _infoIconLib = new N0.e_2("ICON_LIB", _columnsIconLib, _foreignKeysIconLib, _indicesIconLib);
        final N0.e_2 _existingIconLib = N0.e_2.a(db, "ICON_LIB");
        if (!_infoIconLib.equals(_existingIconLib)) {
          return new L0.s_2.c_2(false, "ICON_LIB(com.lanravik.launcher.dna.model.data.bean.IconLibData).\n"
                  + " Expected:\n" + _infoIconLib + "\n"
                  + " Found:\n" + _existingIconLib);
        }
        final HashMap<String, N0.e_2.a_2> _columnsRecentResults = new HashMap<String, N0.e_2.a_2>(5);
        _columnsRecentResults.put("recentKey", new N0.e_2.a_2("recentKey", "TEXT", true, 1, null, 1));
        _columnsRecentResults.put("type", new N0.e_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsRecentResults.put("desc", new N0.e_2.a_2("desc", "TEXT", false, 0, null, 1));
        _columnsRecentResults.put("action", new N0.e_2.a_2("action", "TEXT", false, 0, null, 1));
        _columnsRecentResults.put("timestamp", new N0.e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRecentResults = new HashSet<>(0);
        final HashSet _indicesRecentResults = new HashSet<>(0);
        final N0.e_2 _infoRecentResults = new N0.e_2("RECENT_RESULTS", _columnsRecentResults, _foreignKeysRecentResults, _indicesRecentResults);
        final N0.e_2 _existingRecentResults = N0.e_2.a(db, "RECENT_RESULTS");
        if (!_infoRecentResults.equals(_existingRecentResults)) {
          return new L0.s_2.c_2(false, "RECENT_RESULTS(com.lanravik.launcher.dna.model.data.bean.RecentResultsData).\n"
                  + " Expected:\n" + _infoRecentResults + "\n"
                  + " Found:\n" + _existingRecentResults);
        }
        final HashMap<String, N0.e_2.a_2> _columnsCategoryData = new HashMap<String, N0.e_2.a_2>(7);
        _columnsCategoryData.put("appCategory", new N0.e_2.a_2("appCategory", "INTEGER", true, 1, null, 1));
        _columnsCategoryData.put("cloudTag", new N0.e_2.a_2("cloudTag", "TEXT", false, 0, null, 1));
        _columnsCategoryData.put("categoryName", new N0.e_2.a_2("categoryName", "TEXT", false, 0, null, 1));
        _columnsCategoryData.put("customName", new N0.e_2.a_2("customName", "TEXT", false, 0, null, 1));
        _columnsCategoryData.put("orderIndex", new N0.e_2.a_2("orderIndex", "INTEGER", true, 0, null, 1));
        _columnsCategoryData.put("enable", new N0.e_2.a_2("enable", "INTEGER", true, 0, null, 1));
        _columnsCategoryData.put("icon", new N0.e_2.a_2("icon", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysCategoryData = new HashSet<>(0);
        final HashSet _indicesCategoryData = new HashSet<>(0);
        final N0.e_2 _infoCategoryData = new N0.e_2("CATEGORY_DATA", _columnsCategoryData, _foreignKeysCategoryData, _indicesCategoryData);
        final N0.e_2 _existingCategoryData = N0.e_2.a(db, "CATEGORY_DATA");
        if (!_infoCategoryData.equals(_existingCategoryData)) {
          return new L0.s_2.c_2(false, "CATEGORY_DATA(com.lanravik.launcher.dna.model.data.bean.CategoryData).\n"
                  + " Expected:\n" + _infoCategoryData + "\n"
                  + " Found:\n" + _existingCategoryData);
        }
        final HashMap<String, N0.e_2.a_2> _columnsMinimalHost = new HashMap<String, N0.e_2.a_2>(2);
        _columnsMinimalHost.put("appKey", new N0.e_2.a_2("appKey", "TEXT", true, 1, null, 1));
        _columnsMinimalHost.put("rank", new N0.e_2.a_2("rank", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysMinimalHost = new HashSet<>(0);
        final HashSet _indicesMinimalHost = new HashSet<>(0);
        final N0.e_2 _infoMinimalHost = new N0.e_2("MINIMAL_HOST", _columnsMinimalHost, _foreignKeysMinimalHost, _indicesMinimalHost);
        final N0.e_2 _existingMinimalHost = N0.e_2.a(db, "MINIMAL_HOST");
        if (!_infoMinimalHost.equals(_existingMinimalHost)) {
          return new L0.s_2.c_2(false, "MINIMAL_HOST(com.lanravik.launcher.dna.model.data.bean.MinimalHostData).\n"
                  + " Expected:\n" + _infoMinimalHost + "\n"
                  + " Found:\n" + _existingMinimalHost);
        }
        final HashMap<String, N0.e_2.a_2> _columnsHoloTable = new HashMap<String, N0.e_2.a_2>(3);
        _columnsHoloTable.put("appKey", new N0.e_2.a_2("appKey", "TEXT", true, 1, null, 1));
        _columnsHoloTable.put("rank", new N0.e_2.a_2("rank", "INTEGER", true, 0, null, 1));
        _columnsHoloTable.put("holoType", new N0.e_2.a_2("holoType", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysHoloTable = new HashSet<>(0);
        final HashSet _indicesHoloTable = new HashSet<>(0);
        final N0.e_2 _infoHoloTable = new N0.e_2("HOLO_TABLE", _columnsHoloTable, _foreignKeysHoloTable, _indicesHoloTable);
        final N0.e_2 _existingHoloTable = N0.e_2.a(db, "HOLO_TABLE");
        if (!_infoHoloTable.equals(_existingHoloTable)) {
          return new L0.s_2.c_2(false, "HOLO_TABLE(com.lanravik.launcher.dna.model.data.bean.HoloItemData).\n"
                  + " Expected:\n" + _infoHoloTable + "\n"
                  + " Found:\n" + _existingHoloTable);
        }
        return new L0.s_2.c_2(true, null);
      }
    }, "15d0b72b6e3a189e3dfd7f5f377cbd6c", "84899000cc49774001feca63c769fa01");
    // The callback built above is part of the configuration handed to config.c, so it belongs to
    // the helper returned below.
    final P0.h_2.b_2 _sqliteConfig = P0.h_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
    final P0.h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  // h() lists the same fourteen table names that a() creates. A table added to a() is not part of
  // this list unless its name is added here too. The view map is empty because a() creates no
  // views.
  @Override
  public androidx.room.c_2 h() {
    final HashMap _shadowTablesMap = new HashMap<>(0);
    final HashMap _viewTables = new HashMap<>(0);
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "COMMON_ITEM","SCREEN_TABLE","APP_START_TABLE","BING_WALLPAPER_TABLE","ICON_DEFINE_TABLE","APP_ICON_TABLE","Page","LABEL_TABLE","META","ICON_LIB","RECENT_RESULTS","CATEGORY_DATA","MINIMAL_HOST","HOLO_TABLE");
  }

  // f() deletes every row from all fourteen tables but keeps the tables. The deletes sit between
  // super.e() and super.A(). super.j(), the checkpoint and the VACUUM step are in finally, so they
  // run even when a DELETE throws.
  @Override
  public void f() {
    super.c();
    final P0.g_2 _db = super.n().Q();
    try {
      super.e();
      // No table declares a foreign key, so the order of these DELETE statements carries no
      // constraint.
      _db.q("DELETE FROM `COMMON_ITEM`");
      _db.q("DELETE FROM `SCREEN_TABLE`");
      _db.q("DELETE FROM `APP_START_TABLE`");
      _db.q("DELETE FROM `BING_WALLPAPER_TABLE`");
      _db.q("DELETE FROM `ICON_DEFINE_TABLE`");
      _db.q("DELETE FROM `APP_ICON_TABLE`");
      _db.q("DELETE FROM `Page`");
      _db.q("DELETE FROM `LABEL_TABLE`");
      _db.q("DELETE FROM `META`");
      _db.q("DELETE FROM `ICON_LIB`");
      _db.q("DELETE FROM `RECENT_RESULTS`");
      _db.q("DELETE FROM `CATEGORY_DATA`");
      _db.q("DELETE FROM `MINIMAL_HOST`");
      _db.q("DELETE FROM `HOLO_TABLE`");
      super.A();
    } finally {
      super.j();
      _db.e("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when _db.e0() returns false. It rebuilds the database file, releasing the
      // pages the deletes left free.
      if (!_db.e0()) {
        _db.q("VACUUM");
      }
    }
  }

  // autoMigrationSpecs is never read. Each call returns a new empty list.
  @Override
  public List k(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  // Each call returns a new empty set.
  @Override
  public Set p() {
    return new HashSet<>();
  }

  // The map has one entry per DAO interface, fourteen in all, matching the fourteen getters below.
  // Each value is whatever the matching _Impl class's static method returns.
  @Override
  public Map q() {
    final HashMap _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(CommonItemDao.class, CommonItemDao_Impl.j());
    _typeConvertersMap.put(ScreenDao.class, ScreenDao_Impl.i());
    _typeConvertersMap.put(AppStartDao.class, AppStartDao_Impl.g());
    _typeConvertersMap.put(BingWallpaperDao.class, BingWallpaperDao_Impl.e());
    _typeConvertersMap.put(IconDefineDao.class, IconDefineDao_Impl.f());
    _typeConvertersMap.put(AppIconDao.class, AppIconDao_Impl.n());
    _typeConvertersMap.put(PageDao.class, PageDao_Impl.i());
    _typeConvertersMap.put(LabelDao.class, LabelDao_Impl.E());
    _typeConvertersMap.put(MetaDao.class, MetaDao_Impl.q());
    _typeConvertersMap.put(IconLibDao.class, IconLibDao_Impl.g());
    _typeConvertersMap.put(RecentResultsDao.class, RecentResultsDao_Impl.f());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.d());
    _typeConvertersMap.put(MinimalHostDao.class, MinimalHostDao_Impl.g());
    _typeConvertersMap.put(HoloItemDao.class, HoloItemDao_Impl.e());
    return _typeConvertersMap;
  }

  /**
   * {@inheritDoc} */
  @Override
  public CommonItemDao Q() {
    // Double-checked locking. Once the DAO exists, the unlocked read returns it without taking the
    // lock. The second check inside synchronized stops two racing threads from each building one.
    // Every getter below follows this pattern on its own field, all locking on this.
    if (_commonItemDao != null) {
      return _commonItemDao;
    } else {
      synchronized(this) {
        if(_commonItemDao == null) {
          _commonItemDao = new CommonItemDao_Impl(this);
        }
        return _commonItemDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public ScreenDao P() {
    if (_screenDao != null) {
      return _screenDao;
    } else {
      synchronized(this) {
        if(_screenDao == null) {
          _screenDao = new ScreenDao_Impl(this);
        }
        return _screenDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public AppStartDao D() {
    if (_appStartDao != null) {
      return _appStartDao;
    } else {
      synchronized(this) {
        if(_appStartDao == null) {
          _appStartDao = new AppStartDao_Impl(this);
        }
        return _appStartDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public BingWallpaperDao E() {
    if (_bingWallpaperDao != null) {
      return _bingWallpaperDao;
    } else {
      synchronized(this) {
        if(_bingWallpaperDao == null) {
          _bingWallpaperDao = new BingWallpaperDao_Impl(this);
        }
        return _bingWallpaperDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public IconDefineDao I() {
    if (_iconDefineDao != null) {
      return _iconDefineDao;
    } else {
      synchronized(this) {
        if(_iconDefineDao == null) {
          _iconDefineDao = new IconDefineDao_Impl(this);
        }
        return _iconDefineDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public AppIconDao C() {
    if (_appIconDao != null) {
      return _appIconDao;
    } else {
      synchronized(this) {
        if(_appIconDao == null) {
          _appIconDao = new AppIconDao_Impl(this);
        }
        return _appIconDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public PageDao N() {
    if (_pageDao != null) {
      return _pageDao;
    } else {
      synchronized(this) {
        if(_pageDao == null) {
          _pageDao = new PageDao_Impl(this);
        }
        return _pageDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public LabelDao K() {
    if (_labelDao != null) {
      return _labelDao;
    } else {
      synchronized(this) {
        if(_labelDao == null) {
          _labelDao = new LabelDao_Impl(this);
        }
        return _labelDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public MetaDao L() {
    if (_metaDao != null) {
      return _metaDao;
    } else {
      synchronized(this) {
        if(_metaDao == null) {
          _metaDao = new MetaDao_Impl(this);
        }
        return _metaDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public IconLibDao J() {
    if (_iconLibDao != null) {
      return _iconLibDao;
    } else {
      synchronized(this) {
        if(_iconLibDao == null) {
          _iconLibDao = new IconLibDao_Impl(this);
        }
        return _iconLibDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public RecentResultsDao O() {
    if (_recentResultsDao != null) {
      return _recentResultsDao;
    } else {
      synchronized(this) {
        if(_recentResultsDao == null) {
          _recentResultsDao = new RecentResultsDao_Impl(this);
        }
        return _recentResultsDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public CategoryDao F() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public MinimalHostDao M() {
    if (_minimalHostDao != null) {
      return _minimalHostDao;
    } else {
      synchronized(this) {
        if(_minimalHostDao == null) {
          _minimalHostDao = new MinimalHostDao_Impl(this);
        }
        return _minimalHostDao;
      }
    }
  }

  /**
   * {@inheritDoc} */
  @Override
  public HoloItemDao H() {
    if (_holoItemDao != null) {
      return _holoItemDao;
    } else {
      synchronized(this) {
        if(_holoItemDao == null) {
          _holoItemDao = new HoloItemDao_Impl(this);
        }
        return _holoItemDao;
      }
    }
  }
}
