/*
 * Carries out one of many launcher steps chosen by an integer kind, taking its inputs from three
 * untyped slots: target, argument and callback. Each constructor fills those slots in its own
 * order, so the casts in run must match the constructor that built the task. The steps include
 * single-row Room lookups, applying a backup restore to the database, exporting a backup,
 * delivering preview bitmaps behind generation checks, refreshing category screens and counting
 * down shared completion flags. A SearchBarFragment target takes priority over the kind. Any
 * throwable from a step is rethrown unchanged.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeScreenPreviewView;
import com.lanravik.ui.wrap.IconShapeDisplayView;

import java.io.FileNotFoundException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.InlineExecutionProhibitedException;

/** Runnable whose work is selected by {@link #taskType}. */
public final class TaskRunnable11 implements Runnable {
   /**
    * Chooses the branch in run. Kinds 0 to 28 and 30 have their own branches; any other value
    * falls to the label lookup in the default branch.
    */
   public final int taskType;
   /**
    * Mostly the object the step acts on. Kind 28 overwrites it with the error it raises, so it is
    * not final.
    */
   public Object target;
   /**
    * Usually the receiver of the result. Some kinds use it for other inputs: a thread, a set, a
    * layout or a row view.
    */
   public Object callback;
   /**
    * The step's main input, such as a query key, a URI, a list or a counter.
    */
   public final Object argument;

   /**
    * General form: the first object goes to target, the second to argument and the third to
    * callback.
    */
   public TaskRunnable11(Object object, Object object1, Object object2, int i) {
      this.taskType = i;
      this.target = object;
      this.argument = object1;
      this.callback = object2;
   }

   /**
    * Kind 24: the set of badge keys goes to argument and the folder layout goes to callback.
    */
   public TaskRunnable11(LayoutLoadTask task, ConcurrentHashMap icons, HashSet badgeCounts, FolderPreviewDrawable layout) {
      this.taskType = 24;
      this.target = task;
      this.argument = badgeCounts;
      this.callback = layout;
   }

   /**
    * Kind 28: the wrapped runnable goes to argument and the thread to compare against goes to
    * callback. Target stays null until run stores an error in it.
    */
   public TaskRunnable11(Runnable r, Thread mock) {
      this.taskType = 28;
      this.argument = r;
      this.callback = mock;
   }

   /**
    * Same as the general form except for slot order: the second object goes to callback and the
    * string goes to argument.
    */
   public TaskRunnable11(int i, Object object, Object object1, String s) {
      this.taskType = i;
      this.target = object;
      this.callback = object1;
      this.argument = s;
   }

   /**
    * Kind 12: the list goes to argument, the first view to callback and the indicator to target.
    */
   public TaskRunnable11(View tv, View indicator, RecyclerView rv) {
      this.taskType = 12;
      this.argument = rv;
      this.callback = tv;
      this.target = indicator;
   }

   /**
    * SearchBarFragment's package step (its kind 0, beside the alphabet DAO's): target is the
    * fragment, argument the package key.
    */
   public TaskRunnable11(int i, SearchBarFragment fragment, String key) {
      // Callback stays null. The step needs only the fragment and the key.
      this.taskType = i;
      this.target = fragment;
      this.argument = key;
   }

