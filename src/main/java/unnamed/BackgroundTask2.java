/*
 * Runs one of several unrelated background jobs, chosen by taskType, with up to five untyped
 * argument slots that the branches cast to their own types. The largest branch restores a launcher
 * backup into the database. It rewrites home entries with their container ids remapped and gives
 * back widget ids that could not be placed, then applies app customizations, categories, drawer
 * folders and themes in that order. Other branches pass icon packs or a downloaded wallpaper to
 * the main thread, record where an app launch came from, cancel a group of pending calls, fetch
 * conditional properties over a service binder, and request a consent update. Results reach
 * callers through callbacks, a shared AtomicReference with notify, or posts to the main thread.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetHost;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTask2 implements Runnable {
   /**
    * Picks the branch in run: 0 restores a backup, 1 loads icon packs, 2 reports a launch source,
    * 3 cancels a call group, 4 downloads a wallpaper, 5 queries trigger URIs, 6 waits for
    * conditional properties, 7 loads conditional properties, and any other value requests a
    * consent update.
    */
   public final int taskType;
   /**
    * The five slots have no fixed meaning. Each branch casts them to the types it expects, so a
    * task built with the wrong order or types fails with ClassCastException only when run
    * executes.
    */
   public final Object primary;
   public final Object secondary;
   public final Object tertiary;
   public final Object quaternary;
   public final Object quinary;

   /**
    * Fixes taskType 4, the wallpaper download. The context and the three strings are passed to the
    * download helper, and the callback receives the result on the main thread.
    */
   public BackgroundTask2(DownloadCallback quinary, Context secondary, String primary, String tertiary, String quaternary) {
      this.taskType = 4;
      this.quinary = quinary;
      this.secondary = secondary;
      this.primary = primary;
      this.tertiary = tertiary;
      this.quaternary = quaternary;
   }

   // the flag only selects this argument order
   public BackgroundTask2(Object quinary, Object primary, Object tertiary, Object secondary, Object quaternary, int taskType, boolean reordered) {
      this.taskType = taskType;
      this.quinary = quinary;
      this.primary = primary;
      this.tertiary = tertiary;
      this.secondary = secondary;
      this.quaternary = quaternary;
   }

   /**
    * General form for any taskType. The parameters come in the order primary, tertiary, secondary,
    * quaternary, quinary, which is not the order the fields are declared in.
    */
   public BackgroundTask2(Object primary, Object tertiary, Object secondary, Object quaternary, Object quinary, int taskType) {
      this.taskType = taskType;
      this.primary = primary;
      this.tertiary = tertiary;
      this.secondary = secondary;
      this.quaternary = quaternary;
      this.quinary = quinary;
   }

   /**
    * Fixes taskType 1. The branch posts this task itself to the main thread, so whatever receives
    * it there can reach the layout, context, dialog view and presenter stored here.
    */
   public BackgroundTask2(LinearLayout primary, Context secondary, DialogView tertiary, WindowHost activityContext, Object quaternary, DialogPresenter quinary) {
      this.taskType = 1;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
      this.quaternary = quaternary;
      this.quinary = quinary;
   }

   /**
    * Dispatches on taskType. Only the consent branch, the reference-waiting branch and the
    * wallpaper download catch failures; exceptions from the other branches propagate to the caller
    * of run.
    */
   @Override
   public final void run() {
      IdleToken idleToken = null;
      Object result = null;
      switch (this.taskType) {
         case 0: {
            Context context = (Context)this.secondary;
            // The backup data AssetUtils parsed: chains the app customizations, container the
            // categories (dirty: present), measurer the drawer folders (sizeChanged: present),
            // measureResult the applied theme.
            ConstraintSolver backup = (ConstraintSolver)this.quinary;
            ArrayList themes = (ArrayList)backup.layout;
            // Counters and id sets that this branch fills in for the caller to read after run
            // returns.
            RestoreStats stats = (RestoreStats)this.primary;
            LauncherDatabase db = (LauncherDatabase)this.tertiary;
            AppLabelDao_Impl labelDao = db.getAppLabelDao();
            RoomDatabase database = labelDao.__db;
            // Throws if called on the main thread, so the restore must be run from a background
            // executor.
            database.assertNotMainThread();
            LauncherStatementProvider statementPool = labelDao.__preparedStmtOfUpdateCategory;
            // The statement is borrowed from a pool. The outer finally returns it even when the
            // update or the transaction fails, so a failed restore does not leak it.
            SqlStatement statement = statementPool.acquire();

            try {
               database.beginTransaction();

               try {
                  // Runs the DAO's prepared category-update statement with no arguments bound
                  // here, in a transaction of its own, before any backup data is written.
                  statement.executeUpdateDelete();
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
            } finally {
               statementPool.release(statement);
            }

            Dispatcher snapshot = (Dispatcher)this.quaternary;
            // The home entries to restore. When this list is empty, the existing entries are
            // neither read nor deleted and no widget ids are released.
            ArrayList items = (ArrayList)snapshot.first;
            if (!items.isEmpty()) {
               ArrayList existing = db.getHomeMetadataDao().getAll();
               // widget ids still referenced by the entries that are about to be replaced
               for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>)existing) {
                  int metaType = item.itemType;
                  int widgetId;
                  if (metaType == 20000) {
                     widgetId = BackupRestoreUtils.parseWidgetId(item.core);
                  } else {
                     if (metaType != 20001) {
                        continue;
                     }

                     String core = item.core;
                     if (!TextUtils.isEmpty(core)) {
                        try {
                           JSONObject object = new JSONObject(core);
                           String reason = object.optString("restoreReason");
                           if ("missing_provider".equals(reason) || "provider_missing".equals(reason)) {
                              widgetId = object.optInt("sourceAppWidgetId", 0);
                           } else {
                              widgetId = 0;
                           }
                        } catch (JSONException e) {
                           widgetId = 0;
                        }
                     } else {
                        widgetId = 0;
                     }
                  }

                  if (widgetId > 0) {
                     stats.existingWidgetIds.add(Integer.valueOf(widgetId));
                  }
               }

               // Deletes exactly the rows just read, so the rows inserted below replace the whole
               // set.
               db.getDrawerFolderDao().delete(existing);
               ArrayList pending = new ArrayList<>(items);
               HashMap idMap = new HashMap<>();
               int lastSize = -1;

               // entries inside a container that is not restored yet are retried until a pass makes no progress
               while (!pending.isEmpty() && pending.size() != lastSize) {
                  lastSize = pending.size();

                  // Walking backwards lets pending.remove(index) run inside the loop without
                  // shifting the entries still to be visited.
                  for (int index = pending.size() - 1; index >= 0; index--) {
                     BackupItem entry = (BackupItem)pending.get(index);
                     long containerId = entry.containerId;
                     // Only containers listed in snapshot.second are remapped; any other positive
                     // container id is kept as stored in the backup.
                     if (containerId > 0L && ((HashSet)snapshot.second).contains(containerId)) {
                        Long restoredId = (Long)idMap.get(containerId);
                        if (restoredId == null) {
                           continue;
                        }

                        containerId = restoredId;
                     }

                     JSONObject json = entry.json;
                     LauncherItemEntity item = new LauncherItemEntity();
                     item.id = 0L;
                     item.launcherStyle = json.optInt("launcherStyle", 0);
                     item.owner = json.optString("owner", "");
                     item.itemType = json.optInt("metaType", -1);
                     item.containerType = json.optInt("containerType", -1);
                     item.containerId = containerId;
                     item.row = json.optInt("row", 0);
                     item.column = json.optInt("column", 0);
                     item.gravity = json.optInt("gravity", 0);
                     item.paddings = json.optInt("paddings", 0);
                     item.metaIndex = json.optInt("index", 0);
                     item.packageLabel = json.optString("label", "");
                     item.componentName = json.optString("component", "");
                     item.userId = json.optLong("userHint", 0L);
                     item.core = json.optString("core", "");
                     item.cellH = (float)json.optDouble("cellH", 0.0);
                     item.cellV = (float)json.optDouble("cellV", 0.0);
                     item.spanH = (float)json.optDouble("spanH", 0.0);
                     item.spanV = (float)json.optDouble("spanV", 0.0);
                     // Type 2000 entries in container type 1000 have their spans fitted to the
                     // current grid. A 5 by 4 grid is assumed when no GridConfig is registered or
                     // the lookup throws.
                     if (item.itemType == 2000 && item.containerType == 1000) {
                        int cellsX = 5;
                        int cellsY;

                        try {
                           GridConfig grid = AppComponents.components.serviceContainer.get(GridConfig.class);
                           if (grid != null) {
                              cellsX = grid.getCellCountX();
                              cellsY = grid.getCellCountY();
                           } else {
                              cellsY = 4;
                           }
                        } catch (RuntimeException e) {
                           cellsY = 4;
                        }

                        SpanSize span = SpanUtils.fitToGrid(item.spanH, item.spanV, cellsX, cellsY);
                        item.spanH = span.width;
                        item.spanV = span.height;
                     }

                     item.displayLabel = json.optString("customLabel", "");
                     item.customIconPath = json.optString("customIconAssetRef", "");
                     item.visible = json.optBoolean("isVisible", true);
                     item.locked = json.optBoolean("isLocked", false);
                     item.isMain = json.optBoolean("isMain", false);
                     item.isSingle = json.optBoolean("isSingle", false);
                     LauncherActivityInfo activityInfo = entry.activityInfo;
                     // When the entry was matched to an installed activity, its component, user
                     // serial number and label replace the backed-up values. isMain and isSingle
                     // are then taken from the current filter sets instead of the JSON.
                     if (activityInfo != null) {
                        ComponentName componentName = activityInfo.getComponentName();
                        item.componentName = componentName.flattenToString();
                        item.userId = UserCacheHolder.INSTANCE.getSerialNumber(activityInfo.getUser());
                        CharSequence label = activityInfo.getLabel();
                        if (label != null) {
                           item.packageLabel = label.toString();
                        }

                        ItemFilterConfig markers = AppComponents.components.get(ItemFilterConfig.class);
                        String userKey = ApkSigningBlockVerifier.buildUserKey(item.userId, item.componentName);
                        item.isMain = markers.mainKeys.contains(userKey);
                        String packageName = componentName.getPackageName();
                        item.isSingle = markers.singlePackages.contains(packageName);
                     }

                     ShortcutBackup shortcut = entry.shortcut;
                     if (shortcut != null) {
                        ResourceDao resourceDao = db.getResourceDao();
                        ResourceEntity resource = shortcut.resource;
                        long version = shortcut.version;
                        String core = shortcut.core;
                        // The resource row is inserted first so that its generated id can be
                        // embedded with the version in the item's core JSON. If building the JSON
                        // throws, the same fields are serialized through the app's JSON helper
                        // instead.
                        long resId = resourceDao.insert(resource);
                        item.componentName = shortcut.component.flattenToString();
                        item.userId = shortcut.userHint;
                        String label = shortcut.label;
                        if (!TextUtils.isEmpty(label)) {
                           item.packageLabel = label;
                        }

                        try {
                           JSONObject object = new JSONObject();
                           object.put("core", core);
                           object.put("res_id", resId);
                           object.put("version", version);
                           item.core = object.toString();
                        } catch (JSONException e) {
                           ResourceInfo info = new ResourceInfo(0);
                           info.core = core;
                           info.resId = resId;
                           info.version = version;
                           item.core = AppComponents.components.json().toJson(info);
                        }
                     }

                     WidgetBackup widget = entry.widget;
                     if (widget != null) {
                        int appWidgetId = widget.appWidgetId;
                        int resizeMode = widget.resizeMode;
                        long userHint = widget.userHint;
                        String providerComponent = (String)widget.providerComponent;
                        String providerPackage = (String)widget.providerPackage;
                        String label = (String)widget.label;
                        // A positive id means the widget is already bound, so the entry becomes a
                        // live type 20000 widget. Otherwise it becomes a type 20001 placeholder
                        // that keeps the provider, source id and reason. Both paths raise any span
                        // of zero or less to 1.
                        if (appWidgetId > 0) {
                           item.itemType = 20000;
                           item.componentName = providerComponent;
                           item.userId = userHint;
                           if (!TextUtils.isEmpty(label)) {
                              item.packageLabel = label;
                           }

                           AppWidgetBindInfo bindInfo = new AppWidgetBindInfo(0);
                           bindInfo.appWidgetId = appWidgetId;
                           bindInfo.resizeMode = resizeMode;
                           bindInfo.provider = providerComponent;
                           bindInfo.userHint = userHint;
                           bindInfo.status = "live";
                           bindInfo.runtimeState = "live";
                           bindInfo.restoreReason = "";
                           bindInfo.versionCode = AppUtils.getVersionCode(providerPackage);
                           item.core = AppComponents.components.json().toJson(bindInfo);
                           if (item.spanH <= 0.0F) {
                              item.spanH = 1.0F;
                           }

                           if (item.spanV <= 0.0F) {
                              item.spanV = 1.0F;
                           }
                        } else {
                           item.itemType = 20001;
                           item.componentName = providerComponent;
                           item.userId = userHint;
                           if (!TextUtils.isEmpty(label)) {
                              item.packageLabel = label;
                           } else if (!TextUtils.isEmpty(providerPackage)) {
                              item.packageLabel = providerPackage;
                           }

                           if (item.spanH <= 0.0F) {
                              item.spanH = 1.0F;
                           }

                           if (item.spanV <= 0.0F) {
                              item.spanV = 1.0F;
                           }

                           // placeholder kept until the widget can be bound again
                           try {
                              JSONObject placeholder = new JSONObject();
                              placeholder.put("placeholder_type", "widget_restore");
                              placeholder.put("providerComponent", providerComponent);
                              placeholder.put("providerPackage", providerPackage);
                              placeholder.put("label", label);
                              placeholder.put("userHint", userHint);
                              placeholder.put("sourceAppWidgetId", widget.sourceWidgetId);
                              placeholder.put("resizeMode", resizeMode);
                              placeholder.put("runtimeState", "restore_pending");
                              placeholder.put("restoreReason", widget.reason);
                              // Spans are rounded and kept at least 1. For example, 2.6 becomes 3,
                              // and 0.4 rounds to 0 and is raised to 1.
                              placeholder.put("spanH", Math.max(1, Math.round(item.spanH)));
                              placeholder.put("spanV", Math.max(1, Math.round(item.spanV)));
                              placeholder.put("containerId", item.containerId);
                              placeholder.put("containerType", item.containerType);
                              placeholder.put("index", item.metaIndex);
                              placeholder.put("lastKnownVersion", AppUtils.getVersionCode(providerPackage));
                              placeholder.put("createdAt", System.currentTimeMillis());
                              item.core = placeholder.toString();
                           } catch (JSONException e) {
                              item.core = "";
                           }
                        }
                     }

                     // The old id is mapped only when positive. Entries without one can't serve as
                     // a container for later passes.
                     long newId = db.getDrawerFolderDao().insert(item);
                     long oldId = entry.oldId;
                     if (oldId > 0L) {
                        idMap.put(oldId, newId);
                     }

                     stats.itemsRestored++;
                     pending.remove(index);
                  }
               }

               pending.size();
               // Whatever is left had a container that was never restored, so it is not inserted.
               // Each bound widget id among these entries is deleted from the widget host and
               // dropped from snapshot.third and boundWidgetIds, and widgetsBound is decremented
               // but never below 0.
               if (!pending.isEmpty()) {
                  AppWidgetHost host = null;

                  // widgets that could not be placed give their bound ids back
                  for (BackupItem entry : (ArrayList<BackupItem>)pending) {
                     WidgetBackup widget = entry.widget;
                     if (widget != null && widget.appWidgetId > 0) {
                        // The host is created once, on the first leftover bound widget. It is not
                        // created if no leftover entry has one.
                        if (host == null) {
                           host = new WidgetHost(context.getApplicationContext(), 777);
                        }

                        int appWidgetId = entry.widget.appWidgetId;
                        host.deleteAppWidgetId(appWidgetId);
                        ((ArrayList)snapshot.third).remove(Integer.valueOf(appWidgetId));
                        stats.boundWidgetIds.remove(Integer.valueOf(appWidgetId));
                        int bound = stats.widgetsBound;
                        if (bound > 0) {
                           bound--;
                           stats.widgetsBound = bound;
                        }
                     }
                  }
               }
            }

            // Entries without a component are skipped. Each remaining one updates every enabled
            // app row with that component and user, and each updated row adds one to appsUpdated.
            for (JSONObject object : (ArrayList<JSONObject>) (ArrayList) backup.chains) {
               String component = object.optString("component", "");
               long userHint = object.optLong("userHint", 0L);
               if (TextUtils.isEmpty(component)) {
                  continue;
               }

               ArrayList matches = db.getAppLabelDao().getEnabledByComponentAndUser(userHint, component);
               if (matches.isEmpty()) {
                  continue;
               }

               for (LauncherAppItem app : (ArrayList<LauncherAppItem>)matches) {
                  app.customLabel = object.optString("customLabel", "");
                  app.customIconPath = object.optString("customIconAssetRef", "");
                  String category = object.optString("customCategory", "");
                  if (TextUtils.isEmpty(category)) {
                     category = null;
                  }

                  app.customCategory = category;
                  app.customColor = object.optInt("customColor", 0);
                  app.hidden = object.optBoolean("isLocked", false);
                  // When isMain or isSingle is absent, the row's current excluded or blocked value
                  // is kept rather than reset.
                  app.excluded = object.optBoolean("isMain", app.excluded);
                  app.blocked = object.optBoolean("isSingle", app.blocked);
                  int hidden;
                  // Without visibilityMask, userHidden true stands for 14, which is all three
                  // bits. Any of bits 2, 4 or 8 hides the app: a mask of 4 sets all three flags
                  // below, while a mask of 1 gives 1 & 14 = 0 and clears them.
                  if ((object.optInt("visibilityMask", object.optBoolean("userHidden", false) ? 14 : 0) & 0xe) != 0) {
                     hidden = 1;
                  } else {
                     hidden = 0;
                  }

                  int flags = app.flags;
                  if (hidden != 0) {
                     app.flags = flags | 2;
                  } else {
                     app.flags = flags & ~2;
                  }

                  int flags1 = app.flags;
                  if (hidden != 0) {
                     app.flags = flags1 | 4;
                  } else {
                     app.flags = flags1 & ~4;
                  }

                  int flags2 = app.flags;
                  if (hidden != 0) {
                     app.flags = flags2 | 8;
                  } else {
                     app.flags = flags2 & ~8;
                  }

                  app.customized = true;
                  db.getResourceDao().update(app);
                  stats.appsUpdated++;
               }
            }

            // Categories are replaced only when the backup has them. If the list is empty, the
            // table is left cleared.
            if (backup.dirty) {
               db.getAppCategoryDao().clearAll();
               ArrayList categories = new ArrayList<>();

               for (JSONObject object : (ArrayList<JSONObject>)backup.container) {
                  AppCategory category = new AppCategory();
                  category.categoryId = object.optInt("appCategory", 0);
                  category.categoryKey = object.optString("cloudTag", "");
                  category.label = object.optString("categoryName", "");
                  category.title = object.optString("customName", "");
                  category.order = object.optInt("orderIndex", 0);
                  category.visible = object.optBoolean("isEnable", true);
                  category.iconName = object.optString("icon", "");
                  category.isDeletable = object.optBoolean("isDeletable", false);
                  categories.add(category);
               }

               if (!categories.isEmpty()) {
                  db.getAppCategoryDao().insertAll(categories);
                  categories.size();
               }
            }

            boolean restoreGroups = backup.sizeChanged;
            ArrayList groups = (ArrayList)backup.measurer;
            // Drawer folders and their items are wiped before restoring. If the feature is off,
            // every backed-up group is counted as skipped and none is inserted.
            if (restoreGroups) {
               db.drawerFolderDao().deleteAllItems();
               db.drawerFolderDao().deleteAllFolders();
               if (!BackupRestoreUtils.isDrawerFoldersEnabled(context)) {
                  int skipped = stats.groupsSkipped;
                  stats.groupsSkipped = groups.size() + skipped;

                  for (JSONObject object : (ArrayList<JSONObject>)groups) {
                     JSONArray array;
                     if (object == null) {
                        array = null;
                     } else {
                        array = object.optJSONArray("items");
                     }

                     if (array != null) {
                        array.length();
                     }
                  }
               } else {
                  // Keys of every app row in the database. A folder item survives only if its app
                  // is listed here.
                  HashSet appKeys = new HashSet<>();
                  Iterator iterator = db.getAppLabelDao().getAll().iterator();

                  while (iterator.hasNext()) {
                     LauncherAppItem app = (LauncherAppItem)iterator.next();
                     if (app != null && !TextUtils.isEmpty(app.appKey)) {
                        appKeys.add(app.appKey);
                     }
                  }

                  HashSet enabledCategories = new HashSet<>();

                  // Ids of visible categories. A group scoped to a category must name one of these
                  // or it is skipped.
                  for (AppCategory category : db.getAppCategoryDao().getAllCategories()) {
                     if (category != null && category.visible) {
                        enabledCategories.add(category.categoryId);
                     }
                  }

                  for (JSONObject object : (ArrayList<JSONObject>)groups) {
                     JSONArray array = object.optJSONArray("items");
                     ArrayList groupItems = new ArrayList<>();
                     if (array != null) {
                        HashSet seen = new HashSet<>();

                        for (int i = 0; i < array.length(); i++) {
                           JSONObject itemJson = array.optJSONObject(i);
                           String appKey;
                           if (itemJson == null) {
                              appKey = "";
                           } else {
                              appKey = itemJson.optString("appKey", "");
                           }

                           // only installed apps, each once per group
                           if (!TextUtils.isEmpty(appKey) && appKeys.contains(appKey) && seen.add(appKey)) {
                              DrawerFolderItemRecord groupItem = new DrawerFolderItemRecord();
                              groupItem.appKey = appKey;
                              groupItem.itemIndex = groupItems.size();
                              groupItem.addedAt = itemJson.optLong("addedAt", 0L);
                              groupItems.add(groupItem);
                           }
                        }
                     }

                     // A group with no surviving items, a category scope that is not enabled, or a
                     // failed folder insert each add one to groupsSkipped. Only a group whose
                     // folder and items are both inserted counts as restored.
                     if (groupItems.isEmpty()) {
                        stats.groupsSkipped++;
                     } else {
                        int scopeType;
                        // Any scopeType other than 1 is stored as 0 with category -1.
                        if (object.optInt("scopeType", 0) == 1) {
                           scopeType = 1;
                        } else {
                           scopeType = 0;
                        }

                        int scopeCategory;
                        if (scopeType == 1) {
                           scopeCategory = object.optInt("scopeCategory", -1);
                        } else {
                           scopeCategory = -1;
                        }

                        if (scopeType == 1 && !enabledCategories.contains(scopeCategory)) {
                           stats.groupsSkipped++;
                           groupItems.size();
                        } else {
                           DrawerFolderRecord group = new DrawerFolderRecord();
                           group.name = object.optString("name", "");
                           group.scopeType = scopeType;
                           group.scopeCategory = scopeCategory;
                           group.orderIndex = object.optInt("orderIndex", 0);
                           group.createdAt = object.optLong("createdAt", 0L);
                           group.updatedAt = object.optLong("updatedAt", 0L);
                           long groupId = db.drawerFolderDao().insertFolder(group);
                           if (groupId <= 0L) {
                              stats.groupsSkipped++;
                              groupItems.size();
                           } else {
                              Iterator itemIterator = groupItems.iterator();

                              while (itemIterator.hasNext()) {
                                 ((DrawerFolderItemRecord)itemIterator.next()).folderId = groupId;
                              }

                              db.drawerFolderDao().insertItems(groupItems);
                              stats.groupsRestored++;
                              groupItems.size();
                           }
                        }
                     }
                  }
               }
            }

            // Themes are cleared even when the backup has none, so an empty list leaves no themes.
            db.getLauncherThemeDao().clearThemes();
            ArrayList themeEntities = new ArrayList<>();
            long latestApplied = 0L;

            for (JSONObject object : (ArrayList<JSONObject>)themes) {
               latestApplied = Math.max(latestApplied, object.optLong("lastAppliedAt", 0L));
            }

            // the active theme is stamped later than every restored one
            long appliedAt = Math.max(System.currentTimeMillis(), latestApplied + 1L);

            for (JSONObject object : (ArrayList<JSONObject>)themes) {
               String themeId = object.optString("sourceThemeId", "");
               // Themes without a source id are dropped.
               if (TextUtils.isEmpty(themeId)) {
                  continue;
               }

               ThemeEntity theme = new ThemeEntity();
               theme.sourceThemeId = themeId;
               theme.schemaVersion = object.optInt("schemaVersion", 1);
               theme.name = object.optString("name", "");
               theme.description = object.optString("description", "");
               theme.launcherStyle = object.optInt("launcherStyle", theme.launcherStyle);
               theme.themeColor = object.optInt("themeColor", 0);
               theme.wallpaperAssetRef = object.optString("wallpaperAssetRef", "");
               theme.thumbnailAssetRef = object.optString("thumbnailAssetRef", "");
               theme.createdAt = object.optLong("createdAt", 0L);
               theme.updatedAt = object.optLong("updatedAt", 0L);
               ThemeApplyResult activeTheme = (ThemeApplyResult)backup.measureResult;
               // If no theme was applied, every restored theme gets 0. Otherwise only the active
               // one gets the new stamp and the others keep their backed-up value.
               if (!activeTheme.applied) {
                  theme.lastAppliedAt = 0L;
               } else if (TextUtils.equals(themeId, activeTheme.themeId)) {
                  theme.lastAppliedAt = appliedAt;
               } else {
                  theme.lastAppliedAt = object.optLong("lastAppliedAt", 0L);
               }

               theme.appliedTimes = object.optInt("appliedTimes", 0);
               theme.configJson = object.optString("configJson", "{\"version\":1}");
               themeEntities.add(theme);
            }

            // themesRestored is set, not added to, and stays untouched when nothing is inserted.
            if (!themeEntities.isEmpty()) {
               db.getLauncherThemeDao().insertAll(themeEntities);
               stats.themesRestored = themeEntities.size();
            }

            return;
         }
         case 1: {
            // The installed icon packs are read on this thread and then handed to the main thread.
            HashMap state = common.AppDataRepository.getInstance().getIconPacks();
            ThreadUtils.runOnMainThread(new TaskRunnable10(21, this, state));
            return;
         }
         case 2:
            reportLaunchSource();
            return;
         case 3: {
            // Every pending call except the one in tertiary completes with CANCELLED, so that one
            // call is left to finish on its own.
            for (PendingCall call : (Collection<PendingCall>)this.primary) {
               if (call != (PendingCall)this.tertiary) {
                  call.callback.complete(CallGroup.CANCELLED);
               }
            }

            Future firstFuture = (Future)this.secondary;
            if (firstFuture != null) {
               // Passing false lets work that has already started run to completion instead of
               // interrupting it.
               firstFuture.cancel(false);
            }

            Future secondFuture = (Future)this.quaternary;
            if (secondFuture != null) {
               secondFuture.cancel(false);
            }

            CallGroup group = (CallGroup)this.quinary;
            GroupTracker tracker = ((CallClient)group.scope.client).groupTracker;
            // The group leaves the tracker's active set under the lock. Removing the last group
            // captures the idle token and replaces the set.
            synchronized (tracker.lock) {
               ((HashSet)tracker.activeGroups).remove(group);
               if (((HashSet)tracker.activeGroups).isEmpty()) {
                  idleToken = (IdleToken)tracker.idleToken;
                  result = idleToken;
                  tracker.activeGroups = new HashSet<>();
               }
            }

            // Idle listeners are notified only when the last group left, and only after the lock
            // is released.
            if (result != null) {
               ((CallClient)tracker.client).idleListeners.notifyIdle(idleToken);
            }

            return;
         }
         case 4:
            try {
               result = IntUtils.downloadWallpaper((Context)this.secondary, (String)this.primary, (String)this.tertiary, (String)this.quaternary);
            } catch (Exception e) {
               // a failed call is passed on as a null result
            }

            // The lambda needs an effectively final copy of the result, which is null when the
            // download threw.
            final Object downloaded = result;
            ThreadUtils.runOnMainThread(() -> ((DownloadCallback) this.quinary).onDownloadFinished(downloaded));
            return;
         case 5:
            queryTriggerUris();
            return;
         case 6:
            waitForConditionalProperties();
            return;
         case 7:
            loadConditionalProperties();
            return;
         default: {
            ConsentUpdateRequester requester = (ConsentUpdateRequester)this.primary;
            Handler mainHandler = (Handler)requester.mainHandler;
            EventRecorder recorder = (EventRecorder)requester.recorder;
            Activity activity = (Activity)this.tertiary;
            ObfuscatedHolder params = (ObfuscatedHolder)this.secondary;
            SuccessListener successListener = (SuccessListener)this.quaternary;
            ItemEventListener failureListener = (ItemEventListener)this.quinary;

            try {
               DebugSettings debugSettings = (DebugSettings)params.debugSettings;
               // The hint naming this device's hashed id is logged unless the debug settings mark
               // it as a test device.
               if (debugSettings == null || !debugSettings.testDevice) {
                  Log.i("UserMessagingPlatform",
                        "Use new ConsentDebugSettings.Builder().addTestDeviceHashedId(\""
                        + BackupUtils2.getDeviceIdHash((Application)requester.application) + "\") to set this as a debug device.");
               }

               // The request is built from the activity and parameters, sent, and parsed. Both
               // statuses are then written with commit, which returns only after the write
               // finishes, before the form info is stored and the success task is handed to the
               // executor.
               ConsentRequest request = requester.requestConsentInfo(((IndexedTuple)requester.requestBuilder).build(activity, params));
               ConsentResponse response = ((ConsentClient)requester.responseParser).parse(request);
               ConsentPreferences preferences = (ConsentPreferences)requester.preferences;
               int consentStatus = response.consentStatus;
               preferences.prefs.edit().putInt("consent_status", consentStatus).commit();
               int requirementStatus = response.privacyOptionsRequirement;
               preferences.prefs.edit().putString("privacy_options_requirement_status", ConsentStrings.requirementStatusName(requirementStatus)).commit();
               FormInfoHolder formHolder = (FormInfoHolder)requester.formHolder;
               FormInfo formInfo = (FormInfo)response.formInfo;
               formHolder.current.set(formInfo);
               recorder.record((Queue)recorder.pendingEvents.get(), 8, 9, null);
               ((ExecutorHolder)requester.executorHolder).executor.execute(new ConsentCallbackTask(requester, successListener, response, 11));
            } catch (ConsentException e) {
               // A consent failure is recorded with its message and cause and posted on the main
               // handler to the failure listener.
               String message = ServiceLocator2.concat("RequestConsentUpdate exception. Error: ", e.getMessage(), ", cause: ",
                     String.valueOf(e.getCause()));
               recorder.record((Queue)recorder.pendingEvents.get(), 8, 9, message);
               mainHandler.post(new ConsentErrorTask(failureListener, e, 0));
            } catch (RuntimeException e) {
               // Any other runtime failure is wrapped in a ConsentException that carries the full
               // stack trace, so the failure listener gets the same type on both paths.
               String message = "RequestConsentUpdate RuntimeException. ".concat(String.valueOf(e.getMessage()));
               recorder.record((Queue)recorder.pendingEvents.get(), 8, 9, message);
               ConsentException error = new ConsentException(1,
                     "Caught exception when trying to request consent info update: "
                     .concat(String.valueOf(Log.getStackTraceString(e))));
               mainHandler.post(new ConsentErrorTask(failureListener, error, 1));
            }
            return;
         }
      }
   }

   /**
    * The first commit's ReturnAnimationManager is this version's ReturnAnimationController (the
    * live return-animation controller, whose launch report ActionRunnable12 3 makes the same way):
    * its container lookup, icon info, launch record, source views and session are the
    * controller's resolveHostView, ViewTarget, ViewImpressionInfo, recents and contract.
    */
   private final void reportLaunchSource() {
      // Builds a launch record for the tapped view and starts a new return-animation session for
      // it on the controller.
      ReturnAnimationController manager = AppContainer.instance.get(ReturnAnimationController.class);
      WindowHost activityContext = (WindowHost)this.primary;
      View view = (View)this.tertiary;
      String key = (String)this.secondary;
      String altKey = (String)this.quaternary;
      String detail = (String)this.quinary;
      long launchTime = System.currentTimeMillis();
      boolean supported = ReturnAnimationController.isSupported();
      ViewTarget iconInfo = ViewTarget.create(view);
      // 1: launched from the workspace, 2: launched from an open folder
      int source = 0;
      // Walks up the view's parents looking for the workspace, giving source 1 when found.
      // Otherwise source 2 applies if the controller resolves the view to a WindowContainerView.
      // When the view yields no target, source stays 0.
      sourceLookup: {
         if (iconInfo != null) {
            if (activityContext != null) {
               View workspace = ((BaseLauncherActivity) activityContext).getWorkspace();
               if (workspace != null && view != null) {
                  ViewParent parent;
                  for (View current = view; current != null; current = (View)parent) {
                     if (current == workspace) {
                        source = 1;
                        break sourceLookup;
                     }

                     parent = current.getParent();
                     if (!(parent instanceof View)) {
                        break;
                     }
                  }
               }
            }

            if (manager.resolveHostView((ComponentContext) activityContext, view) instanceof WindowContainerView) {
               source = 2;
            }
         }
      }

      LaunchSourceToken token;
      String sourceName;
      // A large folder icon's own entry type wins when it is not empty. Otherwise the name follows
      // the source code, and source 0 gives an empty name.
      if (!(view instanceof LargeFolderIcon) || (token = ((LargeFolderIcon)view)
            .getLargeFolderLaunchSourceTokenForBridge()) == null
            || TextUtils.isEmpty(sourceName = token.entryType)) {
         if (source == 2) {
            sourceName = "opened_folder";
         } else if (source == 1) {
            sourceName = "desktop";
         } else {
            sourceName = "";
         }
      }

      ViewImpressionInfo record = new ViewImpressionInfo(key, detail, view, source, sourceName, launchTime, supported);
      // The view is remembered under its key, and under altKey too when that differs, so either
      // label can find it later.
      if (!TextUtils.isEmpty(key)) {
         ViewLabel entry = new ViewLabel();
         entry.label = key;
         entry.view = view;
         manager.addRecent(entry);
      }

      if (!TextUtils.isEmpty(altKey) && !TextUtils.equals(key, altKey)) {
         ViewLabel entry = new ViewLabel();
         entry.label = altKey;
         entry.view = view;
         manager.addRecent(entry);
      }

      // Under the controller's lock, any pending timeout and any unfinished animation are
      // cancelled before the generation counter is bumped. The new contract then belongs to the
      // latest session alone.
      synchronized (manager.lock) {
         manager.initEnvironment(supported);
         Runnable pendingTask = manager.timeoutTask;
         if (pendingTask != null) {
            ThreadUtils.cancelRunnable(pendingTask);
            manager.timeoutTask = null;
         }

         manager.lastContractTime = 0L;
         manager.cancelTimeout();
         ReturnAnimationState animation = manager.runningAnimation;
         if (animation != null) {
            if (!animation.finished) {
               animation.animator.cancel();
            }

            manager.runningAnimation = null;
         }

         long session = ++manager.launchGeneration;
         manager.currentContract = new ChainedBitSet(5, session, record);
         manager.lastEventTime = 0L;
         manager.state.complete = true;
         manager.updateState(supported);
      }
   }

   private final void queryTriggerUris() {
      SessionOwner owner = (SessionOwner)this.primary;
      UserPropertyRecord config = (UserPropertyRecord)this.tertiary;
      Bundle extras = (Bundle)this.secondary;
      TriggerCallback callback = (TriggerCallback)this.quaternary;
      String appId = (String)this.quinary;
      MeasurementCore core = owner.core;
      // The core must be initialized before it is asked for trigger URIs.
      core.ensureInitialized();

      List uris = core.getTriggerUris(extras, config);

      try {
         // A RemoteException from delivering the URIs is logged with the app id and not rethrown.
         callback.onTriggerUris(uris);
      } catch (RemoteException e) {
         core.logger().warnings.logValues(appId, e, "Failed to return trigger URIs for app");
      }
   }

   private final void waitForConditionalProperties() {
      AtomicReference reference = (AtomicReference)this.primary;
      // The calling thread waits on this same reference. Each path sets a value and calls notify
      // while holding its monitor, including the Throwable path, which notifies before rethrowing.
      synchronized (reference) {
         try {
            try {
               MeasurementServiceClient client = (MeasurementServiceClient)this.quinary;
               MeasurementServiceBinder service = client.service;
               String origin;
               String prefix;
               if (service != null) {
                  // TextUtils.isEmpty returns true for null, so the call that takes the config
                  // record is the one made here.
                  boolean noApp = TextUtils.isEmpty((CharSequence)null);
                  origin = (String)this.tertiary;
                  prefix = (String)this.secondary;
                  if (!noApp) {
                     reference.set(service.getConditionalPropertiesForApp(null, origin, prefix));
                  } else {
                     UserPropertyRecord config = (UserPropertyRecord)this.quaternary;
                     reference.set(service.getConditionalProperties(origin, prefix, config));
                  }

                  client.resetIdleTimeout();
               } else {
                  LogService logger = ((ComponentContext2)client.owner).logger;
                  ComponentContext2.checkInitialized(logger);
                  logger.warnings.logMessage("(legacy) Failed to get conditional properties; not connected to service", null, (String)this.tertiary, (String)this.secondary);
                  // When the service is not connected, the reference gets an empty list rather
                  // than null.
                  reference.set(Collections.EMPTY_LIST);
               }
            } catch (RemoteException e) {
               LogService logger = ((ComponentContext2)((MeasurementServiceClient)this.quinary).owner).logger;
               ComponentContext2.checkInitialized(logger);
               logger.warnings.logMessage("(legacy) Failed to get conditional properties; remote exception", null, (String)this.tertiary, e);
               ((AtomicReference)this.primary).set(Collections.EMPTY_LIST);
            }
         } catch (Throwable e) {
            ((AtomicReference)this.primary).notify();
            throw e;
         }

         reference.notify();
      }
   }

   private final void loadConditionalProperties() {
      BundleListCallback callback = (BundleListCallback)this.quaternary;
      String prefix = (String)this.tertiary;
      String origin = (String)this.primary;
      MeasurementServiceClient client = (MeasurementServiceClient)this.quinary;
      // Starts empty so the callback gets an empty list whenever the service is missing or throws.
      ArrayList properties = new ArrayList();

      try {
         MeasurementServiceBinder service = client.service;
         if (service != null) {
            properties = MeasurementUtils.toBundles(service.getConditionalProperties(origin, prefix, (UserPropertyRecord)this.secondary));
            client.resetIdleTimeout();
            // The return still runs the finally block, so the fetched bundles are delivered there.
            return;
         }

         LogService logger = ((ComponentContext2)client.owner).logger;
         ComponentContext2.checkInitialized(logger);
         logger.warnings.logValues(origin, prefix, "Failed to get conditional properties; not connected to service");
      } catch (RemoteException e) {
         LogService logger = ((ComponentContext2)client.owner).logger;
         ComponentContext2.checkInitialized(logger);
         logger.warnings.logMessage("Failed to get conditional properties; remote exception", origin, prefix, e);
      } finally {
         // Runs on every path, so the callback is always called exactly once, with the fetched
         // list or an empty one.
         MeasurementUtils utils = ((ComponentContext2)client.owner).utils;
         ComponentContext2.checkInitialized(utils);
         utils.deliverBundles(callback, properties);
      }
   }
}
