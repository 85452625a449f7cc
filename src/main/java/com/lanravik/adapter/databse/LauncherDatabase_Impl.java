/*
 * Concrete database behind LauncherDatabase's abstract DAO getters. Each getter lazily builds its
 * DAO with this database as the argument: a volatile field gives the lock-free fast path and
 * synchronized(this) guards first creation, so each getter yields one instance per database. The
 * remaining overrides describe the schema to the base class: twelve tables watched for
 * invalidation, an open helper built from the supplied configuration, no auto-migrations, and no
 * type converters for any listed DAO.
 */
package com.lanravik.adapter.databse;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppCategoryDao;
import unnamed.AppIconDao;
import unnamed.AppLabelDao_Impl;
import unnamed.ChipSelectionState;
import unnamed.ColorQuantizer;
import unnamed.DatabaseConfiguration;
import unnamed.DatabaseConnection;
import unnamed.DatabaseHolder2;
import unnamed.DrawerFolderQuery;
import unnamed.HandlerSet;
import unnamed.HomeMetadataDao;
import unnamed.InfoDao;
import unnamed.InvalidationTracker;
import unnamed.LauncherDatabaseOpenCallback;
import unnamed.MultiTypeHolder3;
import unnamed.ResourceDao;

@SuppressWarnings({"unchecked","deprecation"})
public final class LauncherDatabase_Impl extends LauncherDatabase {
  // Each DAO field starts null and is written once under the lock on this. Volatile makes the
  // unlocked read in its getter see a fully constructed object.
  public volatile AppCategoryDao appCategoryDao;

  public volatile HomeMetadataDao homeMetadataDao;

  public volatile AppIconDao iconPackDao;

  public volatile ResourceDao drawerFolderDao;

  public volatile DatabaseHolder2 appUsageDao;

  public volatile HandlerSet launcherThemeDao;

  public volatile ResourceDao resourceDao;

  public volatile InfoDao appAlphabetDao;
  public volatile unnamed.AlphabetDao alphabetDao;

  // resourceDao_1 holds the recent-search DAO returned by getRecentSearchDao(), not a second
  // resources DAO.
  public volatile ColorQuantizer resourceDao_1;

  public volatile AppLabelDao_Impl appLabelDao;

  public volatile AppIconDao appIconDao;

  public volatile DrawerFolderQuery drawerFolderQuery;

  // Checks the field without locking, then re-checks inside synchronized(this), so two threads
  // arriving together construct only one AppCategoryDao. Every getter below follows the same
  // pattern with its own field.
  @Override
  public AppCategoryDao getAppCategoryDao() {
    if (appCategoryDao != null) {
      return appCategoryDao;
    } else {
      synchronized(this) {
        if(appCategoryDao == null) {
          appCategoryDao = new AppCategoryDao(this);
        }
        return appCategoryDao;
      }
    }
  }

  @Override
  public HomeMetadataDao getHomeMetadataDao() {
    if (homeMetadataDao != null) {
      return homeMetadataDao;
    } else {
      synchronized(this) {
        if(homeMetadataDao == null) {
          homeMetadataDao = new HomeMetadataDao(this);
        }
        return homeMetadataDao;
      }
    }
  }

  // Keeps its own AppIconDao in iconPackDao, separate from the one getAppIconDao stores in
  // appIconDao.
  @Override
  public AppIconDao getIconPackDao() {
    if (iconPackDao != null) {
      return iconPackDao;
    } else {
      synchronized(this) {
        if(iconPackDao == null) {
          iconPackDao = new AppIconDao(this);
        }
        return iconPackDao;
      }
    }
  }

  // Builds a ResourceDao distinct from the one getResourceDao caches, though both share the class.
  @Override
  public ResourceDao getDrawerFolderDao() {
    if (drawerFolderDao != null) {
      return drawerFolderDao;
    } else {
      synchronized(this) {
        if(drawerFolderDao == null) {
          drawerFolderDao = new ResourceDao(this);
        }
        return drawerFolderDao;
      }
    }
  }

  @Override
  public DatabaseHolder2 getAppUsageDao() {
    if (appUsageDao != null) {
      return appUsageDao;
    } else {
      synchronized(this) {
        if(appUsageDao == null) {
          appUsageDao = new DatabaseHolder2(this);
        }
        return appUsageDao;
      }
    }
  }

  @Override
  public HandlerSet getLauncherThemeDao() {
    if (launcherThemeDao != null) {
      return launcherThemeDao;
    } else {
      synchronized(this) {
        if(launcherThemeDao == null) {
          launcherThemeDao = new HandlerSet(this);
        }
        return launcherThemeDao;
      }
    }
  }

