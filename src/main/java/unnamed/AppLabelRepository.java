/*
 * Keeps the launcher's per-app label rows in the app_labels table. It normalizes and saves custom
 * labels, reads locked and enabled rows, and looks up app categories over the network in batches.
 * Most loads and writes are queued through AsyncDataStore.runOnMainThread, while saveLabel,
 * clearOnce, getHiddenSet, mapItems and onHiddenChanged use the DAO directly on the calling
 * thread. Each save is compared with the stored row, so that changeDispatcher can emit show, hide
 * or change events and the search index can enable or disable sort keys. refreshCategories,
 * onCategoryResolved and updateProgress share the three atomic counters to track category-refresh
 * progress across calls.
 */
package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.google.firebase.appcheck.FirebaseAppCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public final class AppLabelRepository extends AbstractHiddenAppStore {

    /**
     * One filter instance for the whole class. The filter field below points at this same object,
     * and filterValid uses it directly, so both apply the same selectability rule.
     */
    public static final ImageLoader defaultFilter = new ImageLoader(3, new DefaultAppFilterRule());
    
    /**
     * Resolved once, when the class is loaded, so CoreApplication.instance must already be set by
     * then.
     */
    public static final String freqSumConfig = CoreApplication.instance.getString(R.string.config_app_freq_sum);

    /**
     * Set by the first clearOnce call and never reset, so the update there runs at most once per
     * repository instance.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Progress counters for category refreshes. refreshCategories adds row counts to totalCount
     * and onCategoryResolved bumps completedCount. updateProgress keeps the highest percent
     * reached in lastPercent and zeroes all three at 100.
     */
    public final AtomicInteger totalCount = new AtomicInteger();
    public final AtomicInteger completedCount = new AtomicInteger();
    public final AtomicInteger lastPercent = new AtomicInteger();

    /**
     * Receives the show, hide and change events from applyChange, and holds the observers added
     * through runLocked.
     */
    public final BufferedDispatcher changeDispatcher = new BufferedDispatcher();

    public final ImageLoader filter = defaultFilter;

    /** Orders query results by label (compareItems; AppLabelQuery mode 0). */
    public final ActionHandler actionHandler = new ActionHandler(0, null);

    public final MultiTypeHolder2 cloudLoader = new MultiTypeHolder2(
            new LazyValueSupplier(4),
            new LegacyKmsSerialization(1),
            new LegacyKmsSerialization(2),
            false,
            15
    );

    /**
     * The base store does the write; only the callback is wrapped, in a TaskDispatcher2 bound to
     * this repository.
     */
    @Override
    public final void saveAllAsync(ArrayList items, ListCallback callback) {
        super.saveAllAsync(items, new TaskDispatcher2(this, callback, false, 22));
    }

    /**
     * Example: a customLabel of " Maps " with label "Maps" trims to "Maps", matches the label and
     * is cleared to "", so a custom label equal to the stock one is never kept. A null custom
     * label or an empty icon path also becomes "". The search key is recomputed last, so it
     * follows the normalized label.
     */
    public static void normalizeLabel(LauncherAppItem item) {
        if (item.customLabel == null) {
            item.customLabel = "";
        } else {
            item.customLabel = item.customLabel.trim();
        }
        if (TextUtils.equals(item.customLabel, item.label)) {
            item.customLabel = "";
        }
        if (TextUtils.isEmpty(item.customIconPath)) {
            item.customIconPath = "";
        }
        item.searchKey = ((SortKeyProvider) AppContainer.instance.eventBus).toSortKey(item.getLabel());
    }

    /**
     * started flips before the update runs, so if the update throws, later calls still do nothing.
     * The statement is released even when the transaction fails.
     */
    public final void clearOnce() {
        if (started.compareAndSet(false, true)) {
            AppLabelDao_Impl dao = (AppLabelDao_Impl) this.store;
            RoomDatabase db = dao.__db;
            db.assertNotSuspending();
            SqliteConnectionBase statement = dao.__preparedStmtOfUpdateEnabledByPkgAndUser;
            SqlStatement acquire = statement.acquire();
            try {
                db.beginTransaction();
                try {
                    acquire.executeUpdate();
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } finally {
                statement.release(acquire);
            }
        }
    }

    /**
     * Asks a fresh category check for these rows (check time back to 0), then runs the step handed
     * in, which writes them, off the main thread.
     */
    public final void requestAll(List items, Runnable onQueued) {
        // A check time of 0 is one that filterValid accepts, so these rows become eligible for the
        // next category lookup.
        for (Object item : items) {
            ((LauncherAppItem) item).categoryCheckTime = 0;
        }
        AsyncDataStore.runOnMainThread(onQueued);
    }

    public final void requestAll(ListCallback callback) {
        final AppLabelRepository repo = this;
        // The work itself lives in MultiTaskRunnable2; this method only queues it.
        AsyncDataStore.runOnMainThread(new MultiTaskRunnable2(15, repo, callback));
    }

    /** The visible apps whose shown label contains the query, ignoring case, in stored order. */
    public final void searchApps(String query, SearchResultCallback callback) {
        loadByKey(query, callback::onResults);
    }

    /**
     * Keeps rows not yet checked (check time 0 or less) whose category is above -10 and which the
     * shared default filter accepts. Null or empty input gives a new empty list, never null.
     */
    public static ArrayList filterValid(AppLabelRepository repo, List list) {
        ArrayList result = new ArrayList();
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                LauncherAppItem item = (LauncherAppItem) iterator.next();
                if (item != null && item.categoryCheckTime <= 0 && item.category > -10 && defaultFilter.isSelectable(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Returns the same list when nothing needs trimming (it is empty, limit is 0 or less, or it is
     * already short enough); otherwise returns a new list with the first limit items. Example: 10
     * items with limit 4 give a new 4-item list, while limit 0 gives all 10 back.
     */
    public static List limitList(AppLabelRepository repo, ArrayList list, int limit) {
        return (list.isEmpty() || limit <= 0 || list.size() <= limit)
                ? list
                : new ArrayList(list.subList(0, limit));
    }

    /**
     * Handles one row of a category batch. The row is updated and re-saved, and the progress
     * counters advance by one row. The dialog hears about each package only once, even when
     * several rows share it. Whichever call brings the caller's pending counter to 0 tells state
     * that the request is done.
     */
    public static void onCategoryResolved(AppLabelRepository repo, LauncherAppItem item, CategoryResult result, long checkTime, AtomicInteger pending, SharedStateHolder state) {
        item.category = result.category;
        item.categoryCheckTime = checkTime;
        repo.refreshAsync(item, null);
        repo.completedCount.incrementAndGet();
        String categoryName = CategoryResult.getDisplayName(CoreApplication.instance, result);
        String pkg = item.pkg;
        synchronized (state) {
            // Report each package only once
            if (!TextUtils.isEmpty(pkg) && !((LinkedHashSet) state.quaternary).contains(pkg)) {
                ((LinkedHashSet) state.quaternary).add(pkg);
                // The count is taken inside the lock, so each progress task carries a distinct
                // running number.
                int reported = ((AtomicInteger) state.secondary).incrementAndGet();
                DialogBuilderHolder callback = (DialogBuilderHolder) state.senary;
                if (callback != null) {
                    CloudCategoryCard dialog = (CloudCategoryCard) callback.target;
                    int quality = callback.quality;
                    ThreadUtils.runOnMain(new CategoryProgressTask(dialog, quality, reported, categoryName, pkg, 0));
                }
            }
        }
        repo.updateProgress();
        if (pending.decrementAndGet() == 0) {
            state.onCategoryRequestDone();
        }
    }

    /**
     * Percent is completed times 100, divided by total in integer arithmetic; for example, 3 of 8
     * gives 37. Nothing is stored unless the percent rises, and the counters reset only when it
     * lands on exactly 100. With a total of 0 it returns at once, before any division. The method
     * is synchronized so the compare and set of lastPercent are not interleaved.
     */
    public final synchronized void updateProgress() {
        int total = totalCount.get();
        if (total == 0) {
            return;
        }
        int progress = (completedCount.get() * 100) / total;
        if (progress <= lastPercent.get()) {
            return;
        }
        lastPercent.set(progress);
        if (progress != 100) {
            return;
        }
        totalCount.set(0);
        completedCount.set(0);
        lastPercent.set(0);
    }

    /**
     * Builds one component key per activity, in input order, into a list presized to the input.
     */
    public static ArrayList toAppInfos(List resolveInfos) {
        ArrayList result = new ArrayList(resolveInfos.size());
        Iterator iterator = resolveInfos.iterator();
        while (iterator.hasNext()) {
            LauncherActivityInfo info = (LauncherActivityInfo) iterator.next();
            result.add(CliSetupUtils.buildComponentKey(info));
        }
        return result;
    }

    /**
     * An empty or null key returns without ever invoking the callback.
     */
    public final void loadLabel(String cacheKey, Consumer3 callback) {
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        loadLabelTask(cacheKey, new ForwardingConsumer(callback, 0));
    }

    /**
     * This method is public too, so it checks the key itself.
     */
    public final void loadLabelTask(String cacheKey, Consumer3 callback) {
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        AppLabelRepository repo = this;
        AsyncDataStore.runOnMainThread(new TaskRunnable11(repo, cacheKey, callback, 29));
    }

    public final void loadRange(int start, ListCallback callback) {
        AppLabelRepository repo = this;
        AsyncDataStore.runOnMainThread(new AppLabelLoader(repo, callback, start, 2));
    }

    public final void loadIfNewer(String key, long since, ListCallback callback) {
        AppLabelRepository repo = this;
        AsyncDataStore.runOnMainThread(new FirebaseSyncTask(repo, callback, key, since, 3));
    }

    public final void loadAt(int index, ListCallback callback) {
        AppLabelRepository repo = this;
        AsyncDataStore.runOnMainThread(new AppLabelLoader(index, callback, repo));
    }

    public final void loadByKey(String appKey, ListCallback callback) {
        AppLabelRepository repo = this;
        AsyncDataStore.runOnMainThread(new KeyLoader(repo, callback, appKey, 1));
    }

    public final void loadBatch(ArrayList appKeys, ListCallback callback) {
        // Empty input answers at once on the calling thread with a new empty list and queues
        // nothing.
        if (appKeys.isEmpty()) {
            callback.onResult(new ArrayList());
            return;
        }
        AppLabelRepository repo = this;
        AsyncDataStore.runOnMainThread(new TaskRunnable5(repo, appKeys, callback, 0));
    }

    /**
     * Groups rows by package, then looks up categories for the distinct packages one chunk at a
     * time. With null or empty input, or no row that has a package, it stores FALSE under
     * cloud_category_last_failed and calls scheduleTasks right away. totalCount grows by every row
     * given, including null or package-less ones.
     */
    public final void refreshCategories(List items, DialogBuilderHolder callback) {
        if (items == null || items.isEmpty()) {
            CacheStore.getInstance().putAsync(Boolean.FALSE, "cloud_category_last_failed");
            if (callback != null) {
                callback.scheduleTasks();
            }
            return;
        }
        totalCount.addAndGet(items.size());
        ArrayList pkgs = new ArrayList();
        HashMap grouped = new HashMap();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            LauncherAppItem item = (LauncherAppItem) iterator.next();
            if (item != null && !TextUtils.isEmpty(item.pkg)) {
                String pkg = item.pkg;
                List list = (List) grouped.get(pkg);
                if (list == null) {
                    list = new ArrayList();
                    grouped.put(pkg, list);
                }
                // A fresh list means the package is seen for the first time, so pkgs holds each
                // package once, in first-seen order.
                if (list.isEmpty()) {
                    pkgs.add(item.pkg);
                }
                list.add(item);
            }
        }
        if (pkgs.isEmpty()) {
            CacheStore.getInstance().putAsync(Boolean.FALSE, "cloud_category_last_failed");
            if (callback != null) {
                callback.scheduleTasks();
            }
            return;
        }
        if (callback != null) {
            int total = pkgs.size();
            ArrayList copy = new ArrayList(pkgs);
            CloudCategoryCard dialog = (CloudCategoryCard) callback.target;
            // The dialog gets the number of distinct packages and its own copy of the list.
            ThreadUtils.runOnMain(new ResultTask(dialog, callback.quality, total, copy, 0));
        }
        // The chunk count rounds up: 950 packages give (950 + 399) / 400 = 3 chunks, covering
        // 0–399, 400–799 and 800–949.
        SharedStateHolder state = new SharedStateHolder(
                ((pkgs.size() + 399) / 400),
                pkgs.size(),
                callback
        );
        // Packages are requested in chunks of 400
        int offset = 0;
        while (offset < pkgs.size()) {
            // subList is a view of pkgs, which this method no longer changes after this point.
            List chunk = pkgs.subList(offset, Math.min(offset + 400, pkgs.size()));
            GridLayoutResult holder = new GridLayoutResult(this, chunk, grouped, state, 8, false);
            if (!StateHolder5.isNetworkConnected(CoreApplication.instance)) {
                // Offline, the chunk goes straight to the holder, with no token.
                holder.refreshCategories(null, new Logger2(4));
            } else {
                DynamicHolder dynamicCallback = new DynamicHolder(chunk, holder, false, 1);
                // Online, a limited-use App Check token is requested first. A TimeoutRunnable
                // holding the completer is posted to the main looper 12 000 ms later, and the
                // token task's completion listener gets the same handler, completer and
                // cancellation source.
                com.google.android.gms.tasks.Task task = FirebaseAppCheck.getInstance().getLimitedUseAppCheckToken();
                Checks.checkNotNull(task, "Task must not be null");
                Checks.checkNotNull(TimeUnit.SECONDS, "TimeUnit must not be null");
                com.google.android.gms.tasks.CancellationTokenSource resultHolder = new com.google.android.gms.tasks.CancellationTokenSource();
                TaskCompleter appSetIdCallback = new TaskCompleter(resultHolder.getToken());
                Handler handler = new MainHandler(Looper.getMainLooper(), 1);
                handler.postDelayed(new TimeoutRunnable(0, appSetIdCallback), 12000L);
                task.addOnCompleteListener(new RewardRequest(handler, appSetIdCallback, resultHolder, 27));
                CallbackAdapter2 adapter = new CallbackAdapter2(22, dynamicCallback);
                // Only a successful completer task reaches dynamicCallback, which carries the
                // chunk and its holder.
                appSetIdCallback.task.addOnSuccessListener(adapter);
            }
            offset += 400;
        }
    }

    /**
     * Reads from the DAO on the calling thread. The stored row is copied field by field into
     * oldItem, so the comparisons below see the values from before the write. The copy covers only
     * the fields listed, not check time, language or freq.
     */
    public final void saveLabel(LauncherAppItem item) {
        normalizeLabel(item);
        AppLabelDao_Impl dao = (AppLabelDao_Impl) this.store;
        ArrayList old = dao.getByAppKey(item.appKey);
        LauncherAppItem oldItem;
        if (old.isEmpty()) {
            oldItem = null;
        } else {
            LauncherAppItem raw = (LauncherAppItem) old.get(0);
            if (raw == null) {
                oldItem = null;
            } else {
                oldItem = new LauncherAppItem();
                oldItem.appKey = raw.appKey;
                oldItem.pkg = raw.pkg;
                oldItem.component = raw.component;
                oldItem.user = raw.user;
                oldItem.label = raw.label;
                oldItem.customLabel = raw.customLabel;
                oldItem.customIconPath = raw.customIconPath;
                oldItem.searchKey = raw.searchKey;
                oldItem.category = raw.category;
                oldItem.enabled = raw.enabled;
                oldItem.excluded = raw.excluded;
                oldItem.blocked = raw.blocked;
                oldItem.flags = raw.flags;
            }
        }
        runExclusiveForItem(item, new EventDispatcher(this, item, 0));
        applyChange(oldItem, item);
        // A category change queues a reload that carries the old category and the app key.
        if (oldItem != null && oldItem.category != item.category) {
            AppCategoryListener listener = (AppCategoryListener) ServiceLocator2.get(AppCategoryListener.class, true);
            String appKey = item.appKey;
            int category = oldItem.category;
            if (category != item.category) {
                AsyncDataStore.runOnMainThread(new ReloadTask(listener, category, appKey, 11));
            }
        }
        // The new key is enabled when the saved row is selectable. The old key is disabled only if
        // it is empty or no enabled, selectable row still has it, so a sort key shared by several
        // apps stays searchable.
        SearchIndexSync sync = (SearchIndexSync) ServiceLocator2.get(SearchIndexSync.class, true);
        ImageLoader filter = this.filter;
        boolean wasSelectable = filter.isSelectable(oldItem);
        if (filter.isSelectable(item)) {
            sync.setSearchKeyEnabled(item.searchKey, true);
        }
        if (wasSelectable && oldItem != null) {
            String sortKey = oldItem.searchKey;
            // Disable the old key when no other selectable item still uses it
            if (TextUtils.isEmpty(sortKey)
                    || ClampMath.filterList(dao.getEnabledBySortKey(sortKey), filter, false, false).isEmpty()) {
                sync.setSearchKeyEnabled(oldItem.searchKey, false);
            }
        }
    }

    /** The app's rows take the label as their custom label and are saved; then the callback runs. */
    public final void updateLabel(String appKey, String label, Callback2 callback) {
        loadBatch(new ArrayList(Collections.singletonList(appKey)), list -> {
            for (LauncherAppItem item : (List<LauncherAppItem>) list) {
                item.customLabel = label;
            }
            saveLabels(list, callback);
        });
    }

    /**
     * The update task runs synchronously inside the queued runnable, so the callback, when given,
     * fires only after it has finished.
     */
    public final void saveLabels(List items, Callback2 callback) {
        AppLabelRepository repo = this;
        AsyncDataStore.runOnMainThread(() -> {
            new AppListUpdateTask(repo, items, 0).run();
            if (callback != null) {
                callback.onEvent();
            }
        });
    }

    @Override
    public final String getStoreName() {
        return "app_labels";
    }

    /**
     * Rows are keyed by their app key.
     */
    @Override
    public final String keyOf(Object item) {
        LauncherAppItem launcherItem = (LauncherAppItem) item;
        return launcherItem.appKey;
    }

    /**
     * Reads rows with is_locked = 1 and is_enabled = 1 and returns their package names. Duplicates
     * collapse, and the HashSet keeps no freq order.
     */
    @Override
    public final HashSet getHiddenSet() {
        HashSet hidden = new HashSet();
        AppLabelDao_Impl dao = (AppLabelDao_Impl) this.store;
        RoomDatabase db = dao.__db;
        SqliteStatement2 statement = SqliteStatement2.obtain(1, "SELECT * FROM app_labels WHERE is_locked = ? and is_enabled = 1 ORDER BY freq DESC");
        // Binds the single placeholder, is_locked, to 1.
        statement.bindLong(1, 1L);
        db.assertNotSuspending();
        Cursor cursor = IconEditHelper.queryCursor(db, statement);
        ArrayList list;
        try {
            int columnLabel = ActionDispatcher.getColumnIndexOrThrow(cursor, "label");
            int columnCustomLabel = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_label");
            int columnCustomIconPath = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_icon_path");
            int columnLang = ActionDispatcher.getColumnIndexOrThrow(cursor, "lang");
            int columnSearchKey = ActionDispatcher.getColumnIndexOrThrow(cursor, "sort_key");
            int columnCategory = ActionDispatcher.getColumnIndexOrThrow(cursor, "category");
            int columnCategoryCheckTime = ActionDispatcher.getColumnIndexOrThrow(cursor, "category_check_time");
            int columnCustomCategory = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_category");
            int columnRank = ActionDispatcher.getColumnIndexOrThrow(cursor, "color");
            int columnInitPostQuotaDelayed = ActionDispatcher.getColumnIndexOrThrow(cursor, "custom_color");
            int columnHidden = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_enabled");
            int columnLocked = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_locked");
            int columnFreq = ActionDispatcher.getColumnIndexOrThrow(cursor, "freq");
            int columnFirstInstallTime = ActionDispatcher.getColumnIndexOrThrow(cursor, "install_time");
            int columnExcluded = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_main");
            int columnBlocked = ActionDispatcher.getColumnIndexOrThrow(cursor, "is_single");
            int columnFlags = ActionDispatcher.getColumnIndexOrThrow(cursor, "visibility");
            int columnAppKey = ActionDispatcher.getColumnIndexOrThrow(cursor, "app_key");
            int columnComponent = ActionDispatcher.getColumnIndexOrThrow(cursor, "component");
            int columnPkg = ActionDispatcher.getColumnIndexOrThrow(cursor, "pkg");
            int columnActivity = ActionDispatcher.getColumnIndexOrThrow(cursor, "activity");
            int columnUser = ActionDispatcher.getColumnIndexOrThrow(cursor, "user");
            int columnVersion = ActionDispatcher.getColumnIndexOrThrow(cursor, "version");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LauncherAppItem entry = new LauncherAppItem();
                // A nullable text column gives null for SQL NULL; numeric columns are read
                // directly.
                if (cursor.isNull(columnLabel)) {
                    entry.label = null;
                } else {
                    entry.label = cursor.getString(columnLabel);
                }
                if (cursor.isNull(columnCustomLabel)) {
                    entry.customLabel = null;
                } else {
                    entry.customLabel = cursor.getString(columnCustomLabel);
                }
                if (cursor.isNull(columnCustomIconPath)) {
                    entry.customIconPath = null;
                } else {
                    entry.customIconPath = cursor.getString(columnCustomIconPath);
                }
                if (cursor.isNull(columnLang)) {
                    entry.language = null;
                } else {
                    entry.language = cursor.getString(columnLang);
                }
                if (cursor.isNull(columnSearchKey)) {
                    entry.searchKey = null;
                } else {
                    entry.searchKey = cursor.getString(columnSearchKey);
                }
                entry.category = cursor.getInt(columnCategory);
                entry.categoryCheckTime = cursor.getLong(columnCategoryCheckTime);
                if (cursor.isNull(columnCustomCategory)) {
                    entry.customCategory = null;
                } else {
                    entry.customCategory = cursor.getString(columnCustomCategory);
                }
                entry.rank = cursor.getInt(columnRank);
                entry.customColor = cursor.getInt(columnInitPostQuotaDelayed);
                entry.enabled = cursor.getInt(columnHidden) != 0;
                entry.hidden = cursor.getInt(columnLocked) != 0;
                entry.freq = cursor.getInt(columnFreq);
                entry.firstInstallTime = cursor.getLong(columnFirstInstallTime);
                entry.excluded = cursor.getInt(columnExcluded) != 0;
                entry.blocked = cursor.getInt(columnBlocked) != 0;
                entry.flags = cursor.getInt(columnFlags);
                if (cursor.isNull(columnAppKey)) {
                    entry.appKey = null;
                } else {
                    entry.appKey = cursor.getString(columnAppKey);
                }
                if (cursor.isNull(columnComponent)) {
                    entry.component = null;
                } else {
                    entry.component = cursor.getString(columnComponent);
                }
                if (cursor.isNull(columnPkg)) {
                    entry.pkg = null;
                } else {
                    entry.pkg = cursor.getString(columnPkg);
                }
                if (cursor.isNull(columnActivity)) {
                    entry.activity = null;
                } else {
                    entry.activity = cursor.getString(columnActivity);
                }
                entry.user = cursor.getLong(columnUser);
                entry.version = cursor.getLong(columnVersion);
                list.add(entry);
            }
        } finally {
            // The cursor and the statement are released even if reading a row throws.
            cursor.close();
            statement.release();
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            LauncherAppItem item = (LauncherAppItem) iterator.next();
            hidden.add(item.getPackageName());
        }
        return hidden;
    }

    /**
     * Builds one IN query with a placeholder per key and maps each app key found to its is_locked
     * flag. Keys with no row are absent from the result. A null key is bound as NULL, which an SQL
     * IN test never matches. Example: keys [a, b] bind a at index 1 and b at index 2.
     */
    @Override
    public final HashMap mapItems(ArrayList keys) {
        RoomDatabase db = ((AppLabelDao_Impl) this.store).__db;
        StringBuilder sql = MathUtils.newBuilder("SELECT app_key AS row_key, is_locked FROM app_labels WHERE app_key IN (");
        int count = keys.size();
        LauncherUtils3.appendPlaceholders(count, sql);
        sql.append(")");
        SqliteStatement2 statement = SqliteStatement2.obtain(count, sql.toString());
        int index = 1;

        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (key == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, key);
            }
            index++;
        }
        db.assertNotSuspending();
        Cursor cursor = IconEditHelper.queryCursor(db, statement);
        ArrayList list;
        try {
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                LockState entry = new LockState();
                // Column 0 is row_key, the app key; column 1 is is_locked.
                if (cursor.isNull(0)) {
                    entry.key = null;
                } else {
                    entry.key = cursor.getString(0);
                }
                entry.locked = cursor.getInt(1) != 0;
                list.add(entry);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return LockState.toMap(list);
    }

    /**
     * Binds hidden as 1 or 0 to the first parameter and the app key, or NULL, to the second. The
     * update then runs in its own transaction, and the statement goes back to the DAO even on
     * failure.
     */
    @Override
    public final void onHiddenChanged(String appKey, boolean hidden) {
        AppLabelDao_Impl dao = (AppLabelDao_Impl) this.store;
        RoomDatabase db = dao.__db;
        db.assertNotSuspending();
        SqliteConnectionBase statement = dao.__preparedStmtOfUpdateEnabledByAppKey;
        SqlStatement acquire = statement.acquire();
        acquire.bindLong(1, (long) (hidden ? 1 : 0));
        if (appKey == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, appKey);
        }
        try {
            db.beginTransaction();
            try {
                acquire.executeUpdate();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            statement.release(acquire);
        }
    }

    @Override
    public final void deleteAsync(Object item, Consumer3 callback) {
        throw null;
    }

    /**
     * onCategoryResolved calls this to save a row after setting its category; the callback is not
     * passed on to the runnable.
     */
    @Override
    public final void refreshAsync(Object item, Callback2 callback) {
        LauncherAppItem billingManager = (LauncherAppItem) item;
        AsyncDataStore.runOnMainThread(new DispatchRunnable(this, billingManager, null, 1));
    }

    /** The app label table's DAO (AppLabelDao_Impl), which every reader casts store to. */
    @Override
    public final BaseDao createStore() {
        return LauncherDatabase.getInstance(true).getAppLabelDao();
    }

    /**
     * The dispatcher's pending field holds its ReentrantLock. The observer is wrapped and added to
     * the delegate under that lock, and the lock is released even if add throws.
     */
    public final void runLocked(ResultCallback2 observer) {
        BufferedDispatcher holder = this.changeDispatcher;
        ReentrantLock lock = (ReentrantLock) holder.pending;
        lock.lock();
        try {
            ((DragCallback) holder.delegate).add(new ObservableValue(observer));
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same as runLocked.
     */
    public final void addCallback(ResultCallback2 observer) {
        runLocked(observer);
    }

    /**
     * Picks a change type from selectability before and after. Selectable to not selectable gives
     * 3, not selectable to selectable gives 2, and neither gives 1. When both are selectable, the
     * same app key and search key give 4 and a different key gives 5; a null old row at that point
     * gives 2. MathUtils.resolveCode turns this into the dispatch code used below.
     */
    public final void applyChange(LauncherAppItem oldItem, LauncherAppItem newItem) {
        int changeType;
        ImageLoader filter = this.filter;
        boolean oldValid = filter.isSelectable(oldItem);
        boolean newValid = filter.isSelectable(newItem);
        if (oldValid && !newValid) {
            changeType = 3;
        } else if (!oldValid && newValid) {
            changeType = 2;
        } else if (!newValid) {
            changeType = 1;
        } else if (oldItem != null) {
            if (Objects.equals(oldItem.appKey, newItem.appKey)
                    && Objects.equals(oldItem.searchKey, newItem.searchKey)) {
                changeType = 4;
            } else {
                changeType = 5;
            }
        } else {
            changeType = 2;
        }

        BufferedDispatcher holder = this.changeDispatcher;
        int type = MathUtils.resolveCode(changeType);
        if (type == 1) {
            holder.onChange(newItem);
            return;
        }
        if (type == 2) {
            holder.onShow(newItem);
            return;
        }
        if (type == 3) {
            holder.onHide(newItem);
            return;
        }
        if (type != 4) {
            return;
        }
        // Code 4 shows the old row first, when there is one, then reports a change on the new row.
        // Codes other than 1 to 4 dispatch nothing.
        if (oldItem != null) {
            holder.onShow(oldItem);
        }
        holder.onChange(newItem);
    }
}
