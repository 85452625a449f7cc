/*
 * Bundles many small deferred tasks into one Runnable, and the kind field picks which branch of
 * run() executes. Four untyped slots carry that branch's inputs, and each branch casts them back
 * to the types it needs, so the constructor arguments must be in the order the branch expects. The
 * branches cover launcher UI steps (drawer scroll thumb, submenu hover, inset animation end),
 * database upkeep (drawer folder pruning, icon rows, default event parameters) and theme preview,
 * apply and export. Measurement upload work goes through a remote service. Many branches finish by
 * posting another runnable to the main thread or the session's service queue. The measurement
 * branches check for their worker thread themselves, and those that wait on a shared
 * AtomicReference hold its monitor while they call.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

/**
 * All five fields are final and set only in the constructors, so an instance carries one fixed
 * task from the thread that builds it to the thread that runs it.
 */
public final class TaskRunner2 implements Runnable {

    /**
     * Four untyped argument slots whose meaning depends on kind. Each branch of run() casts them
     * back to its own types, so a constructor call that fills them in the wrong order fails only
     * as a ClassCastException when the task runs.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    // Selects which task run() performs.
    public final int kind;

    /**
     * Builds the kind-17 task. The provider goes into firstArg and is the only argument checked
     * for null. The check runs before the assignment, so a null provider throws here rather than
     * later, when run() reads its context.
     */
    public TaskRunner2(final ExecutorProvider executorProvider, AtomicReference atomicReference, String str, String str2) {
        this.kind = 17;
        this.secondArg = atomicReference;
        this.thirdArg = str;
        this.fourthArg = str2;
        Objects.requireNonNull(executorProvider);
        this.firstArg = executorProvider;
    }

    /**
     * Body of kind 23. It holds the monitor of the shared AtomicReference for the whole request,
     * which Java requires before notifyAll can be called. The callback object is given that same
     * reference for the reply.
     */
    private final void uploadBatches() {
        final UploadSession uploadSession = (UploadSession) this.secondArg;
        AtomicReference atomicReference = (AtomicReference) this.thirdArg;
        UserPropertyRecord userPropertyRecord = (UserPropertyRecord) this.fourthArg;
        BatchKey batchKey = (BatchKey) this.firstArg;
        synchronized (atomicReference) {
            try {
                RemoteService remoteService = uploadSession.remoteService;
                // Without a bound service the request is only logged and no remote call is made.
                if (remoteService == null) {
                    final LogService log = ((ComponentContext2) uploadSession.appContext).log;
                    ComponentContext2.checkInitialized(log);
                    log.error.log("[sgtm] Failed to get upload batches; not connected to service");
                    return;
                }
                remoteService.getUploadBatches(userPropertyRecord, batchKey, new UploadBatchesCallback(uploadSession, atomicReference));
                // Reached only after getUploadBatches returned without throwing.
                uploadSession.onServiceCalled();
            } catch (RemoteException e) {
                final LogService log = ((ComponentContext2) uploadSession.appContext).log;
                ComponentContext2.checkInitialized(log);
                log.error.logValue(e, "[sgtm] Failed to get upload batches; remote exception");
                // After a remote failure no callback will deliver a reply, so any threads waiting
                // on the reference are woken here while the monitor is still held.
                atomicReference.notifyAll();
            }
        }
    }

