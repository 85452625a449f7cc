/*
 * Bundles many small jobs into one Runnable: the constructor stores a task kind and up to two
 * arguments, and run() casts those arguments to whatever the branch for that kind expects, so a
 * wrong pairing fails with a ClassCastException only when the task runs. Branches read and write
 * rows through DAOs, apply loaded results to views and adapters, report backup errors, and finish
 * futures. Two loading branches end by posting a new fc7 through ThreadUtils.runOnMain, so their
 * results are delivered on the main thread, while several database branches call
 * assertNotMainThread before querying. Kind 0, the only kind with its own toString, hands a
 * completed Future's outcome to a FutureCallback. The three fields are final; every change a task
 * makes lands in the objects its arguments reach.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeFolderHeroPreviewView;

import com.google.common.base.MoreObjects;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiTaskRunnable implements Runnable {
   /**
    * Chooses the branch in run() and toString(); every kind from 0 to 27 has its own case, and any
    * other value, such as 28 or a negative number, takes the default branch that applies a hero
    * preview bitmap.
    */
   public final int taskKind;
   /**
    * Its meaning depends on taskKind; for kind 0 it must be a Future, paired with a FutureCallback
    * in secondArg.
    */
   public final Object firstArg;
   public final Object secondArg;

   /**
    * marker is not stored, and the order is reversed compared with the three-argument constructor:
    * arg1 becomes secondArg and arg2 becomes firstArg, so callers must pass the kind's second
    * input first.
    */
   public MultiTaskRunnable(Object arg1, Object arg2, boolean marker, int kind) {
      this.taskKind = kind;
      this.secondArg = arg1;
      this.firstArg = arg2;
   }

   /** The one-argument form: kind 26 with a ForegroundTracker (its delayed background check). */
   public MultiTaskRunnable(int kind, Object arg) {
      this.taskKind = kind;
      this.firstArg = arg;
      this.secondArg = null;
   }

   /**
    * Keeps the argument order as given, so arg1 is firstArg and arg2 is secondArg.
    */
   public MultiTaskRunnable(int kind, Object arg1, Object arg2) {
      this.taskKind = kind;
      this.firstArg = arg1;
      this.secondArg = arg2;
   }

   // Runs the task selected by taskKind; kind 0 continues after the switch.
   @Override
   public final void run() {
      switch (this.taskKind) {
         default: {
            // A finished bitmap is applied only while the view is still attached and no newer load
            // has changed its generation; otherwise it is recycled here, because nothing else
            // holds a reference to it.
            Bitmap bitmap = ((BitmapResult) this.firstArg).bitmap;
            HeroPreviewUpdateTask task = (HeroPreviewUpdateTask) this.secondArg;
            ClassicHomeFolderHeroPreviewView view = task.previewView;
            // Example: a task created at generation 3 that finishes after the view has moved to
            // generation 4 takes the else branch, and its bitmap is discarded.
            if (!view.detached && task.generation == view.generation) {
               view.loading = false;
               view.loaded = true;
               // The previous hero bitmap is recycled before it is replaced, and invalidate then
               // redraws the view with the new one.
               ClassicHomeFolderHeroPreviewView.recycleBitmap(view.heroBitmap);
               view.heroBitmap = bitmap;
               view.invalidate();
            } else {
               ClassicHomeFolderHeroPreviewView.recycleBitmap(bitmap);
            }
            return;
         }
         case 27: {
            // Applies a delta of category counts: a positive count sets the entry, while zero or a
            // negative count removes it; for example {5→2, 7→0} stores 5→2 and drops 7. An empty
            // map changes nothing and skips the refresh.
            CategoryManagePage popup = (CategoryManagePage) ((TaggedHolder) this.secondArg).fourth;
            HashMap updates = (HashMap) this.firstArg;
            HashMap selections = popup.categoryCounts;
            if (!updates.isEmpty()) {
               for (Map.Entry entry : (Set<Map.Entry>) updates.entrySet()) {
                  if (((Integer) entry.getValue()).intValue() > 0) {
                     selections.put((Integer) entry.getKey(), (Integer) entry.getValue());
                  } else {
                     selections.remove(entry.getKey());
                  }
               }
               CategoryListAdapter adapter = popup.adapter;
               HashMap adapterSelections = adapter.selections;
               // The adapter keeps its own map, so it is cleared and refilled from categoryCounts
               // after each change instead of being updated entry by entry.
               adapterSelections.clear();
               adapterSelections.putAll(selections);
               adapter.refresh();
               popup.refreshList();
            }
            return;
         }
         case 26: {
            if (this.firstArg instanceof ForegroundTracker) {
               // No activity resumed within the delay: the next resume is skipped, and the app
               // counts as in the background once no activity is started either.
               ForegroundTracker tracker = (ForegroundTracker) this.firstArg;
               if (tracker.resumedCount == 0) {
                  tracker.skipNextResume = true;
               }
               tracker.notifyBackgroundIfReady();
               return;
            }
            // In this form the map replaces categoryCounts entirely rather than merging into it as
            // kind 27 does, and it is applied even when empty; the adapter then gets the same copy
            // and refresh.
            CategoryManagePage popup = (CategoryManagePage) ((TaggedHolder) this.secondArg).fourth;
            popup.categoryCounts.clear();
            popup.categoryCounts.putAll((HashMap) this.firstArg);
            CategoryListAdapter adapter = popup.adapter;
            HashMap selections = popup.categoryCounts;
            HashMap adapterSelections = adapter.selections;
            adapterSelections.clear();
            adapterSelections.putAll(selections);
            adapter.refresh();
            popup.refreshList();
            return;
         }
         case 25: {
            DelegatingHandler handler = (DelegatingHandler) ((MultiDelegate) this.secondArg).primary;
            CategoryImportAppsPanel panel = (CategoryImportAppsPanel) handler.target;
            // TextUtils.isEmpty treats null and "" alike, so either falls back to the
            // category_apps string for the hint; the loaded list then goes to the adapter and the
            // empty state is recomputed.
            String categoryName = TextUtils.isEmpty(panel.categoryName) ? panel.getStringRes(R.string.category_apps) : panel.categoryName;
            ((CategoryImportAppsBinding) panel.binding).targetHint.setText(panel.getFormattedString(R.string.category_import_target_hint, categoryName));
            ((CategoryImportAppsPanel) handler.target).appListAdapter.setItems((ArrayList) this.firstArg, true);
            ((CategoryImportAppsPanel) handler.target).updateEmptyState();
            return;
         }
         case 24: {
            // Loads the single row with the largest category value among rows whose category_index
            // is below Integer.MAX_VALUE; if no row matches, category stays null and the callback
            // still receives null.
            AppCategoryDao dao = (AppCategoryDao) ((AppCategoryStore) this.secondArg).store;
            SqliteStatement2 statement = SqliteStatement2.obtain(0,
                  "SELECT * FROM app_categories where category_index < 2147483647 ORDER BY category DESC limit 1");
            RoomDatabase database = dao.database;
            database.assertNotMainThread();
            Cursor cursor = IconEditHelper.queryCursor(database, statement);
            AppCategory category = null;
            try {
               // Columns are located by name before any row is read, so a table that lacks one of
               // them throws here rather than yielding wrong fields.
               int categoryColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
               int deletableColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_deletable");
               int cloudTagColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "cloud_tag");
               int nameColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "name");
               int customNameColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_name");
               int indexColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_index");
               int enableColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enable");
               int iconColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "icon");
               if (cursor.moveToFirst()) {
                  AppCategory loaded = new AppCategory();
                  loaded.categoryId = cursor.getInt(categoryColumn);
                  // Integer flag columns become booleans, with any non-zero value read as true.
                  loaded.isDeletable = cursor.getInt(deletableColumn) != 0;
                  // Each nullable text column is checked with isNull first, so an SQL NULL becomes
                  // a Java null instead of being read as a string.
                  if (cursor.isNull(cloudTagColumn)) {
                     loaded.categoryKey = null;
                  } else {
                     loaded.categoryKey = cursor.getString(cloudTagColumn);
                  }
                  if (cursor.isNull(nameColumn)) {
                     loaded.label = null;
                  } else {
                     loaded.label = cursor.getString(nameColumn);
                  }
                  if (cursor.isNull(customNameColumn)) {
                     loaded.title = null;
                  } else {
                     loaded.title = cursor.getString(customNameColumn);
                  }
                  loaded.order = cursor.getInt(indexColumn);
                  loaded.visible = cursor.getInt(enableColumn) != 0;
                  if (cursor.isNull(iconColumn)) {
                     loaded.iconName = null;
                  } else {
                     loaded.iconName = cursor.getString(iconColumn);
                  }
                  category = loaded;
               }
            } finally {
               // The cursor and the statement are released even when a lookup or read throws; the
               // callback runs only if reading finished without an exception.
               cursor.close();
               statement.release();
            }
            // The result callback is TaggedHolder kind 14's TaggedWrapper2(4, holder).
            ((ResultCallback3) this.firstArg).onResult(category);
            return;
         }
         case 23: {
            // Reads every category, inserts whatever list buildCategories derives from them, and
            // reads again so the callback receives the stored rows; when that list is empty, the
            // first read is passed on unchanged.
            AppCategoryDao dao = (AppCategoryDao) ((AppCategoryStore) this.secondArg).store;
            ArrayList categories = dao.getAllCategories();
            ArrayList missing = AppCategoryStore.buildCategories(categories);
            if (!missing.isEmpty()) {
               dao.insertAll(missing);
               categories = dao.getAllCategories();
            }
            ((ListCallback) this.firstArg).onResult(categories);
            return;
         }
         case 22: {
            FutureUtil target = (FutureUtil) this.firstArg;
            target.onFontLoaded((Typeface) this.secondArg);
            return;
         }
         case 21: {
            HomeMetadataRepository repository = (HomeMetadataRepository) this.secondArg;
            LauncherItemEntity item = (LauncherItemEntity) this.firstArg;
            long containerId = item.containerId;
            int slotIndex = item.slotIndex;
            // The saved item's container is read back (HomeMetadataRepository's container load,
            // not the label repository's RepositoryTask); a second item in its slot is reported.
            repository.loadByContainer(containerId, list -> {
               // Counts the loaded items that share the saved item's slotIndex; for example, two
               // items in slot 3 of container 12 report "Err: 2 items in slot 3 of 12".
               int inSlot = 0;
               for (Object other : list) {
                  if (((LauncherItemEntity) other).slotIndex == slotIndex) {
                     inSlot++;
                  }
               }
               if (inSlot > 1) {
                  ViewHelper.reportIssue("Err: " + inSlot + " items in slot " + slotIndex + " of " + containerId);
               }
            });
            return;
         }
         case 20: {
            // The holder carries the drop point, the drop handler, the target container, the
            // activity and the workspace manager in its slot fields; a null card from the factory
            // ends the task with nothing added.
            SharedStateHolder holder = (SharedStateHolder) this.secondArg;
            Point point = (Point) holder.quinary;
            DropHandler dropHandler = (DropHandler) holder.senary;
            ItemModel container = (ItemModel) holder.quaternary;
            LauncherItemFactory factory = ((BaseLauncherActivity) holder.tertiary).getWorkspace().getLauncherItemFactory();
            LauncherItemEntity item = (LauncherItemEntity) this.firstArg;
            Deletable card = factory.createItem(item);
            if (card != null) {
               // Badge cards get the dock spec, in its compact form when the item's type counts as
               // a compact folder type.
               if (card instanceof BadgeView) {
                  DockView.applyDockSpec((BadgeView) card, DropHandler.isCompactFolderType(item.itemType));
               }
               container.addView(card.getView(), AnalyticsLogger.createLayoutParams(item, container.getSpec(), null));
               card.setEditable(true);
               // The card is always added to the container and made editable; it is placed on the
               // primary grid at the drop point only when canPlace allows it, and listeners are
               // notified of item.id in either case.
               if (((GridDragManager) dropHandler.cache).primaryGrid.canPlace(card, point.x, point.y)) {
                  ((GridDragManager) dropHandler.cache).primaryGrid.placeItem(card, point.x, point.y);
               }
               ((WorkspaceManager) holder.primary).notifyListeners(item.id);
            }
            return;
         }
         case 19: {
            LauncherWidgetBase widget = (LauncherWidgetBase) this.firstArg;
            Serializable payload = ((PendingState) this.secondArg).payload;
            widget.onAttachedHook();
            return;
         }
         case 18: {
            ((BackupRestoreController) ((UiActionRunnable) this.secondArg).receiver).restoring = false;
            if (((BackupRestoreController) ((UiActionRunnable) this.secondArg).receiver).isActivityAlive()) {
               ToastUtil.showErrorToast(
                  BackupRestoreController.errorMessageRes(((BackupException) this.firstArg).code, true)
               );
               BackupRestoreController controller = (BackupRestoreController) ((UiActionRunnable) this.secondArg).receiver;
               String message = controller.settings
                  .getString(BackupRestoreController.errorMessageRes(((BackupException) this.firstArg).code, true));
               controller.publishStatus(new CodeLabel(4, message));
            }
            return;
         }
         case 17: {
            ((BackupRestoreController) ((fc7) this.secondArg).target).restoring = false;
            if (((BackupRestoreController) ((fc7) this.secondArg).target).isActivityAlive()) {
               ToastUtil.showErrorToast(
                  BackupRestoreController.errorMessageRes(((BackupException) this.firstArg).code, true)
               );
               BackupRestoreController controller = (BackupRestoreController) ((fc7) this.secondArg).target;
               String message = controller.settings
                  .getString(BackupRestoreController.errorMessageRes(((BackupException) this.firstArg).code, true));
               controller.publishStatus(new CodeLabel(4, message));
            }
            return;
         }
         case 16: {
            // Appends, in holder slot order, every home metadata row, label, category, drawer
            // folder, folder item and theme to six lists supplied by the caller; the lists are not
            // cleared first, so any entries already in them remain.
            SharedStateHolder holder = (SharedStateHolder) this.firstArg;
            LauncherDatabase database = (LauncherDatabase) this.secondArg;
            ((ArrayList) holder.primary).addAll(database.getHomeMetadataDao().getAll());
            ((ArrayList) holder.secondary).addAll(database.getAppLabelDao().getAll());
            ((ArrayList) holder.tertiary).addAll(database.getAppCategoryDao().getAllCategories());
            ((ArrayList) holder.quaternary).addAll(database.drawerFolderDao().getFolders());
            ((ArrayList) holder.quinary).addAll(database.drawerFolderDao().getFolderItems());
            ((ArrayList) holder.senary).addAll(database.getLauncherThemeDao().getAllThemes());
            return;
         }
         case 15: {
            // Runs the DAO's shared keyed update or delete for appKey inside a transaction,
            // binding SQL NULL when the key is null; the statement is released back to
            // keyStatement in the outer finally, even if the update throws.
            DatabaseHolder2 dao = ((BackgroundWorker) this.secondArg).dao;
            String appKey = (String) this.firstArg;
            RoomDatabase database = dao.database;
            database.assertNotMainThread();
            SqliteConnectionBase sharedStatement = dao.keyStatement;
            SqlStatement statement = sharedStatement.acquire();
            if (appKey == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, appKey);
            }
            try {
               // endTransaction runs in finally whatever the outcome, and setTransactionSuccessful
               // is reached only when executeUpdateDelete returns normally.
               database.beginTransaction();
               try {
                  statement.executeUpdateDelete();
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
            } finally {
               sharedStatement.release(statement);
            }
            return;
         }
         case 14: {
            DatabaseHolder2 dao = ((BackgroundWorker) this.secondArg).dao;
            // The limit always comes to 200: the query keeps one row per app_key, newest MAX(ts)
            // first with ties broken by key, and a null key is added to the list as null.
            int limit = Math.max(0, 200);
            SqliteStatement2 statement = SqliteStatement2.obtain(1,
                  "SELECT app_key FROM app_usage GROUP BY app_key ORDER BY MAX(ts) DESC, app_key ASC LIMIT ?");
            statement.bindLong(1, limit);
            RoomDatabase database = dao.database;
            database.assertNotMainThread();
            Cursor cursor = IconEditHelper.queryCursor(database, statement);
            ArrayList<String> list;
            try {
               list = new ArrayList<String>(cursor.getCount());
               while (cursor.moveToNext()) {
                  if (cursor.isNull(0)) {
                     list.add(null);
                  } else {
                     list.add(cursor.getString(0));
                  }
               }
            } finally {
               cursor.close();
               statement.release();
            }
            ((ListAppender) this.firstArg).onResult(list);
            return;
         }
         case 13: {
            DialogBuilderHolder holder = (DialogBuilderHolder) this.secondArg;
            DialogHost host = (DialogHost) holder.target;
            // Stale results are dropped: nothing happens if the host was dismissed, a newer
            // request changed its generation, or the body or container is gone.
            if (host.dismissed || holder.quality != host.generation) return;
            DialogBody body = host.body;
            if (body == null) return;
            if (host.container == null) {
               return;
            }
            // The body is cleared, each list element is handed to the sink through a SinkConsumer
            // of kind 1, and the body is then flushed; this path asserts it is on the main thread.
            body.clear();
            ItemSink sink = host.body.sink;
            ThreadUtils.assertMainThread();
            ((List) this.firstArg).forEach(new SinkConsumer(1, sink));
            host.body.flush();
            if (host.overlay != null) {
               // The overlay is hidden and the content is shown.
               host.overlay.view.setVisibility(View.GONE);
            }
            host.container.setVisibility(View.VISIBLE);
            return;
         }
         case 12: {
            PrivateSpaceBurstController controller = (PrivateSpaceBurstController) this.secondArg;
            String key = (String) this.firstArg;
            // A null or empty key, or a missing content view, ends the task; otherwise the key
            // joins listeners, which kind 11 checks against package names to skip items, and the
            // content reloads.
            if (TextUtils.isEmpty(key)) return;
            if (controller.contentView == null) return;
            controller.listeners.add(key);
            controller.loadContent();
            return;
         }
         case 11: {
            List items = (List) this.firstArg;
            TaggedHolder2 request = (TaggedHolder2) this.secondArg;
            ScrollableCarouselView grid = (ScrollableCarouselView) request.primary;
            PrivateSpaceBurstController controller = (PrivateSpaceBurstController) request.secondary;
            int anchor = request.size;
            // The result is used only if the controller reports the request's anchor as ready.
            if (!controller.isAnchorReady(anchor)) return;
            // Padding is roughly 10% of half the attached view's width, truncated: a width of 1080
            // gives 540 * 0.19999999 / 2, just under 54, so 53.
            int padding = (int) (controller.attachedView.getWidth() / 2 * 0.19999999F / 2.0F);
            grid.setPadding(padding, padding, padding, padding);
            int count = items.size();
            int placed = 0;
            // Items whose package name is in listeners are skipped and do not take a cell, because
            // placed counts only added cards; a null item is not skipped by this check. With 4
            // columns, placed = 5 gives column value 5 % 4 = 1 and row value 5 / 4 + 1 = 2.
            for (int index = 0; index < count; index++) {
               LauncherAppItem item = (LauncherAppItem) items.get(index);
               if (item != null && controller.listeners.contains(item.getPackageName())) {
                  continue;
               }
               Deletable card = controller.helper.createItem(ViewFinder2.createAppMetadata(100003, item));
               GridLayoutParams params = new GridLayoutParams(
                  -2,
                  -2,
                  MetricsValues.create(placed % grid.getGridCol(), 0.8f, 1),
                  MetricsValues.create(placed / grid.getGridCol() + 1, 0.8f, 1)
               );
               grid.addView(card.getView(), params);
               ++placed;
            }
            grid.requestLayout();
            return;
         }
         case 10: {
            LinearLayoutCompat content = (LinearLayoutCompat) this.firstArg;
            AppDrawerPanel panel = (AppDrawerPanel) this.secondArg;
            // Animates only if the content is still inside a visible scrim.
            if (panel.dialogOverlay == null) return;
            if (content.getParent() != panel.dialogOverlay) return;
            if (panel.dialogOverlay.getVisibility() != View.VISIBLE) return;
            // Pivots are set at the centre so the scale back to 1 grows from the middle; the scrim
            // and the content both animate for 190 ms with different interpolator factors, and
            // setListener(null) drops any listener left over from an earlier animation.
            content.setPivotX((float) content.getWidth() / 2.0f);
            content.setPivotY((float) content.getHeight() / 2.0f);
            panel.dialogOverlay.animate().setListener(null).alpha(1.0f).setDuration(190).setInterpolator(InterpolatorFactory.getInterpolator(1.5f)).start();
            content.animate().setListener(null).alpha(1.0f).translationY(0.0f).scaleX(1.0f).scaleY(1.0f).setDuration(190).setInterpolator(InterpolatorFactory.getInterpolator(2.0f)).start();
            return;
         }
         case 9: {
            EventForwarder forwarder = (EventForwarder) this.secondArg;
            AppsListController controller = forwarder.listener;
            // Results from an older request are ignored: the forwarder's id must equal the
            // controller's current loadRequestId.
            if (forwarder.id != controller.loadRequestId) return;
            controller.appsModel = (RuleIndex) this.firstArg;
            controller.showAllApps = true;
            // The first load has arrived (AppDrawerPanel.onItem starts it while loaded is false).
            controller.loaded = true;
            // When a specific page is selected but the new model has no rules for it,
            // currentPageId resets to Integer.MIN_VALUE before resolvePageSelection runs.
            if (!controller.isAllPagesSelected() && !controller.appsModel.groupRulesByGroup.containsKey(controller.currentPageId)) {
               controller.currentPageId = Integer.MIN_VALUE;
            }
            controller.markPendingRestore();
            controller.resolvePageSelection();
            controller.updateLayoutState();
            controller.updateScrollBehavior();
            controller.applyFilter(true);
            return;
         }
         case 8: {
            // The one-argument form is DispatchingListener.onEvent's (the batch window's saves and
            // close are both done): the window's activity, the home, reloads its pinned row.
            if (this.secondArg == null) {
               BatchActionWindow window = (BatchActionWindow) ((DispatchingListener) this.firstArg).target;
               ((BaseLauncherActivity) window.contextHolder).getWorkspace().addDockItem(new LoadResult(0, null));
               return;
            }
            // In the two-argument form, firstArg replaces the workspace entry under the target's
            // id and listeners are notified; the success toast, built from the second item's title
            // and the holder's third string, is shown even when no workspace model is found.
            TaggedHolder holder = (TaggedHolder) this.secondArg;
            LauncherItemEntity target = (LauncherItemEntity) holder.first;
            AppMenuContext menu = (AppMenuContext) holder.fourth;
            WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(
               (ComponentContext) menu.host, "AppDrawerAppMenuImpl.addToHoloTarget", true
            );
            if (workspace != null) {
               workspace.putItem(target.id, (LauncherItemEntity) this.firstArg);
               workspace.notifyListeners(target.id);
            }
            ToastUtil.show(
               menu.context
                  .getString(
                     R.string.app_drawer_add_to_holo_target_success,
                     ((LauncherItemEntity) holder.second).getTitle(), (String) holder.third
                  )
            );
            return;
         }
         case 7: {
            AlphabetDao dao = (AlphabetDao) ((DaoBase) this.secondArg).dao;
            // Reads every alphabet row ordered by alphabet_index; enabled is set after
            // construction from is_enable != 0, and an empty table produces an empty list for the
            // callback.
            SqliteStatement2 statement = SqliteStatement2.obtain(0, "SELECT * FROM app_alphabets ORDER BY alphabet_index ASC");
            RoomDatabase db = dao.database;
            db.assertNotMainThread();
            Cursor cursor = IconEditHelper.queryCursor(db, statement);
            ArrayList<AlphabetEntity> alphabets;
            try {
               int alphabetColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "alphabet");
               int enableColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enable");
               int indexColumn = ActionDispatcher.getColumnIndexOrThrow(cursor, "alphabet_index");
               alphabets = new ArrayList<AlphabetEntity>(cursor.getCount());
               while (cursor.moveToNext()) {
                  String alphabet;
                  if (cursor.isNull(alphabetColumn)) {
                     alphabet = null;
                  } else {
                     alphabet = cursor.getString(alphabetColumn);
                  }
                  AlphabetEntity entity = new AlphabetEntity(alphabet, cursor.getInt(indexColumn));
                  entity.enabled = cursor.getInt(enableColumn) != 0;
                  alphabets.add(entity);
               }
            } finally {
               cursor.close();
               statement.release();
            }
            ((ListCallback) this.firstArg).onResult(alphabets);
            return;
         }
         case 6: {
            Context context = (Context) this.firstArg;
            long now = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 11 to 14 (HOUR_OF_DAY, MINUTE, SECOND, MILLISECOND) are zeroed to
            // today's midnight, and field 6 (DAY_OF_YEAR) then moves forward 31 days; one
            // millisecond earlier is the last moment of the 30th day after today, so the query
            // runs from now to that moment.
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            calendar.add(6, 31);
            long end = calendar.getTimeInMillis() - 1;
            ArrayList<CalendarEvent> events = new ArrayList<CalendarEvent>();
            Cursor cursor = null;
            HistoryStore result;
            try {
               cursor = CalendarContract.Instances.query(context.getContentResolver(), AgendaLoader.EVENT_PROJECTION, now, end);
               // A null cursor, a SecurityException or any other exception each give an empty
               // HistoryStore flagged false; a query that succeeds is flagged true even when it
               // finds no events.
               if (cursor == null) {
                  result = new HistoryStore(new ArrayList(), false);
               } else {
                  // At most 80 upcoming events that have not ended yet.
                  while (cursor.moveToNext() && events.size() < 80) {
                     CalendarEvent event = CalendarEvents.toEvent(context, cursor);
                     // Events are converted before the end check, so instances that have already
                     // ended are skipped without counting toward the 80 kept.
                     if (event.endTime <= now) continue;
                     events.add(event);
                  }
                  result = new HistoryStore(events, true);
               }
            } catch (SecurityException e) {
               result = new HistoryStore(new ArrayList(), false);
            } catch (Exception e) {
               result = new HistoryStore(new ArrayList(), false);
            } finally {
               if (cursor != null) {
                  cursor.close();
               }
            }
            // The result goes to the main thread wrapped in an fc7 of kind 5 together with this
            // runnable.
            ThreadUtils.runOnMain(new fc7(this, result, false, 5));
            return;
         }
         case 3: {
            // AgendaLoader's refresh task (its calendar observer posts it): load the events again.
            if (this.firstArg instanceof AgendaLoader) {
               ((AgendaLoader) this.firstArg).refreshEvents();
               return;
            }
            // The previous state's callback is told to detach first; the transition becomes active
            // only while the root view has a window token, and a transition that is not ready is
            // started only when it has a target. pending is cleared in every case.
            OverlayTransition transition = (OverlayTransition) this.firstArg;
            OverlayHost host = (OverlayHost) this.secondArg;
            OverlayState state = host.state;
            if (state != null && state.callback != null) {
               state.callback.onDetach(state);
            }
            View root = (View) host.rootContainer;
            if (root != null && root.getWindowToken() != null) {
               if (!transition.isReady()) {
                  if (transition.target != null) {
                     transition.start(0, 0, false, false);
                     host.active = transition;
                  }
               } else {
                  host.active = transition;
               }
            }
            host.pending = null;
            return;
         }
         case 5: {
            // compareAndSet lets only the first run for a shared AtomicBoolean go on: it flips the
            // flag from false to true, and any later run with the same flag returns at once.
            if (!((AtomicBoolean) this.firstArg).compareAndSet(false, true)) return;
            InstallState.clearState();
            ((ActionRunnable) this.secondArg).run();
            return;
         }
         case 4: {
            ((Application) this.firstArg).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) this.secondArg);
            return;
         }
         case 2: {
            Context context = (Context) this.firstArg;
            List licenses;
            try {
               // Any IOException or RuntimeException while reading or parsing the asset falls back
               // to an empty list; either result is posted to the main thread as an fc7 of kind 1.
               licenses = LicenseParser.parseLicenses(LicenseParser.readAsset(context, "about_licenses.json"));
            } catch (IOException | RuntimeException e) {
               licenses = Collections.EMPTY_LIST;
            }
            ThreadUtils.runOnMain(new fc7(this, licenses, false, 1));
            return;
         }
         case 1: {
            Uri uri = Uri.parse(((LinkInfo) this.firstArg).url);
            LinkOpener.handleUri((LinkOpener) this.secondArg, uri);
            return;
         }
         case 0:
      }
      // Kind 0 expects a Future that has already finished; Futures.getDone throws
      // IllegalStateException for an unfinished one, and the RuntimeException branch reports that
      // to the listener as a failure.
      FutureCallback listener = (FutureCallback) this.secondArg;
      Future future = (Future) this.firstArg;
      // A failure already recorded on a Guava future is reported without awaiting the future.
      if (future instanceof com.google.common.util.concurrent.internal.InternalFutureFailureAccess) {
         Throwable failure = com.google.common.util.concurrent.internal.InternalFutures.tryInternalFastPathGetFailure(
               (com.google.common.util.concurrent.internal.InternalFutureFailureAccess) future);
         if (failure != null) {
            listener.onFailure(failure);
            return;
         }
      }
      Object value;
      try {
         // An ExecutionException is unwrapped to its cause, while a CancellationException (a
         // RuntimeException) and any Error go to onFailure unchanged, so the listener gets exactly
         // one of onSuccess or onFailure.
         value = Futures.getDone(future);
      }
      catch (ExecutionException e) {
         listener.onFailure(e.getCause());
         return;
      }
      catch (RuntimeException e) {
         listener.onFailure(e);
         return;
      }
      catch (Error e) {
         listener.onFailure(e);
         return;
      }
      listener.onSuccess(value);
   }

   @Override
   public String toString() {
      // Only kind 0 has its own string: the class's simple name plus the listener; every other
      // kind uses Object.toString.
      switch (this.taskKind) {
         default: {
            return super.toString();
         }
         case 0:
      }
      FutureCallback listener = (FutureCallback) this.secondArg;
      return MoreObjects.toStringHelper(MultiTaskRunnable.class.getSimpleName()).addValue(listener).toString();
   }
}