  @Override
  public ResourceDao getResourceDao() {
    if (resourceDao != null) {
      return resourceDao;
    } else {
      synchronized(this) {
        if(resourceDao == null) {
          resourceDao = new ResourceDao(this);
        }
        return resourceDao;
      }
    }
  }

  // getAppAlphabetDao below returns a different type, InfoDao, from its own field, so the two
  // alphabet getters never share an object.
  @Override
  public unnamed.AlphabetDao alphabetDao() {
    if (alphabetDao != null) {
      return alphabetDao;
    } else {
      synchronized(this) {
        if(alphabetDao == null) {
          alphabetDao = new unnamed.AlphabetDao(this);
        }
        return alphabetDao;
      }
    }
  }

  @Override
  public InfoDao getAppAlphabetDao() {
    if (appAlphabetDao != null) {
      return appAlphabetDao;
    } else {
      synchronized(this) {
        if(appAlphabetDao == null) {
          appAlphabetDao = new InfoDao(this);
        }
        return appAlphabetDao;
      }
    }
  }

  // Creates the ColorQuantizer kept in resourceDao_1 under the same lock on this as every other
  // DAO.
  @Override
  public ColorQuantizer getRecentSearchDao() {
    if (resourceDao_1 != null) {
      return resourceDao_1;
    } else {
      synchronized(this) {
        if(resourceDao_1 == null) {
          resourceDao_1 = new ColorQuantizer(this);
        }
        return resourceDao_1;
      }
    }
  }

  @Override
  public AppLabelDao_Impl getAppLabelDao() {
    if (appLabelDao != null) {
      return appLabelDao;
    } else {
      synchronized(this) {
        if(appLabelDao == null) {
          appLabelDao = new AppLabelDao_Impl(this);
        }
        return appLabelDao;
      }
    }
  }

  @Override
  public AppIconDao getAppIconDao() {
    if (appIconDao != null) {
      return appIconDao;
    } else {
      synchronized(this) {
        if(appIconDao == null) {
          appIconDao = new AppIconDao(this);
        }
        return appIconDao;
      }
    }
  }

  @Override
  public DrawerFolderQuery drawerFolderDao() {
    if (drawerFolderQuery != null) {
      return drawerFolderQuery;
    } else {
      synchronized(this) {
        if(drawerFolderQuery == null) {
          drawerFolderQuery = new DrawerFolderQuery(this);
        }
        return drawerFolderQuery;
      }
    }
  }

  // Lists the twelve tables whose changes the tracker watches. The two empty maps mean no shadow
  // tables and no views are mapped onto them.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_labels","app_icons","resources","app_categories","home_metadata","icon_packs","app_alphabets","app_usage","recent_searches","launcher_studio_themes","drawer_folders","drawer_folder_items");
  }

  // Wraps the configuration in the open callback, then lets the configuration's openHelperFactory
  // build the connection from the context, the database name and that callback. The two false
  // flags are passed through as given.
  @Override
  public final DatabaseConnection createOpenHelper(DatabaseConfiguration configuration) {
    final LauncherDatabaseOpenCallback _openCallback = new LauncherDatabaseOpenCallback(configuration, new MultiTypeHolder3(11, this));
    final Context context = configuration.context;
    final String name = configuration.name;
    return configuration.openHelperFactory.create(new ChipSelectionState(context, name, _openCallback, false, false));
  }

  // Provides no automatic migrations, so schema upgrades rely only on the manual migrations that
  // LauncherDatabase adds to its builder.
  @Override
  public final List getAutoMigrations(final LinkedHashMap autoMigrationSpecs) {
    return new ArrayList<>();
  }

  // Returns a fresh empty set on each call, declaring no auto-migration specs.
  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  // Maps each listed DAO class to the shared immutable Collections.EMPTY_LIST, declaring that none
  // needs a type converter. That list must not be added to.
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    final List<Class<?>> _emptyList = Collections.EMPTY_LIST;
    _typeConvertersMap.put(AppLabelDao_Impl.class, _emptyList);
    _typeConvertersMap.put(AppCategoryDao.class, _emptyList);
    _typeConvertersMap.put(HomeMetadataDao.class, _emptyList);
    _typeConvertersMap.put(AppIconDao.class, _emptyList);
    _typeConvertersMap.put(ResourceDao.class, _emptyList);
    _typeConvertersMap.put(DatabaseHolder2.class, _emptyList);
    _typeConvertersMap.put(ColorQuantizer.class, _emptyList);
    _typeConvertersMap.put(InfoDao.class, _emptyList);
    _typeConvertersMap.put(HandlerSet.class, _emptyList);
    _typeConvertersMap.put(DrawerFolderQuery.class, _emptyList);
    return _typeConvertersMap;
  }
}
