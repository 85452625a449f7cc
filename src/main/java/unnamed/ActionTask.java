/*
 * Runs one deferred job chosen by kind, with the five argument fields reinterpreted per kind by
 * casts inside run. Most kinds first compare token with a generation or version counter on their
 * target and do nothing when it no longer matches, so a job queued for an older state is dropped.
 * Kind 1 reads and rewrites drawer folder order in the database, and kind 4 seeds dock forms under
 * a shared lock before posting a follow-up job through ThreadUtils.runOnMain. Kinds 27 and 0 to 5
 * have their own branches; any other kind sets a wallpaper from a file.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActionTask implements Runnable {
    /**
     * The five argument fields have no fixed meaning: each branch of run casts them to what that
     * kind expects.
     */
    public final Object target;
    public final Object data;
    public final int token;
    public final int code;
    public final Object extra;

    /**
     * Selects the branch in run; any value other than 27 or 0 to 5 takes the default wallpaper
     * branch.
     */
    public final int kind;

    public ActionTask(Object target, int token, int code, Object data, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.token = token;
        this.code = code;
        this.data = data;
        this.extra = extra;
    }

    /** Kind 27: a launch transition's end (ResultTask 8) for its session and session id. */
    public ActionTask(Object target, int token, int kind) {
        this(target, token, 0, null, null, kind);
    }

    /**
     * Kind 2: token is the gesture slot being edited, code the chosen gesture value, and extra an
     * optional Runnable that runs after the choice is stored.
     */
    public ActionTask(GesturePageHandler target, CachedResourceValue data, int token, int code, Runnable extra) {
        this.kind = 2;
        this.target = target;
        this.data = data;
        this.token = token;
        this.code = code;
        this.extra = extra;
    }

    /**
     * Always builds a kind 6 task, handled by the default case. Here target holds the Rect, data
     * the Context and extra the SettingsData.
     */
    public ActionTask(int token, Context context, SettingsData source, Rect screens, int config) {
        this.kind = 6;
        this.token = token;
        this.data = context;
        this.extra = source;
        this.target = screens;
        this.code = config;
    }

    /**
     * Same field layout as the general constructor; only the data parameter is typed as a
     * Drawable.Callback.
     */
    public ActionTask(Object target, int token, Drawable.Callback data, int code, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.token = token;
        this.data = data;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 27: {
                // The workspace drew: the transition of that session (if still current) is over.
                LoadRequestState session = (LoadRequestState) this.target;
                // The generation match drops callbacks from an older session, and clearing
                // transitionRunning first makes onTransitionFinished fire at most once per
                // session.
                if (this.token == session.generation && session.transitionRunning) {
                    session.transitionRunning = false;
                    session.launcher.onTransitionFinished();
                }
                return;
            }
            case 0: {
                CloudCategoryCard parser = (CloudCategoryCard) this.target;
                String category = (String) this.data;
                final LinkedHashMap<String, Integer> counts = parser.categoryCounts;
                // Stale results are dropped once the card is destroyed, a newer generation has
                // started, or an ad has replaced the scan.
                if (!parser.destroyed && this.token == parser.generation && !parser.adShown) {
                    // The max keeps the processed count from going down if results arrive out of
                    // order: with 12 counted, a late result carrying 9 leaves 12.
                    parser.categorizedCount = Math.max(parser.categorizedCount, this.code);
                    if (!TextUtils.isEmpty(category)) {
                        Integer count = counts.get(category);
                        // A first hit stores 1 and later hits add one: "Games" at 2 becomes 3,
                        // while an absent category becomes 1.
                        counts.put(category, count == null ? Integer.valueOf(1) : Integer.valueOf(count.intValue() + 1));
                        parser.addedCategories.add(category);
                    }
                    ScanAnimationView widget = parser.scanView;
                    if (widget != null) {
                        String label = (String) this.extra;
                        LinkedHashMap<String, Integer> widgetCounts = widget.categoryCounts;
                        ArrayList<String> labels = widget.labels;
                        if (!TextUtils.isEmpty(category)) {
                            Integer count = widgetCounts.get(category);
                            widgetCounts.put(category, count != null ? Integer.valueOf(count.intValue() + 1) : Integer.valueOf(1));
                            // Each label enters the list once, so maxLabelCount records the
                            // largest distinct-label count seen and never shrinks.
                            if (!TextUtils.isEmpty(label) && !labels.contains(label)) {
                                labels.add(label);
                                widget.maxLabelCount = Math.max(widget.maxLabelCount, labels.size());
                            }
                            widget.invalidate();
                        }
                    }
                    // The summary and counts are redrawn even for an empty category, because
                    // categorizedCount may still have grown.
                    parser.updateSummary();
                    parser.renderCategoryCounts();
                }
                return;
            }

            case 1: {
                ListenerStore binder = (ListenerStore) this.target;
                DrawerFolderQuery dao = binder.dao;
                DrawerFolderQuery repository = dao;
                // token is the scope type and code the scope category; scope type 0 always queries
                // category -1, whatever code holds.
                int scopeValue = this.token == 0 ? -1 : this.code;
                SqliteStatement2 query = SqliteStatement2.acquire(2,
                        "SELECT * FROM drawer_folders WHERE scope_type = ? AND scope_category = ? ORDER BY order_index ASC, folder_id ASC");
                query.bindLong(1, this.token);
                query.bindLong(2, scopeValue);
                RoomDatabase database = repository.database;
                // The query must run off the main thread.
                database.assertNotMainThread();
                Cursor cursor = LauncherCompatUtils.queryCursor(database, query);
                ArrayList<DrawerFolderRecord> existing;
                try {
                    int folderIdIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "folder_id");
                    int nameIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "name");
                    int scopeTypeIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "scope_type");
                    int scopeCategoryIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "scope_category");
                    int orderIndexIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "order_index");
                    int createdAtIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = ActionDispatcher.getColumnIndexOrThrow(cursor, "updated_at");
                    existing = new ArrayList<DrawerFolderRecord>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        DrawerFolderRecord record = new DrawerFolderRecord();
                        // The reordering below matches on folder_id.
                        record.folderId = cursor.getLong(folderIdIndex);
                        if (cursor.isNull(nameIndex)) {
                            record.name = null;
                        } else {
                            record.name = cursor.getString(nameIndex);
                        }
                        record.scopeType = cursor.getInt(scopeTypeIndex);
                        record.scopeCategory = cursor.getInt(scopeCategoryIndex);
                        record.orderIndex = cursor.getInt(orderIndexIndex);
                        record.createdAt = cursor.getLong(createdAtIndex);
                        record.updatedAt = cursor.getLong(updatedAtIndex);
                        existing.add(record);
                    }
                } finally {
                    // The finally block closes the cursor and releases the statement even when a
                    // column lookup throws.
                    cursor.close();
                    query.release();
                }
                // Holds ids of rows not yet given a position; removing an id marks it used, so
                // duplicates, nulls and ids absent from the table get no position.
                HashSet<Long> unseenIds = new HashSet<Long>();
                for (DrawerFolderRecord record : existing) {
                    unseenIds.add(record.folderId);
                }
                long now = System.currentTimeMillis();
                int ordered = 0;
                // Requested ids come first, in the order given. With stored rows 5, 7, 9 and a
                // request 9, 3, 9, 5, row 9 gets 0 and row 5 gets 1. The unknown 3 and the second
                // 9 are skipped.
                for (Long folderId : (List<Long>) this.data) {
                    if (folderId != null && unseenIds.remove(folderId)) {
                        dao.setOrder(ordered++, folderId, now);
                    }
                }
                // Rows the request left out follow in their stored order, so in that example row 7
                // gets 2 and every row keeps a distinct order_index. All rows share the same
                // timestamp.
                for (DrawerFolderRecord record : existing) {
                    if (unseenIds.contains(record.folderId)) {
                        dao.setOrder(ordered++, record.folderId, now);
                    }
                }
                // Listeners are notified only when at least one stored row was rewritten.
                if (ordered > 0) {
                    binder.notifySyncCompleted();
                }
                ((TaggedHolder4) this.extra).flush();
                return;
            }

            case 2: {
                GesturePageHandler panel = (GesturePageHandler) this.target;
                CachedResourceValue preference = (CachedResourceValue) this.data;
                int currentGesture = this.token;
                int selectedGesture = this.code;
                Runnable dismiss = (Runnable) this.extra;
                boolean showLockHint = false;
                // Gesture value 104 also depends on the separate lock-method preference.
                if (selectedGesture == 104) {
                    GestureConfigItem lockFeature = ((ServiceRegistry) AppContainer.instance).get(GestureConfigItem.class);
                    CachedResourceValue lockPreference = lockFeature.lockMethod;
                    int method = (Integer) lockPreference.getValue();
                    // Below Android P the lock method is forced to 1, and the change is reported
                    // only when the value actually moves.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && method != 1) {
                        lockPreference.setValue(1);
                        panel.reportKeyChange(lockPreference.key);
                    }
                    // From Android P on, the lock-method dialog is needed only while the method is
                    // still -1.
                    showLockHint = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && method == -1;
                }
                preference.setValue(selectedGesture);
                panel.updateGestureLabel(currentGesture, preference, selectedGesture);
                panel.reportKeyChange(preference.key);
                panel.refreshGestureVisibility();
                // The dismiss callback runs before the dialog is shown, so the dialog is not
                // closed along with the picker.
                if (dismiss != null) {
                    dismiss.run();
                }
                if (showLockHint) {
                    panel.showLockMethodDialog();
                }
                return;
            }

            case 3: {
                IconGridView grid = (IconGridView) this.target;
                // The bind is dropped if the grid has started a newer request since this icon was
                // queued.
                if (this.token == grid.requestVersion) {
                    IconBinder binder = (IconBinder) this.data;
                    int position = this.code;
                    ShapedIconDrawable drawable = (ShapedIconDrawable) this.extra;
                    binder.bind(drawable, position);
                }
                return;
            }

            case 4: {
                WorkspaceManager nodes = ((ClassicHomeView) this.target).getWorkspaceManager();
                // token and code are the dock spans passed to seeding; later steps reuse code to
                // filter dock forms and token as the form value to store.
                int spanX = this.token;
                int spanY = this.code;
                GridSpec2 duplicate = ((ClassicSettings) this.data).toDockSettings();
                ThreadUtils.assertBackgroundThread();
                boolean changed = false;
                if (nodes != null) {
                    // Seeding runs under ActionDispatcher.lock, so other holders of that lock see
                    // the dock forms only fully seeded or not at all.
                    synchronized (ActionDispatcher.lock) {
                        changed = ActionDispatcher.seedDockForms(nodes, spanX, spanY, duplicate);
                    }
                }
                boolean useExisting = changed;
                // When seeding reported no change, the workspace still counts as usable if it
                // holds type-201 items matching dock form code.
                if (!changed) {
                    // The workspace is fetched again after seeding
                    WorkspaceManager current = ((ClassicHomeView) this.target).getWorkspaceManager();
                    useExisting = current != null && !CliSetupUtils.filterByDockForm(this.code, current.deskIndex.itemsOfType(201)).isEmpty();
                }
                if (useExisting) {
                    ThreadUtils.runOnMain(new TaskRunnable8(9, this));
                } else {
                    ((ClassicSettings) this.data).dockForm.setValue(this.token);
                    int columns = GridUtils.normalizeConfig(((ClassicSettings) this.data).toDockSettings()).columns;
                    CachedResourceValue prefs = (CachedResourceValue) ((TaggedHolder3) this.extra).secondary;
                    // The column preference is written only when the normalized count differs,
                    // which avoids a needless change notification.
                    if (((Integer) prefs.getValue()).intValue() != columns) {
                        prefs.setValue(Integer.valueOf(columns));
                    }
                    ThreadUtils.runOnMain(new LoadRunnable(4, this));
                }
                return;
            }

            case 5: {
                // The restore is dropped if the manager's widgetCountVolatile value no longer
                // equals the token captured when it was queued.
                if (this.token == ((LauncherWidgetManager) this.target).widgetCountVolatile) {
                    LauncherWidgetManager widgetManager = (LauncherWidgetManager) this.target;
                    WidgetRestorePlaceholder widget = (WidgetRestorePlaceholder) this.data;
                    int appWidgetId = this.code;
                    WidgetState state = (WidgetState) this.extra;
                    // On success the placeholder stops listening and drops its saved state; on
                    // failure it stays registered for another attempt.
                    if (widget.restoreWidget(widgetManager, appWidgetId, false)) {
                        widgetManager.widgetListeners.remove(widget);
                        widget.placeholderInfo = null;
                    } else {
                        widgetManager.widgetListeners.put(widget, null);
                        LauncherItemEntity animationView = widget.getMetaData();
                        // The pending WidgetState is kept only for items whose metadata type is
                        // 20000.
                        if (animationView != null && animationView.type == 20000) {
                            widget.placeholderInfo = state;
                        }
                    }
                }
                return;
            }

            default: {
                SettingsData source = (SettingsData) this.extra;
                Context context = (Context) this.data;
                // Each wallpaper apply has a generation from ThemeUtils.applyCounter; a task is
                // ignored if a newer apply has started.
                int targetGeneration = this.token;
                AtomicInteger generationHolder = ThemeUtils.applyCounter;
                int currentGeneration = generationHolder.get();
                if (targetGeneration == currentGeneration) {
                    String filename = source.wallpaperPath;
                    Rect bounds = (Rect) this.target;
                    int icons = this.code;
                    int success = 0;
                    // An empty wallpaper path leaves success at 0, so nothing further is applied.
                    if (!TextUtils.isEmpty(filename)) {
                        File targetFile = LauncherUtils.resolveFile(context, filename);
                        success = ThemeUtils.setWallpaperFromFile(context, targetFile, bounds, icons);
                    }
                    // The generation is checked again after the file is set, so a newer apply that
                    // began during that slow step is not followed by this task's theme update.
                    if (targetGeneration == generationHolder.get() && success > 0) {
                        WallpaperStateUtils.applyThemeWallpaper(context, source, success);
                    }
                }
                return;
            }
        }
    }
}