   @Override
   public void run() {
      // Checked before the kind, so any task whose target is a SearchBarFragment hides the key
      // whatever its kind number is.
      if (this.target instanceof SearchBarFragment) {
         hideFromSuggestions((SearchBarFragment) this.target, (String) this.argument);
         return;
      }
      try {
         switch (this.taskType) {
            case 0: {
               // Looks up one alphabet row and passes it to the callback. The callback gets null
               // when no row matches.
               AlphabetDao dao = (AlphabetDao)((DaoBase)this.target).dao;
               String alphabet = (String)this.argument;
               RoomDatabase db = dao.database;
               SqliteStatement2 query = SqliteStatement2.acquire(1, "SELECT * FROM app_alphabets where alphabet = ?");
               // A null key is bound as SQL NULL. The equality test then matches no row, and the
               // callback receives null.
               if (alphabet == null) {
                  query.bindNull(1);
               } else {
                  query.bindString(1, alphabet);
               }
               // Fails on the main thread, so this kind must run on a worker.
               db.assertNotMainThread();
               Cursor cursor = IconEditHelper.queryCursor(db, query);
               AlphabetEntity item;
               try {
                  // Column indexes are resolved by name, which keeps the reads correct if the
                  // column order changes. A missing column throws, and that case still reaches the
                  // finally block.
                  int alphabetColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "alphabet");
                  int enableColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_enable");
                  int orderColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "alphabet_index");
                  // Only the first row is read. A second row with the same alphabet is ignored.
                  if (cursor.moveToFirst()) {
                     String name = !cursor.isNull(alphabetColumn) ? cursor.getString(alphabetColumn) : null;
                     int order = cursor.getInt(orderColumn);
                     item = new AlphabetEntity(name, order);
                     item.enabled = cursor.getInt(enableColumn) != 0;
                  } else {
                     item = null;
                  }
               } finally {
                  cursor.close();
                  query.release();
               }
               Consumer3 callback1 = (Consumer3)this.callback;
               callback1.accept(item);
               return;
            }
            case 1: {
               AppIconCache C = (AppIconCache)this.target;
               String label = (String)this.argument;
               // Passes the icon found for the label to the callback, which receives whatever
               // findIcon returns.
               AppIconEntity bitmap = C.findIcon(label);
               Consumer3 callback2 = (Consumer3)this.callback;
               callback2.accept(bitmap);
               return;
            }
            case 2: {
               // Applies a new opacity only when it differs from the value held in the callback
               // holder. The held value is updated first, so a repeat with the same number
               // dispatches nothing.
               ValueHolder4 holder = (ValueHolder4)this.argument;
               Integer newValue = (Integer)holder.value;
               int newOpacity = newValue;
               ValueHolder4 callback3 = (ValueHolder4)this.callback;
               // Example: held 80 and new 80 means nothing happens. Held 80 and new 60 stores 60
               // and sends one overlay event carrying 60 with empty text.
               if (((Integer)callback3.value).intValue() != newOpacity) {
                  callback3.value = newValue;
                  IntStringHolder outHolder = new IntStringHolder();
                  outHolder.value = newOpacity;
                  outHolder.text = "";
                  ObfuscatedTaskRunner w = (ObfuscatedTaskRunner)this.target;
                  LauncherHolder launcherHolder = (LauncherHolder)w.target;
                  BaseLauncherActivity activity = (BaseLauncherActivity)launcherHolder.launcher;
                  LocalWindowManager windowManager = (LocalWindowManager)activity.getLauncherModel().windowManager;
                  OverlayEvent event = new OverlayEvent(1, outHolder);
                  windowManager.dispatchOperation(new WindowContainerChange(16, 0, 2, event));
               }

               return;
            }
            case 3: {
               // Replaces the launcher tables with a restore checkpoint. Themes whose ids are in
               // this set survive the restore.
               HashSet keptKeys = (HashSet)this.callback;
               RestoreCheckpoint checkpoint = (RestoreCheckpoint)this.target;
               List folderItems = checkpoint.drawerFolderItems;
               List folders = checkpoint.drawerFolders;
               List categories = checkpoint.categories;
               List labels = checkpoint.labels;
               List items = checkpoint.workspaceItems;
               LauncherDatabase database = (LauncherDatabase)this.argument;
               // Reads the current home rows before deleting them, so the shortcut ids they link
               // to are still known afterwards for orphan cleanup.
               ArrayList existingItems = database.getHomeMetadataDao().getAll();
               LinkedHashSet linkedIds = ShortcutUtils.collectLinkedIds(existingItems);
               if (!existingItems.isEmpty()) {
                  database.getHomeMetadataDao().deleteAll(existingItems);
               }

               if (!items.isEmpty()) {
                  database.getHomeMetadataDao().insertAll(items);
               }

               // Runs after the new home rows are written, so only shortcuts that were linked
               // before and are not used now get removed.
               ShortcutUtils.removeOrphanShortcuts(database, linkedIds);
               // Labels are only inserted here and never cleared first, so existing label rows
               // remain next to the restored ones.
               if (!labels.isEmpty()) {
                  database.getAppLabelDao().insertAll(labels);
               }

               // Categories are always cleared, even when the checkpoint has none. An empty
               // checkpoint list leaves the category table empty.
               database.getAppCategoryDao().clearAll();
               if (!categories.isEmpty()) {
                  database.getAppCategoryDao().insertAll(categories);
               }

               // Drawer folders are left alone unless the checkpoint says it carries drawer data.
               // This keeps a backup without that section from wiping the folders.
               if (checkpoint.hasDrawerData) {
                  database.drawerFolderDao().deleteAllFolders();
                  database.drawerFolderDao().deleteAllItems();
                  if (!folders.isEmpty()) {
                     database.drawerFolderDao().insertAll(folders);
                  }

                  if (!folderItems.isEmpty()) {
                     database.drawerFolderDao().insertItems(folderItems);
                  }
               }

               ArrayList keptSources = new ArrayList<>();
               HashSet keptSourceKeys = new HashSet<>();
               // Collects the current themes whose ids are to be kept. With an empty keep set,
               // every current theme is dropped.
               if (!keptKeys.isEmpty()) {
                  for (SettingsData source : database.getLauncherThemeDao().getAllThemes()) {
                     if (keptKeys.contains(source.id)) {
                        keptSources.add(source);
                        keptSourceKeys.add(source.id);
                     }
                  }
               }

               // Example: keep set {7}, current themes 7 and 9, checkpoint themes 7 and 12. The
               // result is checkpoint 12 plus the current 7; the current 9 and the checkpoint 7
               // are both gone.
               database.getLauncherThemeDao().clearThemes();
               ArrayList restoredSources = new ArrayList<>();
               for (SettingsData source : checkpoint.themes) {
                  if (!keptSourceKeys.contains(source.id)) {
                     restoredSources.add(source);
                  }
               }

               if (!restoredSources.isEmpty()) {
                  database.getLauncherThemeDao().insertAll(restoredSources);
               }

               if (!keptSources.isEmpty()) {
                  database.getLauncherThemeDao().insertAll(keptSources);
               }

               return;
            }
            case 4: {
               // Writes a backup to the document at this URI. On failure it deletes the partial
               // document and reports an error code on the main thread.
               Uri source = (Uri)this.argument;
               BackupRestoreController controller = (BackupRestoreController)this.target;

               TaggedHolder2 result;
               try {
                  result = LauncherBackupUtils.exportBackup(controller.settings.getApplicationContext(), source);
               } catch (BackupException ex1) {
                  try {
                     // Removes the partly written document. Failures to delete are ignored so that
                     // the error is still reported.
                     DocumentsContract.deleteDocument(controller.settings.getContentResolver(), source);
                  } catch (FileNotFoundException | RuntimeException ignored) {
                  }

                  // The exception's own code is passed to the failure task. Unexpected runtime
                  // errors use code 1 below instead.
                  int reason = ex1.code;

                  try {
                     ThreadUtils.runOnMain(new DeferredTask4(controller, reason, 2));
                     return;
                  } catch (RuntimeException postFailure) {
                     // If the failure cannot be posted, the exporting flag is cleared here so the
                     // controller does not stay busy forever.
                     controller.exporting = false;
                     return;
                  }
               } catch (RuntimeException ex2) {
                  BackupReport report = new BackupReport();
                  String authority = source.getAuthority();
                  // The URI authority is copied into the report only when it is non-empty, at most
                  // 128 characters long and made of letters, digits, dots, underscores or hyphens.
                  // Any other authority leaves the phase unset.
                  if (!TextUtils.isEmpty(authority) && authority.length() <= 128 && authority.matches("[A-Za-z0-9._-]+")) {
                     report.phase = authority;
                  }

                  report.operation = "unknown";
                  report.recordError(1, "unexpected_export_failure", ex2);
                  report.logCurrentState();

                  try {
                     DocumentsContract.deleteDocument(controller.settings.getContentResolver(), source);
                  } catch (FileNotFoundException | RuntimeException ignored) {
                  }

                  try {
                     ThreadUtils.runOnMain(new DeferredTask4(controller, 1, 2));
                     return;
                  } catch (RuntimeException postFailure) {
                     controller.exporting = false;
                     return;
                  }
               }

               // Passed with the result to the main-thread success step, which is TaskRunner3 kind
               // 6.
               ProductParams tracked = (ProductParams)this.callback;

               try {
                  ThreadUtils.runOnMain(new TaskRunner3(this, result, tracked, 6));
               } catch (RuntimeException uiFailure) {
                  BackupReport report = (BackupReport)result.secondary;
                  report.operation = "post_save_ui";
                  report.recordError(1, "post_save_ui_failed", uiFailure);
                  report.logCurrentState();
               }

               return;
            }
            case 5: {
               ((BackupRestoreController)((UiActionRunnable)this.target).receiver).restoring = false;
               if (((BackupRestoreController)((UiActionRunnable)this.target).receiver).isActivityAlive()) {
                  BackupRestoreController ctrl = (BackupRestoreController)((UiActionRunnable)this.target).receiver;
                  BackupStats header = (BackupStats)this.argument;
                  RestoreResult e = (RestoreResult)this.callback;
                  Context settings = ctrl.settings;
                  // Eight values fill the summary string: the backup time, formatted, followed by
                  // seven restore counts.
                  Object[] formatArgs = new Object[]{BackupRestoreController.formatTimestamp(header.createdAt), e.itemCount, e.assetCount, e.labelCount, e.categoryCount, e.fontCount, e.folderCount, e.keyCount};
                  String summary = settings.getString(R.string.backup_restore_summary_restored, formatArgs);
                  // The new label is also stored as the shared CodeLabel.EMPTY value before it is
                  // dispatched.
                  CodeLabel label = CodeLabel.EMPTY = new CodeLabel(5, summary);
                  // Saves the summary so it is still available after the restart below.
                  CacheStore.getInstance().putAsync(summary, "backup_restore_last_success_message_v1");
                  ((BackupRestoreController)((UiActionRunnable)this.target).receiver).host.dispatchEvent(2147483635, label);
                  ToastUtil.show(R.string.backup_restore_restore_success);
                  // Restarts the app into the configured launcher activity so the restored data is
                  // loaded fresh.
                  AppUtils6.restartApp(((BackupRestoreController)((UiActionRunnable)this.target).receiver).settings, AppConfig.getInstance().launcherActivityClass);
               }

               return;
            }
            case 6: {
               ((DropHandler)this.target).normalizeContainers((BaseActivity)this.argument, (ArrayList)this.callback);
               return;
            }
            case 7: {
               // Inserts one item, stores the new row id back on it, then informs the optional
               // callback.
               AsyncDataStore h = (AsyncDataStore)this.target;
               Object req = this.argument;
               // The row is tracked before it is written; a stored item takes the new row id. The
               // callback is optional, and a null one is skipped.
               h.prepareRequest(req);
               // Only items that accept an id get the new row id. Other requests are inserted and
               // passed on unchanged.
               long newId = h.store.insert(req);
               if (req instanceof AbstractLongSetter) {
                  ((AbstractLongSetter) req).id = newId;
               }
               Consumer3 requestCallback = (Consumer3)this.callback;
               if (requestCallback != null) {
                  requestCallback.accept(req);
               }

               return;
            }
            case 8: {
               AsyncDataStore data = (AsyncDataStore)this.target;
               // Batch insert. Each returned id is paired with the request at the same index, so
               // this relies on insertAll returning ids in input order.
               ArrayList reqs = (ArrayList)this.argument;
               data.onItemsLoaded(reqs);
               long[] ids = data.store.insertAll(reqs);

               // Example: three requests return ids 41, 42 and 43. The first request gets 41 and
               // the third gets 43 if it accepts ids. Requests that do not accept ids skip theirs.
               for (int j = 0; j < ids.length; ++j) {
                  long id = ids[j];
                  if (reqs.get(j) instanceof AbstractLongSetter) {
                     ((AbstractLongSetter) reqs.get(j)).id = id;
                  }
               }

               ListCallback listCallback = (ListCallback)this.callback;
               if (listCallback != null) {
                  listCallback.onLoaded(reqs);
               }

               return;
            }
            case 9: {
               ((AsyncDataStore)this.target).store.updateAll((ArrayList)this.argument);
               Callback2 callback = (Callback2)this.callback;
               if (callback != null) {
                  callback.onEvent();
               }

               return;
            }
            case 10: {
               // Rebuilds a category app list screen from fresh lists: all apps from the state,
               // filtered apps from argument and selected apps from callback.
               StateHolder state = (StateHolder)this.target;
               DelegatingHandler target = (DelegatingHandler)state.tertiary;
               ((CategoryAppListFragment)target.target).apps.clear();
               List stateApps = (List)state.secondary;
               // A null app list leaves the screen with no apps, so the category lookup below
               // finds nothing.
               if (stateApps != null) {
                  ((CategoryAppListFragment)target.target).apps.addAll(stateApps);
               }

               ((CategoryAppListFragment)target.target).filteredApps.clear();
               ((CategoryAppListFragment)target.target).filteredApps.addAll((ArrayList)this.argument);
               ((CategoryAppListFragment)target.target).selectedApps.clear();
               ((CategoryAppListFragment)target.target).selectedApps.addAll((ArrayList)this.callback);
               CategoryAppListFragment fragment = (CategoryAppListFragment)target.target;
               // Both visible lists are sorted by the screen's current sort mode before they are
               // shown.
               AppUtils.sortApps(fragment.filteredApps, fragment.sortMode);
               AppUtils.sortApps(fragment.selectedApps, fragment.sortMode);
               CategoryAppListFragment listFragment = (CategoryAppListFragment)target.target;
               ArrayList apps = listFragment.apps;
               AppCategory cat = ImageUtils.findById(listFragment.categoryId, apps);
               // The title is kept when the category cannot be found. bindCategory is called even
               // with a null category.
               if (cat != null) {
                  CategoryAppListFragment titled = (CategoryAppListFragment)target.target;
                  titled.categoryName = AppCategory.titleOf(titled.getContext2(), cat);
               }

               CategoryAppListFragment.bindCategory((CategoryAppListFragment)target.target, cat);
               ((CategoryAppListFragment)target.target).updateSortLabel();
               CategoryAppListFragment adapterOwner = (CategoryAppListFragment)target.target;
               // The adapter only shows the selected apps. The filtered list is used only to
               // enable select-all.
               adapterOwner.adapter.setItems(adapterOwner.selectedApps, true);
               CategoryAppListFragment view = (CategoryAppListFragment)target.target;
               // With no selected apps, the empty state is shown, the list is hidden and moving is
               // disabled.
               boolean empty = view.selectedApps.isEmpty();
               view.binding.emptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
               view.binding.categoryAppList.setVisibility(empty ? View.GONE : View.VISIBLE);
               view.binding.moveCategory.setEnabled(!empty);
               view.binding.selectAll.setEnabled(!view.filteredApps.isEmpty());
               return;
            }
            case 11: {
               // Looks up one category by its cloud tag and passes the row, or null when none
               // matches, to the callback.
               AppCategoryDao dao1 = (AppCategoryDao)((AppCategoryStore)this.target).store;
               String cloudTag = (String)this.argument;
               RoomDatabase db = dao1.database;
               SqliteStatement2 query = SqliteStatement2.acquire(1, "SELECT * FROM app_categories where cloud_tag = ?");
               // A null tag is bound as SQL NULL, which matches no row, so the callback receives
               // null.
               if (cloudTag == null) {
                  query.bindNull(1);
               } else {
                  query.bindString(1, cloudTag);
               }
               db.assertNotMainThread();
               Cursor cursor = db.query(query);
               AppCategory category;
               try {
                  int categoryColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category");
                  int deletableColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_deletable");
                  int cloudTagColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cloud_tag");
                  int nameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                  int customNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "custom_name");
                  int indexColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "category_index");
                  int enableColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_enable");
                  int iconColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                  // Maps the first matching row. Nullable text columns stay null instead of
                  // becoming empty strings.
                  if (cursor.moveToFirst()) {
                     category = new AppCategory();
                     category.categoryId = cursor.getInt(categoryColumn);
                     category.isDeletable = cursor.getInt(deletableColumn) != 0;
                     if (cursor.isNull(cloudTagColumn)) {
                        category.categoryKey = null;
                     } else {
                        category.categoryKey = cursor.getString(cloudTagColumn);
                     }
                     if (cursor.isNull(nameColumn)) {
                        category.label = null;
                     } else {
                        category.label = cursor.getString(nameColumn);
                     }
                     if (cursor.isNull(customNameColumn)) {
                        category.title = null;
                     } else {
                        category.title = cursor.getString(customNameColumn);
                     }
                     category.order = cursor.getInt(indexColumn);
                     category.visible = cursor.getInt(enableColumn) != 0;
                     if (cursor.isNull(iconColumn)) {
                        category.iconName = null;
                     } else {
                        category.iconName = cursor.getString(iconColumn);
                     }
                  } else {
                     category = null;
                  }
               } finally {
                  cursor.close();
                  query.release();
               }
               TaggedHolder categoryCallback = (TaggedHolder)this.callback;
               categoryCallback.onChanged(category);
               return;
            }
            case 12: {
               RecyclerView recyclerView = (RecyclerView)this.argument;
               // Refreshes the scroll indicator for the list using the two views.
               CategoryDialogUtils.refreshScrollHandle((View)this.callback, (View)this.target, recyclerView);
               return;
            }
            case 13: {
               // Attaches the category store and label service to the page, then loads its
               // categories.
               CategoryManagePage popup = ((DatabaseCategoryListener)this.target).presenter;
               popup.host = (AppCategoryStore)this.argument;
               // The service is assigned in the condition. A null service skips the label fetch
               // but still allows the category load.
               if ((popup.service = (AppLabelRepository)this.callback) != null) {
                  CategoryResumeTracker consentManager = CategoryResumeTracker.INSTANCE;
                  Context context = popup.getContext();
                  // Labels are fetched only with cloud consent and only while the tracker has not
                  // started. The tag "category_settings" and flag 0 tell the resolver where the
                  // request came from.
                  if (BackupUtils2.isCloudConsentGranted() && !consentManager.started) {
                     QuickLabelsResolver fetch = new QuickLabelsResolver(consentManager, context, "category_settings", 0);
                     AppLabelRepository repository = (AppLabelRepository)ServiceLocator2.get(AppLabelRepository.class, true);
                     DelegatingHandler handler = new DelegatingHandler(11, fetch);
                     repository.requestAll(new GridWrapper(17, repository, handler));
                  }
               }

               AppCategoryStore store = popup.host;
               if (store != null) {
                  // Loads categories only when a store is attached. The results go to a list
                  // observer bound to this page.
                  store.loadAsync(new ItemListObserver(popup, 1)::onResults);
               }

               return;
            }
            case 14: {
               // Delivers a wallpaper bitmap to the home preview only if the preview is not
               // released and the request's count matches the current generation.
               BitmapResult info = (BitmapResult)this.argument;
               Bitmap bitmap = info.bitmap;
               TaskRunnable7 request = (TaskRunnable7)this.target;
               ClassicHomeScreenPreviewView preview = (ClassicHomeScreenPreviewView)request.target;
               // Example: preview generation 5 and request count 4 is stale. The new bitmap is
               // recycled so it is not leaked and not shown.
               if (!preview.released && request.count == preview.generation) {
                  TileLayout layout = (TileLayout)this.callback;
                  Bitmap old = preview.wallpaper;
                  // The previous wallpaper is recycled before it is replaced, since the preview
                  // holds the only reference kept here.
                  if (old != null && !old.isRecycled()) {
                     old.recycle();
                  }

                  preview.scene = layout;
                  preview.wallpaper = bitmap;
                  // Records the result's failed flag as the third-party wallpaper marker.
                  preview.thirdPartyWallpaper = info.failed;
                  CalendarWidget sceneView = preview.sceneView;
                  if (sceneView != null) {
                     sceneView.setCalendarData(layout, bitmap);
                  }

                  // Clearing the placeholder before bindScene makes the scene render with the new
                  // data.
                  preview.placeholder = null;
                  preview.bindScene();
               } else if (bitmap != null && !bitmap.isRecycled()) {
                  bitmap.recycle();
               }

               return;
            }
            case 30: {
               // BackgroundTask3 kind 0's result, the same step as kind 14 for a request that holds
               // its preview in target and the preview's generation in number.
               BitmapResult info = (BitmapResult)this.argument;
               Bitmap bitmap = info.bitmap;
               BackgroundTask3 request = (BackgroundTask3)this.target;
               ClassicHomeScreenPreviewView preview = (ClassicHomeScreenPreviewView)request.target;
               if (!preview.released && request.number == preview.generation) {
                  TileLayout layout = (TileLayout)this.callback;
                  Bitmap old = preview.wallpaper;
                  if (old != null && !old.isRecycled()) {
                     old.recycle();
                  }
                  preview.scene = layout;
                  preview.wallpaper = bitmap;
                  preview.thirdPartyWallpaper = info.failed;
                  CalendarWidget sceneView = preview.sceneView;
                  if (sceneView != null) {
                     sceneView.setCalendarData(layout, bitmap);
                  }
                  preview.placeholder = null;
                  preview.bindScene();
               } else if (bitmap != null && !bitmap.isRecycled()) {
                  bitmap.recycle();
               }
               return;
            }
            case 15: {
               // Enables cloud categories for the app library when cached consent exists.
               // Otherwise it shows the consent prompt.
               CategoryResumeTracker consentManager = (CategoryResumeTracker)this.target;
               Context context = (Context)this.argument;
               StateListener2 listener = (StateListener2)this.callback;
               // A missing cache entry counts as no consent.
               if ((Boolean)CacheStore.getInstance().getWithFallback(Boolean.FALSE, "cloud_category_consent_granted")) {
                  ThemePackageUtils.setCloudCategoryEnabled(true);
                  listener.onStateChanged(true);
                  // Even with category consent, labels are fetched only when cloud consent is also
                  // granted.
                  if (BackupUtils2.isCloudConsentGranted()) {
                     QuickLabelsResolver fetch = new QuickLabelsResolver(consentManager, context, "app_library", 1);
                     AppLabelRepository repository = (AppLabelRepository)ServiceLocator2.get(AppLabelRepository.class, true);
                     DelegatingHandler handler = new DelegatingHandler(11, fetch);
                     repository.requestAll(new GridWrapper(17, repository, handler));
                  }
               } else {
                  consentManager.showConsent(context, "app_library", listener);
               }

               return;
            }
            case 16: {
               // Same as kind 15 for category settings. The listener type differs, and the request
               // tag is "category_settings".
               CategoryResumeTracker consentManager = (CategoryResumeTracker)this.target;
               Context context = (Context)this.argument;
               CategoryStateListener listener = (CategoryStateListener)this.callback;
               if ((Boolean)CacheStore.getInstance().getWithFallback(Boolean.FALSE, "cloud_category_consent_granted")) {
                  ThemePackageUtils.setCloudCategoryEnabled(true);
                  listener.onStateChanged(true);
                  if (BackupUtils2.isCloudConsentGranted()) {
                     QuickLabelsResolver fetch = new QuickLabelsResolver(consentManager, context, "category_settings", 1);
                     AppLabelRepository repository = (AppLabelRepository)ServiceLocator2.get(AppLabelRepository.class, true);
                     DelegatingHandler handler = new DelegatingHandler(11, fetch);
                     repository.requestAll(new GridWrapper(17, repository, handler));
                  }
               } else {
                  consentManager.showConsent(context, "category_settings", listener);
               }

               return;
            }
            case 17: {
               ((ConsentState)this.target).granted = true;
               ((EndIconHost)this.argument).onDismiss();
               Runnable next = (Runnable)this.callback;
               if (next != null) {
                  next.run();
               }

               return;
            }
            case 18: {
               ((ProUpgradePrompt)this.target).preload((Context)this.callback, (String)this.argument);
               return;
            }
            case 19: {
               // Counts down shared pending work. The flag makes sure only one caller refreshes
               // when the count reaches zero.
               if (((AtomicInteger)this.argument).decrementAndGet() <= 0
                     && ((AtomicBoolean)this.callback).compareAndSet(false, true)) {
                  ((DraggingPlayerRender)this.target).postRefresh();
               }

               return;
            }
            case 20: {
               // Only the first task to set the shared flag does the cleanup and refresh. Later
               // tasks do nothing.
               if (((AtomicBoolean)this.argument).compareAndSet(false, true)) {
                  for (Map.Entry entry : (Set<Map.Entry>)((HashMap)this.callback).entrySet()) {
                     Long key = (Long)entry.getKey();
                     Runnable value = (Runnable)entry.getValue();
                     HashMap cache = LargeFolderIcon.bitmapCache;
                     // Each cache list is changed under the cache's lock. A key whose list becomes
                     // empty is removed, so no key is left mapped to an empty list.
                     synchronized (cache) {
                        List pending = (List)cache.get(key);
                        if (pending == null) {
                           continue;
                        }

                        pending.remove(value);
                        if (pending.isEmpty()) {
                           cache.remove(key);
                        }
                     }
                  }

                  ((DraggingPlayerRender)this.target).postRefresh();
               }

               return;
            }
            case 21: {
               // A late preview for the featured-themes pager (target: its PagerState, whose
               // controller is the FeaturedThemesPanel and token the load generation it asked with).
               ImageResult style = (ImageResult)this.callback;
               FeaturedTheme item = (FeaturedTheme)this.argument;
               int index = item.themeId;
               PagerState pagerState = (PagerState)this.target;
               FeaturedThemesPanel controller = (FeaturedThemesPanel)pagerState.controller;
               // Results from an earlier load generation, or for a detached panel, skip to the
               // fallback below.
               if (!controller.detached && pagerState.token == controller.previewLoadGeneration) {
                  int currentPosition = controller.findThemeIndex(controller.selectedThemeId);
                  int itemPosition = controller.findThemeIndex(index);
                  int size = controller.visibleThemes.size();
                  // Applied only for themes within one page of the selected one. Example: selected
                  // index 4 accepts items at 3, 4 or 5; an item at 7 is kept weakly or dropped.
                  if (itemPosition >= 0 && currentPosition >= 0 && size > 0 && itemPosition < size && currentPosition < size && Math.abs(itemPosition - currentPosition) <= 1) {
                     // Removes any weakly held result for this theme, since the fresh one replaces
                     // it in the cache.
                     Reference reference = (WeakReference)controller.previewTasks.entries.remove(Integer.valueOf(index));
                     if (reference != null) {
                        reference.get();
                     }

                     controller.previewCache.put(index, style);
                     // Recycles previews far from the current position, which limits how many
                     // bitmaps stay in memory.
                     controller.recycleDistantPreviews(currentPosition);
                     // Only the selected theme animates and reports loading. Its neighbours are
                     // just cached.
                     if (index == controller.selectedThemeId) {
                        controller.animateToTheme(item, true);
                        controller.notifyPreviewLoaded(index);
                     }

                     controller.updateIndicator(controller.findThemeIndex(controller.selectedThemeId));
                     return;
                  }
               }

               // A result that is not applied is either recycled, when the controller is released,
               // or kept weakly in the panel's weak preview map when valid. This way a bitmap is
               // never left unowned after release.
               if (controller.detached) {
                  Bitmap old = style.bitmap;
                  if (old != null && !old.isRecycled()) {
                     old.recycle();
                  }
               } else if (style.isBitmapValid()) {
                  controller.previewTasks.entries.put(index, new WeakReference<>(style));
               }

               return;
            }
            case 22: {
               // Removes the keys from both sets. The layout is rebuilt only if either removal
               // changed a set.
               LargeFolderIcon folderIcon = (LargeFolderIcon)this.target;
               String excludedKey = (String)this.argument;
               String blurKey = (String)this.callback;
               boolean excludeChanged = folderIcon.excludedKeys.remove(excludedKey);
               // The non-short-circuit | makes both removals happen even when the first one
               // succeeds.
               if (folderIcon.blurKeys.remove(blurKey) | excludeChanged) {
                  folderIcon.updateLayout();
               }

               return;
            }
            case 23: {
               // Suppresses the controller, stops loading on a visible item, closes the host and
               // then runs the optional follow-up.
               EndIconHost host = (EndIconHost)this.argument;
               AppController controller = (AppController)this.target;
               ReadingItem item = (ReadingItem)controller.state;
               controller.suppressed = true;
               if (item != null && item.visible) {
                  host.setLoading(false);
               }

               host.onDismiss();
               Runnable next = (Runnable)this.callback;
               if (next != null) {
                  next.run();
               }

               return;
            }
            case 24: {
               // Applies a loaded folder preview only if no newer layout load has started for this
               // view.
               LayoutLoadTask task = (LayoutLoadTask)this.target;
               IconGridView gridView = task.view;
               if (gridView.generation.get() == task.generation) {
                  // The pending badge keys are replaced, not merged with the old ones.
                  gridView.pendingKeys.clear();
                  gridView.pendingKeys.addAll((HashSet)this.argument);
                  gridView.setIconDrawable(gridView.gridLayout = (FolderPreviewDrawable)this.callback);
                  // Registers the view for notification changes only once, and only while it has a
                  // host. Without a host it tries again on a later load.
                  if (!gridView.isListening) {
                     BaseLauncherActivity context = gridView.host;
                     if (context != null) {
                        NotificationListener listener = (NotificationListener)context.getLauncherModel().notificationSource;
                        RefreshCallback callbackTarget = gridView.listener;
                        listener.changeNotifier.listeners.add(callbackTarget);
                        gridView.isListening = true;
                     }
                  }

                  // Recomputes the badge count with the new layout and keys.
                  IconGridView.refreshBadgeCount(gridView);
               }

               return;
            }
            case 25: {
               DeferredTask task1 = (DeferredTask)this.argument;
               // Rebuilds the home pages when both the page view and its adapter are ready. The
               // task is handed to updatePages.
               ClassicHomeView homeView = (ClassicHomeView)this.target;
               BaseSpace pageView = homeView.pageView;
               if (pageView == null) {
                  pageView = null;
               }

               if (pageView != null && homeView.pageAdapter != null) {
                  pageView.releaseMainPage();
                  homeView.layoutDock(homeView.getWidth(), homeView.getHeight(), homeView.colorScheme);
                  TaskDispatcher2 pageHelper = homeView.pageAdapter;
                  GuidePosition position = (GuidePosition)this.callback;
                  ((BaseSpace)pageHelper.primary).updatePages(position, task1);
               } else {
                  // Without a page view or adapter the task runs at once, so the caller's
                  // continuation still happens.
                  task1.run();
               }

               return;
            }
            case 26: {
               IconPackDao dao2 = (IconPackDao)((IconPackVersionStore)this.target).store;
               String packageName = (String)this.argument;
               RoomDatabase db = dao2.db;
               SqliteStatement2 query = SqliteStatement2.acquire(1, "SELECT * FROM icon_packs WHERE pkg_name = ?");
               query.bindString(1, packageName);
               db.assertNotMainThread();
               Cursor cursor = IconEditHelper.queryCursor(db, query);
               IconPackEntity pack;
               try {
                  int pkgNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pkg_name");
                  int activityNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "activity_name");
                  int nameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                  int versionColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "version");
                  int enableColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_enable");
                  int priorityColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "priority");
                  int allCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "all_count");
                  int matchedCountColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "matched_count");
                  int appliedBackgroundColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "applied_background");
                  int backgroundsColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "backgrounds");
                  int maskColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mask");
                  int overlayColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "overlay");
                  if (cursor.moveToFirst()) {
                     pack = new IconPackEntity();
                     if (cursor.isNull(pkgNameColumn)) {
                        pack.pkgName = null;
                     } else {
                        pack.pkgName = cursor.getString(pkgNameColumn);
                     }
                     if (cursor.isNull(activityNameColumn)) {
                        pack.activityName = null;
                     } else {
                        pack.activityName = cursor.getString(activityNameColumn);
                     }
                     if (cursor.isNull(nameColumn)) {
                        pack.name = null;
                     } else {
                        pack.name = cursor.getString(nameColumn);
                     }
                     pack.version = cursor.getLong(versionColumn);
                     pack.enabled = cursor.getInt(enableColumn) != 0;
                     pack.priority = cursor.getInt(priorityColumn);
                     pack.allCount = cursor.getInt(allCountColumn);
                     pack.matchedCount = cursor.getInt(matchedCountColumn);
                     pack.appliedBackground = cursor.getLong(appliedBackgroundColumn);
                     pack.backgrounds = Converters.toList(cursor.isNull(backgroundsColumn) ? null : cursor.getString(backgroundsColumn));
                     pack.mask = cursor.getLong(maskColumn);
                     pack.overlay = cursor.getLong(overlayColumn);
                  } else {
                     pack = null;
                  }
               } finally {
                  cursor.close();
                  query.release();
               }
               ((IconPackCallback)this.callback).deliver(pack);
               return;
            }
            case 27: {
               // Switches the shape selection to a custom shape. Both the old preset row and the
               // old custom row are deselected before the new row is selected.
               IconShapeDisplayView shapeView = (IconShapeDisplayView)this.target;
               IconShapeDisplayView.setRowSelected((RadioChoiceViews)shapeView.shapeRows.get(shapeView.selectedShape), false);
               IconShapeDisplayView.setRowSelected((RadioChoiceViews)shapeView.customRows.get(shapeView.selectedCustomKey), false);
               // The selected shape name becomes "custom" and the custom key becomes the model's
               // id, so the next switch deselects this row.
               shapeView.selectedShape = "custom";
               shapeView.selectedCustomKey = ((ShapeModel)this.argument).id;
               IconShapeDisplayView.setRowSelected((RadioChoiceViews)this.callback, true);
               return;
            }
            case 28: {
               // Inline execution on the calling thread is rejected; the error is kept for the caller.
               if (Thread.currentThread() == (Thread)this.callback) {
                  this.target = new InlineExecutionProhibitedException();
               } else {
                  ((Runnable)this.argument).run();
               }

               return;
            }
            default: {
               // Clears the repository's one-time state, then passes the first enabled label for
               // the app key to the callback. Nothing is delivered when there is none.
               AppLabelRepository repository = (AppLabelRepository)this.target;
               repository.clearOnce();
               ArrayList labels = ((AppLabelDao_Impl)repository.store).getEnabledByAppKey((String)this.argument);
               if (!labels.isEmpty()) {
                  ((Consumer3)this.callback).accept((LauncherAppItem)labels.get(0));
               }

               return;
            }
         }
      } catch (Throwable thrown) {
         // The throw keeps the compiler satisfied. sneakyThrow itself throws the original
         // throwable, so no wrapper is created.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, checked ones included, without wrapping it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased at runtime, so the original throwable is thrown as it is,
      // checked exceptions included.
      throw (T)thrown;
   }

   /**
    * As SearchBarWidget's DispatchRunnable3 12: the key is left out of the fragment's suggestions
    * and widget panel, and a shown query runs again. An empty key changes nothing.
    */
   public static void hideFromSuggestions(SearchBarFragment fragment, String key) {
      // Nothing happens before the suggestions are bound, because the binding holds both panels.
      SharedState binding = fragment.suggestionsBinding;
      if (binding == null || TextUtils.isEmpty(key)) {
         return;
      }
      SearchSuggestionsPanel suggestions = (SearchSuggestionsPanel) binding.holder;
      // Suggestions are reset before the key is hidden, so the next build leaves that key out.
      suggestions.resetSuggestions();
      suggestions.hiddenKeys.add(key);
      suggestions.gridContainer.requestLayout();
      // Runs a non-empty query again so its visible results drop the hidden key.
      if (!TextUtils.isEmpty(suggestions.query)) {
         suggestions.onQueryChanged(suggestions.query);
      }
      SearchSuggestionPanel widgetsPanel = (SearchSuggestionPanel) binding.store;
      // The key is queued on the widget panel, and running the panel applies the queue.
      widgetsPanel.pendingItems.add(key);
      widgetsPanel.run();
   }
}