    @Override
    public final void run() {
        // Each case reads only the slots its constructor call filled and then returns. Any kind
        // not listed, including values above 23, falls through to the default event-logging
        // branch.
        switch (this.kind) {
            case 0: {
                // Kind 0 only forwards its four slots to the drawer's static scroll thumb update.
                final AppDrawerPanel appDrawerPanel = (AppDrawerPanel) this.firstArg;
                final FrameLayout frameLayout = (FrameLayout) this.secondArg;
                final RecyclerView list = (RecyclerView) this.thirdArg;
                final AppPickerAdapter adapter = (AppPickerAdapter) this.fourthArg;
                AppDrawerPanel.updateFastScrollThumb(appDrawerPanel, frameLayout, list, adapter);
                return;
            }
            case 1: {
                // Kind 1 takes the hover callback's popup from firstArg, the holder of the open
                // submenu from secondArg (null when none is open), the hovered item from thirdArg
                // and the menu that performs the action from fourthArg.
                final CascadingPopup popup = ((SubmenuHoverCallback) this.firstArg).popup;
                final androidx.appcompat.view.menu.MenuItemImpl menuItemModel = (androidx.appcompat.view.menu.MenuItemImpl) this.thirdArg;
                final MenuItemHolder menuItemHolder = (MenuItemHolder) this.secondArg;
                // Close the currently open submenu without animating before opening the hovered one.
                if (menuItemHolder != null) {
                    // The flag is raised only around this close call and lowered right after it,
                    // so later closes of the popup see it false again.
                    popup.shouldCloseImmediately = true;
                    menuItemHolder.menu.close(false);
                    popup.shouldCloseImmediately = false;
                }
                // Disabled items and items without a submenu only close the old submenu and open
                // nothing new.
                if (menuItemModel.isEnabled() && menuItemModel.hasSubMenu()) {
                    ((androidx.appcompat.view.menu.MenuBuilder) this.fourthArg).performItemAction(menuItemModel, null, 4);
                }
                return;
            }
            case 2: {
                // Kind 2 uses the pair's first element as the lookup key. The kind-14 holder
                // bundles the store, the pair, a manager wrapping this task and the string from
                // thirdArg for when the lookup answers.
                final AppCategoryStore categoryListener = (AppCategoryStore) this.firstArg;
                final Pair2 pair2 = (Pair2) this.secondArg;
                final String s2 = (String) this.thirdArg;
                final ManagerImpl managerImpl = new ManagerImpl(0, this);
                final String first = (String) pair2.first;
                final TaggedHolder taggedHolder = new TaggedHolder(categoryListener, pair2, managerImpl, s2, 14, false);
                // TaskRunnable11 kind 11 looks the category up by its cloud tag and hands it to the holder.
                AsyncDataStore.runOnMainThread(new TaskRunnable11(categoryListener, first, taggedHolder, 11));
                return;
            }
            case 3: {
                final HomeMetadataRepository homeMetadataRepository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                final AppLabelRepository appLabelRepository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                // Kind 3 gets the entity from secondArg and the label and icon strings from
                // thirdArg and fourthArg. Both repositories come from the service locator.
                final LauncherItemEntity homeMetadata = (LauncherItemEntity) this.secondArg;
                // The record is written on this thread before the follow-up tasks are posted. The
                // label and icon path go to every row of the component and user (RunnableTask2 3/2).
                homeMetadataRepository.saveMeta(homeMetadata, null);
                final RunnableTask2 taskRunnable11 = new RunnableTask2(homeMetadataRepository, homeMetadata.componentName, homeMetadata.userId, (String) this.thirdArg, (String) this.fourthArg, 3);
                AsyncDataStore.runOnMainThread(taskRunnable11);
                final RunnableTask2 taskRunnable12 = new RunnableTask2(appLabelRepository, homeMetadata.componentName, homeMetadata.userId, (String) this.thirdArg, (String) this.fourthArg, 2);
                AsyncDataStore.runOnMainThread(taskRunnable12);
                // ActionTask3 kind 3 receives this task itself, after both follow-up tasks have
                // been handed to AsyncDataStore.
                ThreadUtils.runOnMain(new ActionTask3(3, this));
                return;
            }
            case 4: {
                // Kind 4 is the label-side counterpart of kind 3. The label refresh starts here,
                // only the home metadata follow-up (RunnableTask2 kind 3) is posted, and
                // ActionTask3 kind 4 runs last on the main thread.
                final AppLabelRepository appLabelRepository2 = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
                final HomeMetadataRepository homeMetadataRepository2 = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                final LauncherAppItem launcherAppItem = (LauncherAppItem) this.secondArg;
                appLabelRepository2.refreshAsync(launcherAppItem, null);
                final RunnableTask2 taskRunnable13 = new RunnableTask2(homeMetadataRepository2, launcherAppItem.component, launcherAppItem.user, (String) this.thirdArg, (String) this.fourthArg, 3);
                AsyncDataStore.runOnMainThread(taskRunnable13);
                ThreadUtils.runOnMain(new ActionTask3(4, this));
                return;
            }
            case 5: {
                // Kind 5 gates a theme preview. Access is open when the debug plan flag is on.
                // Otherwise it is open only when the prefs service resolves and the static access
                // check passes for the current time.
                boolean debugEnabled = false;
                final ThemePreviewPanelState themePreviewPanelState = (ThemePreviewPanelState) this.firstArg;
                final ComponentContext componentContext = (ComponentContext) this.thirdArg;
                final DataFetcherState dataFetcherState = (DataFetcherState) this.fourthArg;
                final Activity context = (Activity) this.secondArg;
                try {
                    // Any RuntimeException while resolving the plan leaves debugEnabled false, so
                    // a failed lookup falls back to the normal access check.
                    debugEnabled = LauncherUtils3.resolveDebugPlan(context, "holo_advanced_gate").isEnabled();
                } catch (RuntimeException ignored) {
                }
                LauncherPrefs prefs;
                try {
                    // The prefs instance is only tested for null below. The access check itself is
                    // a static call that takes the current time.
                    prefs = ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class);
                } catch (RuntimeException ignored) {
                    prefs = null;
                }
                // Example: with the debug flag off, prefs resolved and access inactive, the
                // condition is true. The state is marked not granted, and the gate request goes
                // out with a kind-25 holder carrying the state, the fetcher, the activity and the
                // component context.
                if (!debugEnabled && (prefs == null || !LauncherPrefs.isHoloProAccessActive(System.currentTimeMillis()))) {
                    themePreviewPanelState.granted = false;
                    themePreviewPanelState.gate.request(Logger5.findActivity(context), new TaggedHolder(themePreviewPanelState, dataFetcherState, context, componentContext, 25, false));
                } else {
                    // When access is already open, the fetcher continues and granted is left
                    // unchanged.
                    dataFetcherState.proceed();
                }
                return;
            }
            case 6: {
                // Kind 6 prunes drawer folders against the current apps (secondArg) and categories
                // (thirdArg), then reports through the MultiDelegate in fourthArg.
                final ListenerStore listenerStore = (ListenerStore) this.firstArg;
                final List apps = (List) this.secondArg;
                final List categories = (List) this.thirdArg;
                final DrawerFolderQuery appLabelDao = listenerStore.dao;
                // Indexes the apps by key, skipping null apps and empty keys. A later app with the
                // same key replaces an earlier one.
                final HashMap<String, LauncherAppItem> appsByKey = new HashMap<String, LauncherAppItem>();
                for (final LauncherAppItem app : (List<LauncherAppItem>) apps) {
                    if (app != null && !TextUtils.isEmpty(app.appKey)) {
                        appsByKey.put(app.appKey, app);
                    }
                }
                // Only visible categories count as active.
                final HashSet<Object> activeCategories = new HashSet<Object>();
                for (final AppCategory category : (List<AppCategory>) categories) {
                    if (category != null && category.visible) {
                        activeCategories.add(category.categoryId);
                    }
                }
                // Caches availability per parsed serial, so each distinct serial is looked up at
                // most once per run even when many items share it.
                final HashMap<Long, Boolean> userAvailability = new HashMap<Long, Boolean>();
                final ArrayList<Long> emptyFolderIds = new ArrayList<Long>();
                // A LinkedHashSet, so a folder that is both trimmed and then emptied is counted
                // once.
                final LinkedHashSet<Long> changedFolderIds = new LinkedHashSet<Long>();
                for (final FolderWithItems folder : listenerStore.loadFolders()) {
                    final DrawerFolderRecord entity = folder.folder;
                    // scopeType 1 marks a folder bound to one category. If that category is not
                    // active, the folder is queued for deletion at once and its items are not
                    // checked one by one.
                    if (entity.scopeType == 1 && !activeCategories.contains(entity.scopeCategory)) {
                        emptyFolderIds.add(Long.valueOf(entity.folderId));
                        changedFolderIds.add(entity.folderId);
                        continue;
                    }
                    int kept = 0;
                    for (final DrawerFolderItemRecord item : folder.items) {
                        final LauncherAppItem app = appsByKey.get(item.appKey);
                        boolean keep;
                        if (app != null) {
                            // A known app stays when the folder is not category-bound or when the
                            // app's category equals the folder's scope. For example, a folder
                            // scoped to category 3 drops an app that is now in category 5.
                            if (entity.scopeType != 1 || app.category == entity.scopeCategory) {
                                keep = true;
                            } else {
                                keep = false;
                            }
                        } else {
                            // A key with no matching app is tried as a number. If parsing throws
                            // or yields -1, the item is removed.
                            final String itemKey = item.appKey;
                            long userSerial = -1L;
                            try {
                                userSerial = LogService.parseLong(itemKey);
                            } catch (RuntimeException ignored) {
                            }
                            if (userSerial != -1L) {
                                Boolean available = userAvailability.get(userSerial);
                                if (available == null) {
                                    // The user looked up for that serial, passed through
                                    // ClampUtils.isTrue, decides whether items with this key stay.
                                    // Two items keyed to the same serial share one lookup.
                                    available = ClampUtils.isTrue(UserSerials.instance.getUserForSerial(userSerial));
                                    userAvailability.put(userSerial, available);
                                }
                                keep = available;
                            } else {
                                keep = false;
                            }
                        }
                        if (keep) {
                            ++kept;
                        } else {
                            // Removed items are deleted one at a time through the dao, and their
                            // folder is marked changed even when other items survive.
                            appLabelDao.removeFolderItem(entity.folderId, item.appKey);
                            changedFolderIds.add(entity.folderId);
                        }
                    }
                    // A folder left with no kept items is queued for deletion, including one that
                    // had no items to begin with. For example, a folder whose three items all
                    // failed the checks ends with kept at 0.
                    if (kept == 0) {
                        emptyFolderIds.add(Long.valueOf(entity.folderId));
                        changedFolderIds.add(entity.folderId);
                    }
                }
                // All empty folders are removed by one DELETE ... IN statement. The ids are bound
                // in list order from index 1, so appendPlaceholders must produce exactly
                // emptyFolderIds.size() placeholders.
                if (!emptyFolderIds.isEmpty()) {
                    final RoomDatabase database = appLabelDao.database;
                    database.assertNotMainThread();
                    final StringBuilder builder = new StringBuilder();
                    builder.append("DELETE FROM drawer_folders WHERE folder_id IN (");
                    LauncherUtils3.appendPlaceholders(emptyFolderIds.size(), builder);
                    final String sql = builder.append(")").toString();
                    // These guards run before compiling: the statement must not run on the main
                    // thread or inside a suspending transaction.
                    database.assertNotSuspendingTransaction();
                    database.assertNotMainThread();
                    final SqlStatement statement = new SqlStatement(database.getOpenHelper().getWritableDatabase().compileStatement(sql));
                    int index = 1;
                    for (final Long folderId : emptyFolderIds) {
                        if (folderId == null) {
                            statement.bindNull(index);
                        } else {
                            statement.bindLong(index, folderId);
                        }
                        index++;
                    }
                    // execute() runs inside a transaction. endTransaction in finally rolls back
                    // unless setTransactionSuccessful was reached.
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                }
                // The sync notice fires only when some folder lost items or was deleted. onDone is
                // then reached on every path that does not throw.
                if (!new ArrayList<Long>(changedFolderIds).isEmpty()) {
                    listenerStore.notifySyncCompleted();
                }
                ((MultiDelegate) this.fourthArg).onDone();
                return;
            }
            case 7: {
                // Kind 7 loads the labels for the entity's id and passes them to
                // LauncherUtils2.applyLabels, together with the list from fourthArg and the
                // delegate from firstArg.
                final RouteHolder routeHolder = (RouteHolder) this.secondArg;
                final LauncherItemEntity homeMetadata = (LauncherItemEntity) this.thirdArg;
                final ArrayList labels = routeHolder.getLabels(homeMetadata.id);
                LauncherUtils2.applyLabels(routeHolder, homeMetadata, (ArrayList) this.fourthArg, (MultiDelegate) this.firstArg, labels);
                return;
            }
            case 8: {
                // The icon store's dao and its two-string statement (a component's rows under other keys), as IconCache2 uses them.
                final AppIconDao daoImpl = (AppIconDao) ((AppIconCache) this.firstArg).store;
                final String firstValue = (String) this.secondArg;
                final String secondValue = (String) this.thirdArg;
                final RoomDatabase database = daoImpl.database;
                database.assertNotMainThread();
                final LauncherStatementProvider sharedStatement = daoImpl.clearStatement;
                // The shared statement is borrowed here and returned in the outer finally, so it
                // goes back to the provider even when execute or the transaction throws.
                final SqlStatement statement = sharedStatement.acquire();
                // Null strings are bound as SQL NULL rather than as text.
                if (firstValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, firstValue);
                }
                if (secondValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, secondValue);
                }
                // complete() on the holder runs only after the transaction ended normally. An
                // exception skips it and propagates out of run().
                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                ((UploadHolder) this.fourthArg).complete();
                return;
            }
            case 9: {
                // Kind 9 builds a theme preview off the main thread: it looks up the theme by the
                // id in secondArg, loads and adjusts its wallpaper, and then posts the result.
                final Context context2 = (Context) this.thirdArg;
                final SettingsData themeEntry = LauncherDatabase.getInstance(false).getLauncherThemeDao().getThemeById((String) this.secondArg);
                Bitmap wallpaper = null;
                // Each break leaves wallpaper null, either because no theme was found or because
                // its wallpaper path is empty.
                load:
                {
                    if (themeEntry == null) {
                        break load;
                    }
                    final String wallpaperPath = themeEntry.wallpaperPath;
                    if (TextUtils.isEmpty((CharSequence) wallpaperPath)) {
                        break load;
                    }
                    File file = new File(wallpaperPath);
                    // A relative path is resolved against the app's files directory, so a relative
                    // path p becomes filesDir/p.
                    if (!file.isAbsolute()) {
                        file = new File(context2.getFilesDir(), wallpaperPath);
                    }
                    if (file.isFile()) {
                        // decodeFile returns null when the file cannot be decoded, so an
                        // unreadable file ends up the same as a missing one.
                        wallpaper = BitmapFactory.decodeFile(file.getAbsolutePath());
                    }
                    else {
                        wallpaper = null;
                    }
                }
                // Called with a possibly null entry. The crop, blur and section below fall back to
                // null, 0 and null when no theme was found.
                final boolean missingWallpaper = ThemeUtils.isDefaultThemeMissingWallpaper(context2, themeEntry);
                Rect parseCropArea;
                if (themeEntry == null) {
                    parseCropArea = null;
                }
                else {
                    parseCropArea = ThemeManager2.parseCropRect(themeEntry.settingsJson);
                }
                int parseBlurProgress;
                if (themeEntry == null) {
                    parseBlurProgress = 0;
                }
                else {
                    parseBlurProgress = ThemeManager2.readBlurProgress(themeEntry.settingsJson);
                }
                // The first two elements of the int array in fourthArg are passed as the last two
                // arguments of applyAdjustments.
                final Bitmap bitmap = ThemePreviewFragment.applyAdjustments((ThemePreviewFragment)this.firstArg, wallpaper, parseCropArea, parseBlurProgress, ((int[])this.fourthArg)[0], ((int[])this.fourthArg)[1]);
                // applyAdjustments may return a new bitmap. The source is recycled only in that
                // case, so a bitmap that came back unchanged is posted intact.
                if (bitmap != wallpaper) {
                    ThemePreviewFragment.recycleBitmap(wallpaper);
                }
                ThemePreviewSection previewSection;
                if (themeEntry == null) {
                    previewSection = null;
                }
                else {
                    previewSection = ThemePreviewRenderer.sectionFor(themeEntry.launcherStyle, false);
                }
                // PreviewTask receives this task, the adjusted bitmap, the entry, the section and
                // the missing-wallpaper flag.
                ThreadUtils.runOnMain(new PreviewTask(this, bitmap, themeEntry, previewSection, missingWallpaper));
                return;
            }
            case 10: {
                final Context context3 = (Context)this.secondArg;
                final SettingsData themeEntry = (SettingsData)this.thirdArg;
                AppController previewState;
                // Theme application runs under ThemeUtils.lock, so two callers holding that lock
                // never run applyTheme at the same time.
                synchronized (ThemeUtils.lock) {
                    previewState = ThemeManager2.applyTheme(context3, themeEntry);
                }
                final boolean suppressed = previewState.suppressed;
                // When the result is suppressed, an empty string is logged in place of its state.
                // The view field is passed as a Set in both cases.
                AnalyticsLogger.logApplyResult("my_themes", themeEntry, suppressed, suppressed ? "" : (String) previewState.state, (Set) previewState.view);
                ThreadUtils.runOnMain(new DispatchRunnable5(23, this, previewState));
                return;
            }
            case 11: {
                // Kind 11 exports the theme on this thread. Success posts DispatchRunnable5 kind
                // 24 with the file, a ThemeException posts DispatchRunnable3 kind 26 with the
                // exception, and any other RuntimeException posts FlingRunnable kind 14.
                final LauncherSettings activity = ((ThemeShareController)this.firstArg).activity;
                try {
                    final ThemeExportRequest buildRequest = ((ThemeProvider)this.secondArg).exportTheme(activity);
                    final File exportThemePackage = ThemePackageUtils.exportThemePackage(activity.getApplicationContext(), buildRequest);
                    ThreadUtils.runOnMain(new DispatchRunnable5(24, this, exportThemePackage));
                }
                catch (ThemeException e) {
                    ThreadUtils.runOnMain(new DispatchRunnable3(26, this, e));
                }
                catch (RuntimeException e) {
                    ThreadUtils.runOnMain(new FlingRunnable(14, this));
                }
                return;
            }
            case 12: {
                // Kind 12 dispatches the end of the inset animation for the view before it starts
                // the animator in firstArg.
                InsetsAnimationDispatcher.dispatchEnd((View)this.secondArg, (InsetsAnimationState)this.thirdArg, (InsetsAnimationBounds)this.fourthArg);
                ((ValueAnimator)this.firstArg).start();
                return;
            }
            case 13: {
                // Kind 13 clears the view's pending entry only if it still maps to this task's
                // token, so a newer token registered for the same view stays in place. The
                // IdentityHashMap compares views by reference.
                final LauncherView launcherView = (LauncherView)this.firstArg;
                final View key = (View)this.secondArg;
                final ViewToken viewToken = (ViewToken)this.thirdArg;
                final IdentityHashMap<View, ViewToken> pendingViews = launcherView.pendingViews;
                if (pendingViews.get(key) == viewToken) {
                    pendingViews.remove(key);
                }
                final Runnable startMarkerRunnable = (Runnable)this.fourthArg;
                // The marker runnable is optional, and it runs whether or not the entry was
                // removed.
                if (startMarkerRunnable != null) {
                    startMarkerRunnable.run();
                }
                return;
            }
            case 14: {
                // Kind 14 collects the queued upload batches for an app and returns them through
                // the SendCallback in firstArg.
                final BatchSender batchSender = (BatchSender)this.secondArg;
                final String appId = (String)this.thirdArg;
                final BatchKey batchKey = (BatchKey)this.fourthArg;
                final SendCallback callback = (SendCallback)this.firstArg;
                final ServiceContext service = batchSender.service;
                service.ensureInitialized();
                // Must run on the scheduler's worker thread. Any other thread gets an
                // IllegalStateException before storage is touched.
                if (!service.getScheduler().isWorkerThread()) {
                    throw new IllegalStateException("Call expected from worker thread");
                }
                service.ensureStorageReady();
                final MeasurementStore store = service.store;
                ServiceContext.checkRegistered(store);
                // The number of rows read is limited by the maxQueuedBatches flag.
                final List rows = store.getQueuedBatches(appId, batchKey, (Integer) FeatureFlags.maxQueuedBatches.get(null));
                final ArrayList<BatchPayload> payloads = new ArrayList<BatchPayload>();
                for (final BatchRow row : (List<BatchRow>) rows) {
                    final String url = row.url;
                    int retryCount = row.retryCount;
                    final long lastUploadMillis = row.lastUploadMillis;
                    final long rowId = row.rowId;
                    // A row whose destination is in backoff is skipped for this pass. This code
                    // does not delete it.
                    if (!service.isDestinationAvailable(appId, url)) {
                        service.getLog().logger.logMessage("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", appId, rowId, row.url);
                    }
                    else {
                        if (retryCount > 0) {
                            // A row with more retries than the maxUploadRetries flag allows is
                            // skipped here on every pass.
                            if (retryCount > ((Integer) FeatureFlags.maxUploadRetries.get(null)).intValue()) {
                                service.getLog().logger.logMessage("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                                continue;
                            }
                            // Exponential backoff: the base delay doubles with each earlier retry, up to a cap.
                            final long baseDelay = (Long) FeatureFlags.retryBaseDelayMillis.get(null);
                            // Subtraction binds before the shift, so this is base times
                            // 2^(retryCount-1). For example, a base of 1000 ms with retryCount 3
                            // gives 4000 ms, and a 3000 ms cap then makes the wait 3000 ms.
                            final long scaledDelay = baseDelay * (1L << retryCount - 1);
                            final long maxDelay = ((Long) FeatureFlags.maxRetryDelayMillis.get(null)).longValue();
                            // getClass() only forces a null check on the clock. The time itself
                            // comes from System.currentTimeMillis().
                            service.getClock().getClass();
                            // The row is skipped while the current time is before the last upload
                            // time plus the capped delay.
                            if (System.currentTimeMillis() < lastUploadMillis + Math.min(scaledDelay, maxDelay)) {
                                service.getLog().logger.logMessage("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                                continue;
                            }
                        }
                        // Headers are copied into a Bundle as string pairs, with both keys and
                        // values cast to String.
                        final Bundle bundle = new Bundle();
                        for (final Object header : row.headers.entrySet()) {
                            final Map.Entry entry = (Map.Entry) header;
                            bundle.putString((String)entry.getKey(), (String)entry.getValue());
                        }
                        final BatchPayload payload = new BatchPayload(row.rowId, row.format.getValue(), row.url, bundle, row.encoding.value, row.creationTimestamp, "");
                        try {
                            // The stored bytes are parsed, each bundle is stamped with the current
                            // time as its upload timestamp, and the rebuilt message replaces
                            // payload.data. The timestamp is therefore taken at send time, not
                            // queue time.
                            final BatchBuilder builder = ServiceMapper.mergeFrom(AppMeasurementEntry.newBuilder(), payload.data);
                            for (int index = 0; index < builder.instance.getBundleCount(); ++index) {
                                final BundleBuilder bundleBuilder = builder.instance.getBundle(index).toBuilder();
                                service.getClock().getClass();
                                final long currentTimeMillis = System.currentTimeMillis();
                                // On both builders, copyOnWrite is called before the builder's
                                // instance is changed.
                                bundleBuilder.copyOnWrite();
                                bundleBuilder.instance.setUploadTimestamp(currentTimeMillis);
                                builder.copyOnWrite();
                                builder.instance.setBundle(index, bundleBuilder.build());
                            }
                            payload.data = builder.build().toByteArray();
                            // The readable dump is built only when the log tag is loggable at the
                            // level passed here.
                            if (Log.isLoggable(service.getLog().getLogTag(), 2)) {
                                final ServiceMapper serializer = service.serializer;
                                ServiceContext.checkRegistered(serializer);
                                payload.debugDump = serializer.describe(builder.build());
                            }
                        }
                        catch (final AppIOException ex) {
                            service.getLog().warnings.logValue(appId, "Failed to parse queued batch. appId");
                            continue;
                        }
                        payloads.add(payload);
                    }
                }
                // The result is delivered even when it is empty. The count is logged only if
                // delivery did not throw.
                final BatchListResult batchListResult = new BatchListResult(payloads);
                try {
                    callback.deliver(batchListResult);
                    service.getLog().logger.logValues(appId, payloads.size(), "[sgtm] Sending queued upload batches to client. appId, count");
                }
                catch (final RemoteException ex) {
                    service.getLog().error.logValues(appId, ex, "[sgtm] Failed to return upload batches for app");
                }
                return;
            }
            case 15: {
                // Kind 15 decides whether an event can be bundled. If the availability check does
                // not return 0, the callback gets an empty byte array. Otherwise a kind-21 task
                // that does the remote bundling is queued on the session.
                final UploadSession session = ((AppMeasurementDynamiteService)this.firstArg).a.getUploadSession();
                final IResultCallback iResultCallback = (IResultCallback)this.secondArg;
                final MeasurementEvent event = (MeasurementEvent)this.thirdArg;
                final String appId = (String)this.fourthArg;
                session.checkOnWorkerThread();
                session.checkInitialized();
                final ComponentContext2 appContext = (ComponentContext2)session.appContext;
                ComponentContext2.checkInitialized(appContext.utils);
                // The utils module belongs to this same component.
                final ComponentContext2 ownerContext = appContext;
                if (com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(ownerContext.context, 12451000) != 0) {
                    final LogService log = appContext.log;
                    ComponentContext2.checkInitialized(log);
                    log.warnings.log("Not bundling data. Service unavailable or out of date");
                    final MeasurementUtils utils = appContext.utils;
                    ComponentContext2.checkInitialized(utils);
                    utils.sendBytes(iResultCallback, new byte[0]);
                }
                else {
                    // The slot order matches what kind 21 reads: session, event, app id, callback.
                    session.runOnService(new TaskRunner2(session, event, appId, iResultCallback, 21));
                }
                return;
            }
            case 16: {
                // Kind 16 stores or clears an app's default event parameters, then may backfill
                // them into existing events.
                final BatchSender batchSender = (BatchSender)this.secondArg;
                final Bundle params = (Bundle)this.thirdArg;
                final String appId = (String)this.fourthArg;
                final UserPropertyRecord properties = (UserPropertyRecord)this.firstArg;
                final boolean empty = params.isEmpty();
                final ServiceContext service = batchSender.service;
                // An empty bundle deletes the app's row. SQL errors are logged and swallowed.
                if (empty) {
                    final MeasurementStore store = service.store;
                    ServiceContext.checkRegistered(store);
                    store.checkOnWorkerThread();
                    store.checkInitialized();
                    try {
                        store.getDatabase().execSQL("delete from default_event_params where app_id=?", new String[]{appId});
                    } catch (SQLiteException e) {
                        final LogService log = ((ComponentContext2)store.appContext).log;
                        ComponentContext2.checkInitialized(log);
                        log.error.logValue(e, "Error clearing default event params");
                    }
                } else {
                    final MeasurementStore store = service.store;
                    ServiceContext.checkRegistered(store);
                    final ComponentContext2 appContext = (ComponentContext2)store.appContext;
                    store.checkOnWorkerThread();
                    store.checkInitialized();
                    final ComponentContext2 eventContext = (ComponentContext2)store.appContext;
                    // The parameters are wrapped in a StoredEvent named "dep" with zero timestamps
                    // only so the serializer can turn them into event-proto bytes.
                    final StoredEvent storedEvent = new StoredEvent(eventContext, "", appId, "dep", 0L, 0L, 0L, params);
                    final ServiceMapper serializer = store.service.serializer;
                    ServiceContext.checkRegistered(serializer);
                    final byte[] data = serializer.toEventProto(storedEvent).toByteArray();
                    final LogService log = appContext.log;
                    ComponentContext2.checkInitialized(log);
                    log.logger.logValues(appId, data.length, "Saving default event parameters, appId, data size");
                    final ContentValues values = new ContentValues();
                    values.put("app_id", appId);
                    values.put("parameters", data);
                    try {
                        // insertWithOnConflict returns -1 on error. That case is logged, and the
                        // backfill checks below still run.
                        if (store.getDatabase().insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                            ComponentContext2.checkInitialized(log);
                            log.error.logValue(LogService.formatAppId(appId), "Failed to insert default event parameters (got -1). appId");
                        }
                    } catch (SQLiteException e) {
                        ComponentContext2.checkInitialized(log);
                        log.error.logValues(LogService.formatAppId(appId), e, "Error storing default event parameters. appId");
                    }
                    final MeasurementStore eventStore = service.store;
                    ServiceContext.checkRegistered(eventStore);
                    final String[] args = new String[2];
                    args[0] = appId;
                    // The record's timestamp is the lower bound for both event counts.
                    final long since = properties.timestamp;
                    // Backfill only when internal events exist since the timestamp but regular ones do not.
                    try {
                        args[1] = String.valueOf(since);
                        // In LIKE, '!_%' with escape '!' matches names that start with a literal
                        // underscore. For example, if any other event exists since the timestamp,
                        // or no underscore event does, the method returns without backfilling.
                        if (eventStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;",
                                args, 0L) > 0L
                                || eventStore.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;",
                                new String[]{appId, String.valueOf(since)}, 0L) <= 0L) {
                            return;
                        }
                    } catch (SQLiteException e) {
                        final LogService storeLog = ((ComponentContext2)eventStore.appContext).log;
                        ComponentContext2.checkInitialized(storeLog);
                        storeLog.error.logValue(e, "Error checking backfill conditions");
                        // A failed check skips the backfill.
                        return;
                    }
                    final MeasurementStore backfillStore = service.store;
                    ServiceContext.checkRegistered(backfillStore);
                    backfillStore.backfillDefaultParams(appId, since, null, params);
                }
                return;
            }
            case 17: {
                // Kind 17 runs on the worker thread, builds a fresh property record and queues
                // ActionRunnable12 kind 6 with the shared reference and both strings.
                final String firstText = (String)this.thirdArg;
                final String secondText = (String)this.fourthArg;
                final UploadSession session = ((ComponentContext2)((ExecutorProvider)this.firstArg).context).getUploadSession();
                final AtomicReference atomicReference = (AtomicReference)this.secondArg;
                session.checkOnWorkerThread();
                session.checkInitialized();
                final UserPropertyRecord properties = session.createUserPropertyRecord(false);
                session.runOnService(new ActionRunnable12(session, atomicReference, firstText, secondText, properties, 6));
                return;
            }
            case 18: {
                // Kind 18 unregisters a receiver once its future has been cancelled.
                final ReceiverHolder receiverHolder = (ReceiverHolder)this.firstArg;
                final FallbackDelegate record = (FallbackDelegate)this.secondArg;
                final AtomicBoolean atomicBoolean = (AtomicBoolean)this.thirdArg;
                final Context context4 = (Context)this.fourthArg;
                // compareAndSet lets only the first run unregister the receiver, and only once the
                // future was cancelled.
                if (record.isCancelled() && atomicBoolean.compareAndSet(false, true)) {
                    try {
                        // The platform throws IllegalArgumentException for a receiver that is not
                        // registered. That exception is only logged.
                        context4.unregisterReceiver(receiverHolder.receiver);
                    }
                    catch (final IllegalArgumentException ex) {
                        Log.w("DirectBootUtils", "Failed to unregister receiver", ex);
                    }
                }
                return;
            }
            case 19: {
                // Kind 19 logs through the static logger. secondArg holds the level, thirdArg the
                // cause, fourthArg the message and firstArg the format arguments.
                final ContactPhotoLoader logger = LoggingStub.logger;
                final Level level = (Level)this.secondArg;
                final BaseHitTester holder = (BaseHitTester)logger.config;
                // The loggable check decides both the caller mark and whether a real LogRecord2 or
                // the no-op api receives the call. The cause and stack-trace calls are chained the
                // same way in both cases.
                final boolean enabled = holder.isLoggable(level);
                final String loggerName = (String)holder.host;
                ((CallerClassResolver)LoggingPlatformLoader.platform).getClass();
                CallerMarker.instance.mark(loggerName, level, enabled);
                (!enabled ? ContactPhotoLoader.noOpApi : new LogRecord2(logger, level)).withCause((Throwable)this.thirdArg).withStackTrace().log((String)this.fourthArg, (Object[])this.firstArg);
                return;
            }
            case 20: {
                // Kind 20 is kind 17 with a result callback. ActionRunnable12 kind 7 gets the two
                // strings, a fresh property record and the callback.
                final UploadSession session = ((AppMeasurementDynamiteService)this.firstArg).a.getUploadSession();
                final IResultCallback iResultCallback = (IResultCallback)this.secondArg;
                final String firstText = (String)this.thirdArg;
                final String secondText = (String)this.fourthArg;
                session.checkOnWorkerThread();
                session.checkInitialized();
                final UserPropertyRecord properties = session.createUserPropertyRecord(false);
                session.runOnService(new ActionRunnable12(session, firstText, secondText, properties, iResultCallback, 7));
                return;
            }
            case 21: {
                // Kind 21 asks the bound service to bundle the event for the app id in thirdArg.
                final UploadSession session = (UploadSession)this.firstArg;
                final MeasurementEvent event = (MeasurementEvent)this.secondArg;
                final IResultCallback iResultCallback = (IResultCallback)this.fourthArg;
                // array stays null unless the remote call returns. The finally sends it on every
                // path out of the try, including the early return when no service is bound, so the
                // callback receives an answer that may be null.
                byte[] array = null;
                try {
                    final RemoteService remoteService = session.remoteService;
                    if (remoteService == null) {
                        final LogService log = ((ComponentContext2)session.appContext).log;
                        ComponentContext2.checkInitialized(log);
                        log.error.log("Discarding data. Failed to send event to service to bundle");
                        return;
                    }
                    array = remoteService.bundleEvent((String)this.thirdArg, event);
                    session.onServiceCalled();
                }
                catch (RemoteException e) {
                    final LogService log = ((ComponentContext2)session.appContext).log;
                    ComponentContext2.checkInitialized(log);
                    log.error.logValue(e, "Failed to send event to the service to bundle");
                }
                finally {
                    final MeasurementUtils utils = ((ComponentContext2)session.appContext).utils;
                    ComponentContext2.checkInitialized(utils);
                    utils.sendBytes(iResultCallback, array);
                }
                return;
            }
            case 22: {
                // Kind 22 does for trigger URIs what uploadBatches does for batches. The request
                // runs under the reference's monitor, and TriggerUrisCallback gets the same
                // reference.
                final UploadSession session = (UploadSession) this.secondArg;
                final AtomicReference callbackRef = (AtomicReference) this.thirdArg;
                final UserPropertyRecord properties = (UserPropertyRecord) this.fourthArg;
                final Bundle triggerConfig = (Bundle) this.firstArg;
                synchronized (callbackRef) {
                    try {
                        final RemoteService remoteService = session.remoteService;
                        if (remoteService == null) {
                            final LogService log = ((ComponentContext2) session.appContext).log;
                            ComponentContext2.checkInitialized(log);
                            log.error.log("Failed to request trigger URIs; not connected to service");
                        } else {
                            remoteService.requestTriggerUris(properties, triggerConfig, new TriggerUrisCallback(session, callbackRef));
                            session.onServiceCalled();
                        }
                    } catch (RemoteException exception) {
                        final LogService log = ((ComponentContext2) session.appContext).log;
                        ComponentContext2.checkInitialized(log);
                        log.error.logValue(exception, "Failed to request trigger URIs; remote exception");
                        // Wakes waiters after a remote failure, while the monitor that notifyAll
                        // requires is still held.
                        callbackRef.notifyAll();
                    }
                }
                return;
            }
            case 23: {
                // Kind 23 runs the upload batch request, which lives in its own method.
                this.uploadBatches();
                return;
            }
            default: {
                // The default branch logs an event named by thirdArg, with the params from
                // fourthArg, under the origin in secondArg. The event is stamped with wall-clock
                // time and built with the fixed string "auto".
                final ServiceContext service = (ServiceContext)((ServiceLocator)this.firstArg).service;
                final MeasurementUtils utils = service.getUtils();
                service.getClock().getClass();
                final long currentTimeMillis = System.currentTimeMillis();
                long elapsedRealtime = 0L;
                // Elapsed realtime is recorded only when the flag is enabled. Otherwise 0 is
                // passed to createEvent.
                if (service.getConfig().isEnabled(null, FeatureFlags.recordElapsedRealtime)) {
                    service.getClock().getClass();
                    elapsedRealtime = SystemClock.elapsedRealtime();
                }
                final Bundle params = (Bundle)this.fourthArg;
                final String name = (String)this.thirdArg;
                final String origin = (String)this.secondArg;
                final MeasurementEvent event = utils.createEvent(name, params, "auto", currentTimeMillis, elapsedRealtime, false);
                Checks.checkNotNull(event);
                service.logEvent(origin, event);
                return;
            }
        }
    }

    /**
     * Assigns the arguments by slot name, not by position, so the fourth parameter fills firstArg
     * and the first fills secondArg. The boolean is not stored.
     */
    public TaskRunner2(Object second, Object third, Object fourth, Object first, int kind, boolean unused) {
        this.kind = kind;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.firstArg = first;
    }

    /**
     * Positional form: the arguments fill firstArg through fourthArg in order, as kind 15 does
     * when it queues kind 21.
     */
    public TaskRunner2(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }

}
